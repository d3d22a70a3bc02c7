/*
 * Sets up process-wide state when the app starts: a static context, one shared OkGoHttpUtil and
 * the DialogUI library. It then registers lifecycle callbacks that keep BaseActivityManager in
 * step with every activity. An activity is added when it is created, becomes the current one when
 * it is resumed, and is removed when it is destroyed, so the manager tracks each activity from
 * creation until destruction.
 */
package com.lorberex.OldStreetManage.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dou361.dialogui.DialogUIUtils;
import com.lorberex.OldStreetManage.model.PrinterListModel;
import com.lorberex.OldStreetManage.other.common.network.OkGoHttpUtil;

public class BaseApplication extends Application {

    public static Context mContext;

    public static OkGoHttpUtil okGoHttpUtil;

    /**
     * 当前选择的打印机
     */
    public static PrinterListModel selectedPrinter;

    @Override
    public void onCreate() {
        super.onCreate();
        // These static fields live for the whole process and are shared by all code that reads
        // them; selectedPrinter stays null until a printer is chosen.
        mContext = this;
        okGoHttpUtil = new OkGoHttpUtil();
        DialogUIUtils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                BaseActivityManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                BaseActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                BaseActivityManager.getInstance().removeActivity(activity);
            }
        });
    }
}
