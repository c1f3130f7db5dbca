package sdk.ads.tt.core.init.state;

import android.content.Context;
import android.content.pm.PackageManager;

/** Ad SDK start-up state. */
public class AdSdkState {
    /** Set once the ad SDK has been started. */
    public static boolean initialized;

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
