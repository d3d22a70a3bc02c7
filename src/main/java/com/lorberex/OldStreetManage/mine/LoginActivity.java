/*
 * Login screen that fills the phone and password fields from UserConfigCache, caps phone input,
 * and enables and colours the login button only while both fields are non-blank. A login tap
 * checks both fields and the agreement checkbox in turn, then passes the credentials to
 * NetworkMethodsUtil.requestLogin. Its callback closes the screen, sets the logged-in flag and
 * sends a broadcast. Back must be pressed twice within two seconds to leave, which also asks
 * BaseActivityManager to remove all activities.
 */
package com.lorberex.OldStreetManage.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import cn.refactor.library.SmoothCheckBox;

import com.dou361.dialogui.DialogUIUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.xw.repo.XEditText;
import com.lorberex.OldStreetManage.R;
import com.lorberex.OldStreetManage.base.BaseActivity;
import com.lorberex.OldStreetManage.base.BaseActivityManager;
import com.lorberex.OldStreetManage.main.UserConfigCache;
import com.lorberex.OldStreetManage.other.common.activity.WebViewActivity;
import com.lorberex.OldStreetManage.other.common.network.InterfaceUrl;
import com.lorberex.OldStreetManage.other.common.network.NetworkMethodsUtil;
import com.lorberex.OldStreetManage.other.toolclass.utils.PermissionsMethodsUtil;

import org.zyq.core.lang.Str;

import top.androidman.SuperButton;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    /**
     * The bound view fields are filled by LoginActivity_ViewBinding from these layout ids and set
     * back to null on unbind.
     */
    @BindView(R.id.phone_et)
    XEditText phone_et;
    @BindView(R.id.password_et)
    XEditText password_et;
    @BindView(R.id.login_sb)
    SuperButton login_sb;
    @BindView(R.id.checkbox)
    SmoothCheckBox checkbox;
    /**
     * Time in milliseconds of the last back press that did not exit; it starts at 0, so the first
     * press can never exit.
     */
    private long mFirstPressedTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Cached credentials are written before the length filter and text listeners are installed
        // below.
        phone_et.setTextEx(UserConfigCache.login_name());
        password_et.setTextEx(UserConfigCache.login_password());
        initAgreementStatementView();
        listenEditTextChanges();

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .navigationBarColor(R.color.system_black_color)
                .init();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 监听对应文本的变化
     */
    private void listenEditTextChanges() {

        // The length 10 is compared with dend, the end of the replaced range in the current text.
        // Appending to 10 characters (dend 10) is accepted, but appending to 11 (dend 11) is
        // rejected with the toast, so typing at the end stops at 11 digits.
        inputPhoneRestrictions(phone_et, 10,"最多输入11位手机号");

        listenTextChanged(phone_et, password_et);

        // Applied once directly so the button matches the pre-filled text before any edit.
        setLoginSBState(phone_et, password_et);

    }

    private void setLoginSBState(XEditText phoneText, XEditText passwordText) {
        // Either field blank gives a non-clickable button in the line colour; only both filled
        // gives a clickable button in the main colour.
        if (Str.isBlank(phoneText.getTextEx()) || Str.isBlank(passwordText.getTextEx())) {
            loginBtnStateChange(false, R.color.lineOne_color);
        } else {
            loginBtnStateChange(true, R.color.main_color);
        }
    }

    private void loginBtnStateChange(boolean clickable, int colorRes) {
        login_sb.setButtonClickable(clickable);
        login_sb.setColorNormal(getResources().getColor(colorRes));
    }

    /**
     * 监听输入变化
     */
    private void listenTextChanged(final XEditText mPhone, final XEditText mPassw) {
        // Each listener re-checks both fields, so editing either one updates the button.
        PermissionsMethodsUtil.textChangedListener(mPhone, new PermissionsMethodsUtil.CallEditTextBack() {
            @Override
            public void resultEditText(EditText editText) {
                setLoginSBState(mPhone,mPassw);
            }
        });

        PermissionsMethodsUtil.textChangedListener(mPassw, new PermissionsMethodsUtil.CallEditTextBack() {
            @Override
            public void resultEditText(EditText editText) {
                setLoginSBState(mPhone,mPassw);
            }
        });
    }

    /**
     * 手机号输入限制
     */
    private void inputPhoneRestrictions(XEditText mPhone, final int length, final String mess) {
        mPhone.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning an empty string drops the typed text; returning source keeps it
                // unchanged.
                if (dend > length) {
                    DialogUIUtils.showToastCenter(mess);
                    return "";
                } else {
                    return source;
                }
            }
        }});
    }

    public void clickLogin(View v) {

        // The checks run in order and stop at the first failure, so at most one toast shows and no
        // request is sent.
        if (Str.isBlank(phone_et.getTextEx())) {
            DialogUIUtils.showToastCenter(R.string.please_enter_phone_text);
            return;
        }
        if (Str.isBlank(password_et.getTextEx())) {
            DialogUIUtils.showToastCenter(R.string.please_enter_password_text);
            return;
        }
        // The privacy agreement checkbox must be ticked before any network call.
        if (!checkbox.isChecked())
        {
            DialogUIUtils.showToastCenter("请阅读并同意隐私服务协议");

            return;
        }


        requestLogin();
    }

    /**
     * 隐私协议
     */
    public void clickagreement(View v) {
        Intent i = new Intent(this, WebViewActivity.class);
        // The privacy URL and page title travel to WebViewActivity as extras under these keys.
        i.putExtra("url", InterfaceUrl.app_privacy_url);
        i.putExtra("webviewtitle", "隐私协议");
        startActivity(i);
    }


    private void initAgreementStatementView() {
    }

    private void requestLogin() {

        // Reads the current field text at tap time, not the cached values.
        NetworkMethodsUtil.requestLogin(this, phone_et.getTextEx(), password_et.getTextEx(), new NetworkMethodsUtil.CallBack() {
            @Override
            public void resultNullData() {

                finish();
                UserConfigCache.setLogin(true);
                Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();



                // Any receiver registered for this exact action string is told that login
                // finished.
                Intent intent = new Intent("user did login");
                sendBroadcast(intent);

            }
        });

    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Presses at 10,000 ms and 11,500 ms differ by 1,500, which is under 2,000, so the app
        // exits. At 10,000 ms and 12,500 ms the gap is 2,500, so the time resets and the toast
        // shows again.
        if (System.currentTimeMillis() - mFirstPressedTime < 2000) {
            super.onBackPressed();
            BaseActivityManager.getInstance()
                    .removeAllActivity();// 关闭所有活动
        } else {
            mFirstPressedTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        }
    }

}
