/*
 * Login gate for a Valid check: check passes when the cached login flag is set, and doValid opens
 * LoginActivity from the activity given to the constructor.
 */
package com.lorberex.OldStreetManage.main;

import android.app.Activity;

import com.lorberex.OldStreetManage.mine.LoginActivity;
import com.toptechs.libaction.action.Valid;

/**
 * 登录校验：未登录时打开登录页面
 */
public class LoginValid implements Valid {

    private Activity activity;

    public LoginValid(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check() {
        return UserConfigCache.isLogin();
    }

    @Override
    public void doValid() {
        LoginActivity.start(activity);
    }
}
