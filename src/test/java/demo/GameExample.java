/*
 * Runs three HttpData calls in order, after filling the device id and the player. Each call blocks
 * until its callback fires or 10 seconds pass, so the output lines appear in call order.
 */
package demo;

import android.content.Context;
import android.provider.Settings;

import demo.AppSySDK.AppsSySDK;
import demo.game.GameUpload;
import demo.game.HttpData;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The game's part, on Robolectric's Android: start the SDK, hand it the signed-in player, then save,
 * read back and list. Run it as the README says, with the stand-in game server up.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This setting must be written before init, because init copies it only once into
        // androidId.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        AppsSySDK.getInstance().init(context);
        GameUpload.getInstance().setPlayer("demo_channel", "player-openid", "player-unionid");

        print("uploadUserData", cb -> HttpData.uploadUserData(Map.of("text", "{\"level\":3,\"coins\":120}"), cb));
        print("userData", HttpData::userData);
        // redData's raw answer is turned into its data map here. The print therefore shows that
        // map, or {} when the answer's code is not 0.
        print("redData", cb -> HttpData.redData(data -> cb.func(String.valueOf(HttpData.parsingServerData(data)))));
    }

    private static void print(String name, Consumer<HttpData.CallBack> request) throws InterruptedException {
        // The latch lets this thread wait for a callback that may run on another thread. A timeout
        // prints "no answer" instead of failing the run.
        CountDownLatch done = new CountDownLatch(1);
        request.accept(data -> {
            System.out.println(name + " => " + data);
            done.countDown();
        });
        if (!done.await(10, TimeUnit.SECONDS)) {
            System.out.println(name + " => no answer");
        }
    }
}
