/*
 * Runs off the UI thread to download a plain-text config whose file name carries the app's version
 * name. When the HTTP status is successful, it passes the body to the login activity. It then
 * posts the splash ad step back to the UI thread, whether the fetch succeeded, returned an error
 * status or threw.
 */
package app.launch;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.toast.AppConfig;
import selritra.pailuanqi.jisuan.activity.LoginActivity;

public final class ConfigFetcher implements Runnable {
    public final LoginActivity activity;

    public ConfigFetcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Building the name from AppConfig.instance.versionName lets each release read its own
        // config file.
        String url = "http://config.example/app/起引排卵期_" + AppConfig.instance.versionName + ".txt";
        try {
            // Three-second limits with no retry keep an unreachable server from holding up launch
            // for long.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(3000, TimeUnit.MILLISECONDS)
                    .writeTimeout(3000, TimeUnit.MILLISECONDS)
                    .readTimeout(3000, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(false)
                    .build();
            Request request = new Request.Builder()
                    .get().url(url).build();
            Response response = httpClient.newCall(request).execute();
            String result = response.body().string();
            // An error status such as 404 carries no config, so the stored keys are kept.
            if (response.isSuccessful()) {
                activity.applyRemoteConfig(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This sits outside the try, so a timeout or exception still moves launch on to the splash
        // step.
        activity.runOnUiThread(new SplashAdRunnable(activity));
    }
}
