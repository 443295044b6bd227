package net.galsalin.android.ui.type;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class AppManager extends Application {

    private List<Activity> activities = new LinkedList<Activity>();
    // 单例模式
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * Created on the first call, with no locking around the null check.
     */
    public static AppManager getInstance() {
        if (null == instance) {
            instance = new AppManager();
        }
        return instance;
    }

    // 添加Activity到容器中
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    // 退出activities
    public void exitApp() {
        // Finishes every activity ever added, since nothing removes them, then ends the process.
        for (Activity activity : activities) {
            activity.finish();
        }
        System.exit(0);
    }
}
