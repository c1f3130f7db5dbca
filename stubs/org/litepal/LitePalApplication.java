// Stand-in for LitePal's LitePalApplication (org.litepal, not served by any registry here): the
// Application the app's BaseApp extends; BaseApp opens the database with LitePal.initialize.
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {
}
