/*
 * Stores itself in a static field when the process starts, so code without a Context, such as
 * LoginChecker.getBaseUrl and DataCache, can reach resources and preferences. getInstance returns
 * null before onCreate runs.
 */
package app.zalletix.a16019.core;

import android.app.Application;

import app.zalletix.a16019.R;
import app.zalletix.a16019.view.liveShow.LiveShowManager;

import com.blankj.utilcode.util.Utils;

import io.rong.imlib.RongIMClient;

public class App extends Application {
    private static App instance;
    private LiveShowManager liveShowManager;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        RongIMClient.init(this, getString(R.string.base_url));
    }

    public LiveShowManager getLiveShowManager() {
        // Created on first request and kept from then on.
        if (liveShowManager == null) {
            liveShowManager = new LiveShowManager();
        }
        return liveShowManager;
    }
}
