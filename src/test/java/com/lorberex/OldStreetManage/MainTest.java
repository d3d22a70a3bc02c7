/*
 * Tests the logged-in main screen against BackendStub: the drawer's user info, the four order tabs
 * and their rows, paging by pull up and reload by pull down, and opening order detail. It also
 * covers marking in manage mode, logout, and the app's reaction to a rejected token. drag
 * synthesizes touch gestures and settle advances the drawer's slide, since neither finishes unless
 * frames are run.
 */
package com.lorberex.OldStreetManage;

import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorberex.OldStreetManage.main.MainActivity;
import com.lorberex.OldStreetManage.main.OrderDetailActivity;
import com.lorberex.OldStreetManage.main.OrderListFragment;
import com.lorberex.OldStreetManage.main.UserConfigCache;
import com.lorberex.OldStreetManage.mine.LoginActivity;
import com.lorberex.OldStreetManage.model.OrderListModel;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTestSupport {

    /**
     * Waits for the first tab's first page so that each test starts from loaded data.
     */
    private MainActivity startLoggedIn(String userName) throws Exception {
        loginAs(userName);
        MainActivity activity = startMain();
        waitUntil(() -> tab(0).dataList.size() > 0);
        return activity;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Sends a down, four evenly spaced moves and an up, all at x 100; from 400 to 100 the moves
     * land at 325, 250, 175 and 100, 20 ms apart.
     */
    private void drag(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * step / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, toY, 0));
        settle();
    }

    /** Lets animations run; the drawer slides only as it is drawn. */
    private void settle() {
        DrawerLayout drawer = main.get().findViewById(R.id.left_drawer);
        // 20 frames 50 ms apart give one second of looper time for the slide and any other
        // animations.
        for (int frame = 0; frame < 20; frame++) {
            drawer.computeScroll();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private int markRes(ImageView mark) {
        // The resource id the drawable was created from, which tells the normal mark image apart
        // from the selected one.
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void drawerShowsUserInfo() throws Exception {
        MainActivity activity = startLoggedIn("13800000001");
        waitUntil(() -> "张店长".equals(text(activity.getWindow().getDecorView(), R.id.mine_user_name_tv)));
        assertEquals("13800000001", text(activity.getWindow().getDecorView(), R.id.mine_phone_tv));
        assertEquals("张店长", text(activity.getWindow().getDecorView(), R.id.main_user_name_tv));
        // Tapping the avatar opens the drawer from the start edge once the slide has settled.
        click(activity.findViewById(R.id.main_avatar_img));
        settle();
        assertTrue(((DrawerLayout) activity.findViewById(R.id.left_drawer)).isDrawerOpen(Gravity.START));
    }

    @Test
    public void eachTabLoadsItsStateOnceAndShowsOrderRows() throws Exception {
        startLoggedIn("13800000001");
        ViewPager pager = main.get().findViewById(R.id.view_pager);
        // Tab i must show only orders whose state equals states[i].
        int[] states = {1, 5, 3, 4};
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i);
            OrderListFragment tab = tab(i);
            waitUntil(() -> tab.dataList.size() > 0);
            for (OrderListModel order : tab.dataList) {
                assertEquals(states[i], order.system_order.state);
            }
        }
        assertEquals(10, tab(0).dataList.size());
        // After removing an entry and returning to tab 0, 9 entries remain, which shows that
        // reselecting a tab does not reload it.
        tab(0).dataList.remove(9);
        pager.setCurrentItem(0);
        idle();
        assertEquals(9, tab(0).dataList.size());

        View row = row(tab(0), 0);
        assertEquals("订单号：LJ261217A001", text(row, R.id.number_tv));
        assertEquals("2026-12-17 09:07:00", text(row, R.id.time_tv));
        // Each order row holds a nested list of its goods; child 0 is the first goods line.
        View goods = ((RecyclerView) row.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("老街酱鸭", text(goods, R.id.name_tv));
        assertEquals("整只", text(goods, R.id.spec_tv));
        assertEquals("¥58.00", text(goods, R.id.money_tv));
        assertEquals("x2", text(goods, R.id.num_tv));
        View bonusGoods = ((RecyclerView) row(tab(0), 2).findViewById(R.id.recycler_view)).getChildAt(0);
        // For the order at position 2, the price column shows the order's total_text followed by
        // 积分 instead of an amount.
        assertEquals(tab(0).dataList.get(2).system_order.total_text + "积分", text(bonusGoods, R.id.money_tv));
    }

    @Test
    public void tabWithoutOrdersShowsEmptyView() throws Exception {
        startLoggedIn("13900000002");
        ((ViewPager) main.get().findViewById(R.id.view_pager)).setCurrentItem(3);
        // An empty list still gives the adapter one item, the empty-view row that holds empty_img.
        waitUntil(() -> tab(3).listAdapter.getItemCount() == 1);
        assertTrue(tab(3).dataList.isEmpty());
        assertNotNull(row(tab(3), 0).findViewById(R.id.empty_img));
    }

    @Test
    public void pullUpAppendsNextPageAndPullDownReloadsFirst() throws Exception {
        startLoggedIn("13800000001");
        View refresh = tab(0).getView().findViewById(R.id.refreshLayout);
        // Scrolling to the last row puts the list at its end, so dragging upward loads the next
        // page and the list grows from 10 to 12.
        row(tab(0), 9);
        drag(refresh, 400, 100);
        waitUntil(() -> tab(0).dataList.size() == 12);
        assertEquals("LJ261217A012", tab(0).dataList.get(11).system_order.order_no);
        // Manage mode is entered and all rows are marked, so the reload below can be seen to clear
        // the marks.
        click(main.get().findViewById(R.id.print_layout));
        click(tab(0).getView().findViewById(R.id.mark_layout));
        // Back at the top, dragging down reloads the first page: 10 rows, no marks and the
        // select-all image back to normal.
        row(tab(0), 0);
        drag(refresh, 100, 400);
        waitUntil(() -> tab(0).dataList.size() == 10);
        assertTrue(tab(0).markList.isEmpty());
        assertEquals(R.mipmap.mark_normal_img, markRes(tab(0).mark_img));
    }

    @Test
    public void tappingOrderOpensItsDetail() throws Exception {
        startLoggedIn("13800000001");
        // Row 1 opens OrderDetailActivity for that order; the detail list must have one row per
        // detail entry.
        click(row(tab(0), 1));
        OrderDetailActivity detail = open(OrderDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        assertEquals("订单号：LJ261217A002", text(screen, R.id.number_tv));
        assertTrue(text(screen, R.id.target_tv).contains("南山路120号2单元"));
        assertTrue(text(screen, R.id.ship_tv).contains("老街中路66号"));
        assertEquals("共" + tab(0).dataList.get(1).getTotalNum() + "件", text(screen, R.id.total_num_tv));
        assertEquals(tab(0).dataList.get(1).details.size(), ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void manageModeMarksRowsAndAll() throws Exception {
        startLoggedIn("13800000001");
        OrderListFragment tab = tab(0);
        // print_layout on the main screen switches the current tab into manage mode, which shows
        // the bottom bar and each row's mark image.
        click(main.get().findViewById(R.id.print_layout));
        assertEquals(View.VISIBLE, tab.bottom_layout.getVisibility());
        assertEquals(View.VISIBLE, row(tab, 0).findViewById(R.id.mark_img).getVisibility());
        // Clicks toggle marks: row 0 on, row 1 on, then row 0 off, leaving only row 1 marked; in
        // this mode a row click starts no activity.
        click(row(tab, 0));
        click(row(tab, 1));
        click(row(tab, 0));
        assertEquals(1, tab.markList.size());
        assertTrue(tab.dataList.get(1).isMark);
        assertEquals(0, shadowOf(app).getNextStartedActivity() == null ? 0 : 1);

        // mark_layout marks all 10 rows; unmarking one row turns the select-all image back to
        // normal, and marking it again restores the selected image.
        click(tab.getView().findViewById(R.id.mark_layout));
        assertEquals(10, tab.markList.size());
        assertEquals(R.mipmap.mark_selected_img, markRes(tab.mark_img));
        click(row(tab, 3));
        assertEquals(R.mipmap.mark_normal_img, markRes(tab.mark_img));
        click(row(tab, 3));
        assertEquals(R.mipmap.mark_selected_img, markRes(tab.mark_img));

        // Cancel leaves manage mode and hides the bottom bar.
        click(tab.getView().findViewById(R.id.cancel_button));
        assertEquals(View.GONE, tab.bottom_layout.getVisibility());
    }

    @Test
    public void logoutOpensLoginAndClearsToken() throws Exception {
        MainActivity activity = startLoggedIn("13800000001");
        // The drawer is opened and settled first so logout_sb can be reached, then settled again
        // so the check that it closed holds.
        click(activity.findViewById(R.id.main_avatar_img));
        settle();
        click(activity.findViewById(R.id.logout_sb));
        settle();
        open(LoginActivity.class);
        assertFalse(UserConfigCache.isLogin());
        assertEquals("", UserConfigCache.access_token());
        assertFalse(((DrawerLayout) activity.findViewById(R.id.left_drawer)).isDrawerOpen(Gravity.START));
    }

    @Test
    public void expiredTokenSendsUserToLogin() throws Exception {
        // The backend rejects the token "expired", so main's first request sends the user to login
        // and clears the cached flag and token.
        UserConfigCache.setLogin(true);
        UserConfigCache.setAccess_token("expired");
        startMain();
        // peek leaves the intent queued so that open can still consume it.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        open(LoginActivity.class);
        assertFalse(UserConfigCache.isLogin());
        assertEquals("", UserConfigCache.access_token());
    }

    @Test
    public void tokenExpiringAfterExitOpensNoLogin() throws Exception {
        startLoggedIn("13800000001");
        OrderListFragment first = tab(0);
        // With main destroyed, a request from the old fragment that meets a rejected token still
        // clears the login, but no login screen is started.
        main.pause().stop().destroy();
        UserConfigCache.setAccess_token("expired");
        first.requestListData();
        waitUntil(() -> !UserConfigCache.isLogin());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backTwiceOnMainCloses() throws Exception {
        MainActivity activity = startLoggedIn("13800000001");
        // The first press warns with a toast; the second finishes main.
        activity.onBackPressed();
        assertEquals("再按一次退出", toast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
