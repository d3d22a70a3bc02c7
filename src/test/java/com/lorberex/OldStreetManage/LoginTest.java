/*
 * Drives LoginActivity the way a user would: opening it from a MainActivity with no login, the
 * order of input checks, the rule for enabling the button, and success, server refusal and network
 * failure against BackendStub. It also covers the privacy link and exiting with two back presses.
 */
package com.lorberex.OldStreetManage;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorberex.OldStreetManage.base.BaseApplication;
import com.lorberex.OldStreetManage.main.MainActivity;
import com.lorberex.OldStreetManage.main.OrderListFragment;
import com.lorberex.OldStreetManage.main.UserConfigCache;
import com.lorberex.OldStreetManage.mine.LoginActivity;
import com.lorberex.OldStreetManage.other.common.activity.WebViewActivity;
import com.lorberex.OldStreetManage.other.common.network.InterfaceUrl;
import com.xw.repo.XEditText;

import org.junit.Test;

import cn.refactor.library.SmoothCheckBox;
import top.androidman.SuperButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestSupport {

    /**
     * MainActivity opens the login screen by itself when the cache shows no login, so open finds
     * LoginActivity as the next started activity.
     */
    private LoginActivity openLogin() {
        startMain();
        return open(LoginActivity.class);
    }

    private void fill(LoginActivity login, String phone, String password, boolean agreed) {
        ((XEditText) login.findViewById(R.id.phone_et)).setTextEx(phone);
        ((XEditText) login.findViewById(R.id.password_et)).setTextEx(password);
        ((SmoothCheckBox) login.findViewById(R.id.checkbox)).setChecked(agreed);
    }

    @Test
    public void startWithoutLoginOpensLoginPrefilledFromCache() {
        // Credentials are cached before start so that LoginActivity can prefill both fields, which
        // in turn enables the button.
        UserConfigCache.setLogin_name("13800000001");
        UserConfigCache.setLogin_password("123456");
        LoginActivity login = openLogin();
        assertTrue(app instanceof BaseApplication);
        assertEquals("13800000001", ((XEditText) login.findViewById(R.id.phone_et)).getTextEx());
        assertEquals("123456", ((XEditText) login.findViewById(R.id.password_et)).getTextEx());
        assertTrue(login.findViewById(R.id.login_sb).isEnabled());
    }

    @Test
    public void loginStoresTokenAndMainShowsUserAndFirstTab() throws Exception {
        MainActivity mainActivity = startMain();
        LoginActivity login = open(LoginActivity.class);
        fill(login, "13800000001", "123456", true);
        click(login.findViewById(R.id.login_sb));
        // The activity finishes once the login reply has been handled, so waiting on isFinishing
        // waits out the network round trip.
        waitUntil(login::isFinishing);
        assertEquals("登录成功", toast());
        assertTrue(UserConfigCache.isLogin());
        assertEquals("13800000001", UserConfigCache.login_name());

        TextView name = mainActivity.findViewById(R.id.mine_user_name_tv);
        OrderListFragment first = tab(0);
        // Main fills its drawer and first tab from later requests, so both are polled; the first
        // page holds 10 orders.
        waitUntil(() -> "张店长".equals(name.getText().toString()) && first.dataList.size() == 10);
        assertEquals(4, ((ViewPager) mainActivity.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(1, first.dataList.get(0).system_order.state);
        main.pause().stop().destroy();
        // After destroy, no receiver for the "user did login" action may remain registered.
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("user did login")));
    }

    @Test
    public void loginChecksPhoneThenPasswordThenAgreement() {
        LoginActivity login = openLogin();
        // A lone space counts as no phone, so the first message is the phone prompt; clickLogin is
        // called directly so the checks run even while the button is disabled.
        fill(login, " ", "", false);
        login.clickLogin(null);
        assertEquals(login.getString(R.string.please_enter_phone_text), toast());
        fill(login, "13800000001", "", false);
        login.clickLogin(null);
        assertEquals(login.getString(R.string.please_enter_password_text), toast());
        fill(login, "13800000001", "123456", false);
        login.clickLogin(null);
        assertEquals("请阅读并同意隐私服务协议", toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginButtonFollowsBothFieldsAndPhoneIsLimited() {
        LoginActivity login = openLogin();
        SuperButton button = login.findViewById(R.id.login_sb);
        XEditText phone = login.findViewById(R.id.phone_et);
        // The button is enabled only when both phone and password are non-empty.
        assertFalse(button.isEnabled());
        phone.setTextEx("13800000001");
        assertFalse(button.isEnabled());
        ((XEditText) login.findViewById(R.id.password_et)).setTextEx("1");
        assertTrue(button.isEnabled());
        // A 12th digit is rejected: the text stays at 11 digits and a toast explains the limit.
        phone.append("9");
        assertEquals("13800000001", phone.getTextEx());
        assertEquals("最多输入11位手机号", toast());
    }

    @Test
    public void refusedLoginShowsServerMessageAndStoresNothing() throws Exception {
        LoginActivity login = openLogin();
        // The backend refuses this password and its message is shown as the toast; nothing is
        // written to the cache, which reads back as empty strings.
        fill(login, "13800000001", "wrong", true);
        click(login.findViewById(R.id.login_sb));
        waitUntil(() -> "账号或密码错误".equals(toast()));
        assertFalse(UserConfigCache.isLogin());
        assertEquals("", UserConfigCache.access_token());
        assertEquals("", UserConfigCache.login_name());
        assertFalse(login.isFinishing());
    }

    @Test
    public void networkErrorShowsSystemError() throws Exception {
        LoginActivity login = openLogin();
        // Stopping the backend before the click makes the request fail, and the system error text
        // is shown.
        backend.stop();
        fill(login, "13800000001", "123456", true);
        click(login.findViewById(R.id.login_sb));
        waitUntil(() -> login.getString(R.string.system_error_toast_text).equals(toast()));
        assertFalse(UserConfigCache.isLogin());
    }

    @Test
    public void agreementOpensPrivacyPage() {
        LoginActivity login = openLogin();
        // The agreement text is the second child of the checkbox's parent.
        TextView agreement = (TextView) ((android.view.ViewGroup) login.findViewById(R.id.checkbox).getParent()).getChildAt(1);
        click(agreement);
        WebViewActivity web = open(WebViewActivity.class);
        Intent intent = web.getIntent();
        assertEquals(InterfaceUrl.app_privacy_url, intent.getStringExtra("url"));
        assertEquals("隐私协议", ((TextView) web.findViewById(R.id.title_bar)).getText().toString());
    }

    @Test
    public void backTwiceOnLoginClosesEveryActivity() {
        startMain();
        LoginActivity login = open(LoginActivity.class);
        // The first back press only warns; the second finishes LoginActivity and also the
        // MainActivity behind it.
        login.onBackPressed();
        assertEquals("再按一次退出", toast());
        assertFalse(main.get().isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
        assertTrue(main.get().isFinishing());
    }
}
