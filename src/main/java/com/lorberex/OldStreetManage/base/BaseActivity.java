package com.lorberex.OldStreetManage.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.toptechs.libaction.action.SingleCall;
import com.lorberex.OldStreetManage.R;
import com.lorberex.OldStreetManage.main.LoginValid;
import com.lorberex.OldStreetManage.main.UserConfigCache;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * context
     */
    private static Activity mActivity;

    /**
     * The returned layout is set before views are bound.
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 设置控件view
     */
    protected void initView() {
    }

    /**
     * 设置控件监听器
     */
    protected void setListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or bound views are not found.
        setContentView(getLayoutId());
        // toLogin uses the activity created or resumed last, until it is destroyed.
        mActivity = this;
        ButterKnife.bind(this);
        initImmersionBar();
        // initData runs before initView, and listeners are attached last.
        initData();
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivity == this) {
            mActivity = null;
        }
    }

    /**
     * 沉浸式化
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .barColor(R.color.white_color)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .navigationBarColor(R.color.system_black_color)
                .init();
    }

    /**
     * 登陆
     */
    public static void toLogin() {
        // The login flag is cleared before the check runs. The token is cleared only after doCall
        // returns. With no activity left open, no login screen is opened.
        UserConfigCache.setLogin(false);
        if (mActivity != null) {
            SingleCall.getInstance().addValid(new LoginValid(mActivity)).doCall();
        }
        UserConfigCache.cleanToken();

    }
}
