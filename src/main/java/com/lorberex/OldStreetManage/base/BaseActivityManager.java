/*
 * Holds a process-wide singleton that tracks activities in a Stack and, separately, a weak
 * reference to a current activity. addActivity pushes an activity onto the stack. removeActivity
 * and removeAllActivity hide the keyboard, finish the activity and then drop it from the stack.
 * hasActivity reports whether a live instance of a class is tracked. The current activity is set
 * only through setCurrentActivity and is unrelated to the stack.
 */
package com.lorberex.OldStreetManage.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * description: 描述：对activity出入栈管理的类
 */
public class BaseActivityManager {
    /**
     * 弱引用activity
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;

    /**
     * activity集合
     */
    private Stack<Activity> mActivities = new Stack<Activity>();

    /**
     * ActivityManager静态内部类
     */
    private static class Holder {
        /**
         * With the holder-class idiom, the instance is created on the first getInstance call, and
         * JVM class initialization guards that creation across threads.
         */
        private static final BaseActivityManager INSTANCE = new BaseActivityManager();
    }

    /**
     * 获得APP管理实例的方法
     *
     * @return BaseActivityManager单例
     */
    public static BaseActivityManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 添加activity
     */
    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * 取出activity
     */
    public void removeActivity(Activity activity) {
        hideSoftKeyBoard(activity);
        activity.finish();
        // Stack.remove drops only the first equal entry, and an activity that was never added is
        // still finished.
        mActivities.remove(activity);
    }

    /**
     * 关闭所有activity
     */
    public void removeAllActivity() {
        for (Activity activity : mActivities) {
            hideSoftKeyBoard(activity);
            activity.finish();
        }
        mActivities.clear();
    }

    /**
     * 查询堆栈中是否有与clz相同的Activity
     */
    public <T extends Activity> boolean hasActivity(Class<T> clazz) {
        for (Activity activity : mActivities) {
            if (clazz.getName().equals(activity.getClass().getName())) {
                // The first tracked activity with a matching class name decides the result, so a
                // finishing first instance returns false even if a later live one exists.
                return !(activity.isDestroyed() || activity.isFinishing());
            }
        }
        return false;
    }

    /**
     * 主动关闭键盘
     *
     * @param activity 当前 Activity
     */
    public void hideSoftKeyBoard(Activity activity) {
        //获取当前 Activity 上的焦点（这里用来判断哪个弹出了键盘）
        View localView = activity.getCurrentFocus();
        //获取输入法管理器
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (localView != null && manager != null) {
            manager.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 获得当前的activity
     */
    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (null != sCurrentActivityWeakRef) {
            currentActivity = sCurrentActivityWeakRef.get();
        }
        // Returns null when nothing has been set yet or when the weakly held activity has been
        // garbage-collected.
        return currentActivity;
    }

    /**
     * 设置当前的activity
     */
    public void setCurrentActivity(Activity currentActivity) {
        sCurrentActivityWeakRef = new WeakReference<Activity>(currentActivity);
    }

}
