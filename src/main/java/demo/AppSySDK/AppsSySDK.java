/*
 * Holds one eagerly created instance. Its androidId stays null until init reads the device's
 * ANDROID_ID setting through the given Context.
 */
package demo.AppSySDK;

import android.content.Context;
import android.provider.Settings;

/** The SDK's start: the game calls init(context) once. */
public class AppsSySDK {

    private static final AppsSySDK instance = new AppsSySDK();

    public String androidId;

    public static AppsSySDK getInstance() {
        return instance;
    }

    public void init(Context context) {
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
