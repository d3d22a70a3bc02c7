/*
 * Static accessors over one private SharedPreferences file for the login flag, access token, login
 * name and password, and the user-info JSON. Every access goes through BaseApplication.mContext,
 * so that context must be set before any call. Each setter writes with apply(), which saves to
 * disk in the background while making the value visible to later reads at once.
 */
package com.lorberex.OldStreetManage.main;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorberex.OldStreetManage.base.BaseApplication;
import com.lorberex.OldStreetManage.other.common.model.UserInforModel;

/**
 * 用户登录状况和用户信息等缓存
 */
public class UserConfigCache {



    private static final String ACCESS_TOKEN = "access_token"; // 用户登录的唯一凭证
    private static final String IS_LOGIN = "is_login"; // 是否登录
    private static final String LOGIN_NAME = "login_name"; //登录名
    private static final String LOGIN_PASSWORD = "login_password"; //登录密码
    private static final String USER_ISAUTH = "user_isauth"; // 是否实名认证
    private static final String USER_INFO = "user_info"; //用户信息（个人信息）

    // 文件名
    private static final String PREFERENCE_FILE = "user_config_cache";

    private static final String UPLOAD_HISTORY = "upload_history";
    private static final int HISTORY_LIMIT = 10;

    /**
     * Looked up on each call; the platform returns the same instance for the same file name.
     */
    private static SharedPreferences getPreference() {
        return BaseApplication.mContext.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }


    public static boolean isLogin() {
        return getPreference().getBoolean(UserConfigCache.IS_LOGIN, false);
    }

    public static void setLogin(boolean isLogin) {
        getPreference().edit().putBoolean(UserConfigCache.IS_LOGIN, isLogin).apply();
    }



    // 清空登录凭证和用户信息
    public static void cleanToken() {
        // Removes only the token and user info; the login flag, name and password stay, so isLogin
        // can still return true after this.
        getPreference().edit().remove(ACCESS_TOKEN).remove(USER_INFO).apply();
    }

    //用户登录的唯一凭证
    public static String access_token() {
        // A missing key comes back as the empty string rather than null.
        return getPreference().getString(UserConfigCache.ACCESS_TOKEN, "");
    }
    public static void setAccess_token(String token) {
        getPreference().edit().putString(UserConfigCache.ACCESS_TOKEN, token).apply();
    }

    //登录名
    public static String login_name() {
        return getPreference().getString(UserConfigCache.LOGIN_NAME, "");
    }
    public static void setLogin_name(String login_name) {
        getPreference().edit().putString(UserConfigCache.LOGIN_NAME, login_name).apply();
    }

    //登录密码
    public static String login_password() {
        return getPreference().getString(UserConfigCache.LOGIN_PASSWORD, "");
    }
    public static void setLogin_password(String login_pwd) {
        getPreference().edit().putString(UserConfigCache.LOGIN_PASSWORD, login_pwd).apply();
    }

    //用户信息（个人信息）
    public static UserInforModel user_info() {
        // Parsed with Gson on every call. With nothing stored, the empty default is parsed and
        // Gson returns null, so callers must handle null.
        String user_infoStr = getPreference().getString(UserConfigCache.USER_INFO, "");
        return new Gson().fromJson(user_infoStr, UserInforModel.class);
    }
    /**
     * Takes JSON text that is already serialized, not a model, so callers must supply a form that
     * UserInforModel parses.
     */
    public static void setUser_info(String user_info) {
        getPreference().edit().putString(UserConfigCache.USER_INFO, user_info).apply();
    }


}
