/*
 * Base for the Robolectric tests. Before each test it starts a BackendStub, points
 * InterfaceUrl.Base_url at it and grants the Bluetooth permissions; after each test it drains the
 * main looper and stops the backend. Helpers log in through the cache, start MainActivity, open
 * the activity the app launched last, and reach tabs and rows. waitUntil polls a condition and
 * keeps running main-looper work while replies arrive from background threads.
 */
package com.lorberex.OldStreetManage;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorberex.OldStreetManage.adapter.OrderPagerAdapter;
import com.lorberex.OldStreetManage.base.BaseApplication;
import com.lorberex.OldStreetManage.main.MainActivity;
import com.lorberex.OldStreetManage.main.OrderListFragment;
import com.lorberex.OldStreetManage.main.UserConfigCache;
import com.lorberex.OldStreetManage.other.common.network.InterfaceUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in for each test and drives the app as its host would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected BackendStub backend;
    protected Application app;
    protected ActivityController<MainActivity> main;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = new BackendStub(0);
        InterfaceUrl.Base_url = backend.baseUrl();
        // This is a static field, so it is cleared here to keep a printer chosen in one test from
        // reaching the next.
        BaseApplication.selectedPrinter = null;
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
    }

    @After
    public void stopBackend() {
        // Queued main-looper work runs before the backend stops.
        idle();
        backend.stop();
    }

    /**
     * Skips the login screen: it sets the cached login flag and a token that the backend issues
     * for userName.
     */
    protected void loginAs(String userName) {
        UserConfigCache.setLogin(true);
        UserConfigCache.setAccess_token(backend.issueToken(userName));
    }

    protected MainActivity startMain() {
        // setup() takes the activity through create, start and resume, along with the lifecycle
        // steps between them.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main.get();
    }

    /** Opens the activity the app started last, as the host would. */
    protected <T extends Activity> T open(Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be opened only once; the same intent then carries its extras into the built activity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    protected OrderListFragment tab(int index) {
        ViewPager pager = main.get().findViewById(R.id.view_pager);
        return (OrderListFragment) ((OrderPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** The row of an order list, laid out. */
    protected View row(OrderListFragment tab, int position) {
        // Scrolls and idles first so the row gets laid out; a row that is not laid out has no view
        // holder, and the last line would then throw.
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls the condition every 10 ms for up to 10 seconds, running the main looper between
        // checks so replies posted from network threads are delivered; on timeout the failure
        // message shows the latest toast.
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast " + toast());
            }
            Thread.sleep(10);
            idle();
        }
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
