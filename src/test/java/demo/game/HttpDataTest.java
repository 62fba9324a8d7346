/*
 * Starts one GameServer for the whole class and points demo.httpUrl at it. Before each test it
 * resets ANDROID_ID and the player, so assertions can expect "android-7", "openid-1" and
 * "union-1". Most tests make a call, wait for its callback, unwrap the answer's data map and check
 * the fields the server echoed back, which shows what HttpData sent. Calls that take no callback
 * are checked through HttpData's log lines instead.
 */
package demo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import demo.AppSySDK.AppsSySDK;
import demo.server.GameServer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** HttpData's calls as a game makes them, against the stand-in game server. */
@RunWith(RobolectricTestRunner.class)
public class HttpDataTest {

    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port; port() then reports the one actually bound.
        server = GameServer.start(0);
        // This is set once, before any test runs, so every call in this class goes to the local
        // server.
        System.setProperty("demo.httpUrl", "http://127.0.0.1:" + server.port() + "/api/game/");
    }

    @Before
    public void signIn() {
        // Written before init on every test because init copies the value only once. The
        // singletons would otherwise carry state from one test into the next.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "android-7");
        AppsSySDK.getInstance().init(RuntimeEnvironment.getApplication());
        GameUpload.getInstance().setPlayer("test_channel", "openid-1", "union-1");
    }

    /** what the callback receives, waited for with a bound */
    private static String call(Consumer<HttpData.CallBack> request) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> result = new AtomicReference<>();
        // The callback may run on another thread. The value passes through an AtomicReference, and
        // the latch makes the write happen before the read.
        request.accept(data -> {
            result.set(data);
            done.countDown();
        });
        // After 10 seconds the test fails with "no callback". The text "null" is returned
        // unchanged so tests can compare against it.
        assertTrue("no callback", done.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    private static Map data(Consumer<HttpData.CallBack> request) throws InterruptedException {
        // Gives the answer's data map. It gives an empty map when the code is not 0, when data is
        // absent, or when the text is not JSON, as the parsingServerData test shows.
        return HttpData.parsingServerData(call(request));
    }

    /** the HttpData log line holding text, for the calls that have no callback */
    private static String logged(String text) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls every 50 ms for up to 10 seconds, because the log line appears only once the
        // background request has finished.
        while (System.currentTimeMillis() < deadline) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HttpData::")) {
                if (item.msg.contains(text)) {
                    return item.msg;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not logged: " + text);
    }

    @Test
    public void saveDataComesBack() throws Exception {
        // The game's "text" field comes back as cache_data. The server stores it by user_id, so
        // the userData read that follows returns it.
        Map uploaded = data(cb -> HttpData.uploadUserData(Map.of("text", "level=3"), cb));
        assertEquals("level=3", uploaded.get("cache_data"));
        Map read = data(HttpData::userData);
        assertEquals("level=3", read.get("cache_data"));
        assertEquals("android-7", read.get("androidid"));
        assertEquals("openid-1", read.get("openid"));
    }

    @Test
    public void videoReward() throws Exception {
        Map data = data(cb -> HttpData.videoReward(Map.of("ecpm", "12.7", "reward_type", 2), cb));
        // "12.7" comes back as the Integer 12, so ecpm is sent as a whole number with the fraction
        // dropped rather than rounded.
        assertEquals(12, data.get("ecpm"));
        assertEquals(2, data.get("reward_type"));
        // Without reward_type, the callback receives the text "null" instead of an answer.
        assertEquals("null", call(cb -> HttpData.videoReward(Map.of("ecpm", "12.7"), cb)));
    }

    @Test
    public void playTurntable() throws Exception {
        // user_id carries the unionid here, not the openid.
        assertEquals("union-1", data(HttpData::getPlayTurntable).get("user_id"));
    }

    @Test
    public void signedCashOutsAreAccepted() throws Exception {
        Map<String, Object> cash = Map.of("amount", 5, "goods_id", "g1");
        for (BiConsumer<Map, HttpData.CallBack> request : List.<BiConsumer<Map, HttpData.CallBack>>of(
                HttpData::userEcpmCash, HttpData::userVideoCash, HttpData::skycash_tjhcCash)) {
            Map data = data(cb -> request.accept(cash, cb));
            assertEquals(5, data.get("amount"));
            assertEquals("g1", data.get("goods_id"));
            // Cash-out requests carry WX_GAME as their game, not SDKConfig.game.
            assertEquals(SDKConfig.WX_GAME, data.get("game"));
            // A fractional amount such as "1.5" is expected to end in "null".
            assertEquals("null", call(cb -> request.accept(Map.of("amount", "1.5", "goods_id", "g1"), cb)));
        }
    }

    @Test
    public void plainLists() throws Exception {
        // These three calls go out unencrypted. cashInfo puts the unionid into its openid field.
        assertEquals(SDKConfig.game, data(HttpData::redData).get("game"));
        assertEquals("union-1", data(HttpData::cashInfo).get("openid"));
        assertEquals("android", data(HttpData::pushGame).get("os"));
    }

    @Test
    public void reports() throws Exception {
        assertEquals("banner", data(cb -> HttpData.uploadSupplyEcpm(Map.of("type", "banner"), cb)).get("types"));
        // Only the second argument is checked, and it arrives as count. The device id arrives as
        // uuid.
        Map advert = data(cb -> HttpData.userAdvertCount(3, 7, 15.5, cb));
        assertEquals(7, advert.get("count"));
        assertEquals("android-7", advert.get("uuid"));
        // A decimal profit keeps its fraction and comes back as the Double 1.5.
        assertEquals(1.5, data(cb -> HttpData.uploadAP(1.5, cb)).get("profit"));
        HttpData.uploadBTC(100, 40);
        // uploadBTC has no callback. Only its success log line, which holds the answer's JSON,
        // shows that 40 was sent as now_diamond.
        assertTrue(logged("uploadBTC success").contains("\"now_diamond\":40"));
        HttpData.uploadVideoPlay(20.0, "A", "slot-a");
        // Platform "A" is sent as video_type 1.
        assertTrue(logged("slot-a").contains("\"video_type\":1"));
    }

    @Test
    public void otherVideoPlatformsAreType0() throws Exception {
        HttpData.uploadVideoPlay(20.0, "D", "slot-d");
        // Platform "D" is sent as video_type 0, unlike "A".
        assertTrue(logged("slot-d").contains("\"video_type\":0"));
    }

    @Test
    public void dailySignIn() throws Exception {
        Map<String, Object> goods = Map.of("goods_id", "g2");
        assertEquals("g2", data(cb -> HttpData.skycash_startSign(goods, cb)).get("goods_id"));
        assertEquals("g2", data(cb -> HttpData.skycash_signInfo(goods, cb)).get("goods_id"));
        assertEquals("g2", data(cb -> HttpData.skycash_inVideoSign(goods, cb)).get("goods_id"));
        assertEquals("g2", data(cb -> HttpData.skycash_finishSign(goods, cb)).get("goods_id"));
    }

    @Test
    public void missingFieldsAreSentEmpty() throws Exception {
        // A missing goods_id or type is sent as an empty string; it is not left out or sent as
        // null.
        assertEquals("", data(cb -> HttpData.skycash_startSign(Map.of(), cb)).get("goods_id"));
        assertEquals("", data(cb -> HttpData.uploadSupplyEcpm(Map.of(), cb)).get("types"));
    }

    @Test
    public void loot() throws Exception {
        Map<String, Object> page = Map.of("page", 2);
        assertEquals("union-1", data(HttpData::lootUser).get("user_id"));
        assertEquals("union-1", data(HttpData::lootList).get("user_id"));
        // cid, page, number and type are all echoed back as Integers.
        assertEquals(4, data(cb -> HttpData.lootPartin(Map.of("cid", 4), cb)).get("cid"));
        assertEquals(2, data(cb -> HttpData.lootRecord(page, cb)).get("page"));
        assertEquals(2, data(cb -> HttpData.lootMyRecord(page, cb)).get("page"));
        assertEquals(2, data(cb -> HttpData.lootMyCashRecord(page, cb)).get("page"));
        Map cash = data(cb -> HttpData.lootCash(Map.of("cid", 4, "number", 1, "type", 2), cb));
        assertEquals(1, cash.get("number"));
        assertEquals(2, cash.get("type"));
        for (BiConsumer<Map, HttpData.CallBack> request : List.<BiConsumer<Map, HttpData.CallBack>>of(HttpData::lootPartin,
                HttpData::lootRecord, HttpData::lootMyRecord, HttpData::lootMyCashRecord, HttpData::lootCash)) {
            // With an empty map, every loot call that takes one ends in "null". The sign-in calls,
            // by contrast, send empty strings.
            assertEquals("null", call(cb -> request.accept(Map.of(), cb)));
        }
    }

    @Test
    public void unreachableServerGivesNull() throws Exception {
        int port = server.port();
        // With the server stopped, the call must still reach its callback, and it gets "null".
        server.stop();
        try {
            assertEquals("null", call(HttpData::getPlayTurntable));
        } finally {
            // Restarted on the same port so that demo.httpUrl stays valid for the tests that run
            // afterwards, whatever their order.
            server = GameServer.start(port);
        }
    }

    @Test
    public void parsingServerData() {
        // Code 0 with a data object gives that object. A non-zero code, a missing data key, or
        // text that is not JSON gives an empty map instead of throwing.
        assertEquals(Map.of("a", 1), HttpData.parsingServerData("{\"code\":0,\"data\":{\"a\":1}}"));
        assertTrue(HttpData.parsingServerData("{\"code\":1,\"data\":{\"a\":1}}").isEmpty());
        assertTrue(HttpData.parsingServerData("{\"code\":0}").isEmpty());
        assertTrue(HttpData.parsingServerData("not json").isEmpty());
    }

    @Test
    public void nonZeroCodeIsNotDecrypted() {
        // With a non-zero code the result is "null", and the unusable "t" and "d" raise no error.
        assertEquals("null", HttpData.getNetDecryptData("{\"code\":1,\"traceid\":\"t\",\"data\":\"d\"}"));
    }
}
