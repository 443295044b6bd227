/*
 * Tracks the app's activities in one list so they can all be closed at once. The first addActivity
 * call registers lifecycle callbacks on that activity's Application. The only callback that does
 * anything removes an activity from the list once it is destroyed, so exitApp finishes just the
 * ones still alive and then ends the process. Instances come from the lazily created static
 * getInstance.
 */
package net.galsalin.android.ui.type;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

public class AppManager extends Application {

    private List<Activity> activities = new LinkedList<Activity>();
    /**
     * Keeps the lifecycle callbacks to a single registration, however many activities are added.
     */
    private boolean callbacksRegistered;
    // 单例模式
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (null == instance) {
            instance = new AppManager();
        }
        return instance;
    }

    // 添加Activity到容器中
    public void addActivity(Activity activity) {
        if (!callbacksRegistered) {
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    activities.remove(a);
                }
            });
            callbacksRegistered = true;
        }
        // The LinkedList keeps insertion order, and adding the same activity twice stores it
        // twice.
        activities.add(activity);
    }

    // 退出activities
    public void exitApp() {
        // Finishes every added activity that is not yet destroyed, then ends the process.
        for (Activity activity : activities) {
            activity.finish();
        }
        // Ends the process straight after the finish calls are issued.
        System.exit(0);
    }
}
