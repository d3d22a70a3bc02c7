/*
 * Drives the app's Bluetooth printer flow under Robolectric, using a shadow adapter and a shadow
 * device at MAC named HM-A300. It checks the printer list, the result of connecting, the text the
 * app writes to the printer's RFCOMM socket, and the Bluetooth on/off label. Each test starts from
 * printerNearby, which signs in, opens the main screen and waits for ten orders on the first tab.
 * print drains the socket's output sink into printed on a reader thread, and received decodes that
 * buffer as GBK for the text assertions.
 */
package com.lorberex.OldStreetManage;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorberex.OldStreetManage.base.BaseApplication;
import com.lorberex.OldStreetManage.main.OrderListFragment;
import com.lorberex.OldStreetManage.main.PrinterListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrintTest extends AppTestSupport {

    private static final String MAC = "00:11:22:33:44:55";
    private BluetoothAdapter adapter;
    private BluetoothDevice printer;
    private BluetoothSocket socket;
    private Thread reader;
    /**
     * Written by the reader thread and read by received on the test thread, so both lock on this
     * buffer.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void printerNearby() throws Exception {
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        printer = ShadowBluetoothDevice.newInstance(MAC);
        shadowOf(printer).setName("HM-A300");
        // Made before any test runs, so failedConnectionKeepsNoPrinter can close it first and
        // print can read its output sink.
        socket = printer.createRfcommSocketToServiceRecord(UUID.randomUUID());
        loginAs("13800000001");
        startMain();
        // Ten loaded rows are needed by printsOneLabelPerMarkedOrder, which later expects ten
        // labels from the same tab.
        waitUntil(() -> tab(0).dataList.size() == 10);
    }

    private PrinterListActivity openPrinterList() {
        click(main.get().findViewById(R.id.right_bar));
        return open(PrinterListActivity.class);
    }

    private void found(BluetoothDevice device) {
        // Reports a device the way discovery does, then calls idle before any test looks at the
        // list.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle();
    }

    private void choosePrinter(PrinterListActivity list, String expectedToast) throws Exception {
        // This reports the printer again even when a test has already done so;
        // printerListListsFoundDevicesOnce relies on the repeat to show that one row is kept per
        // device.
        found(printer);
        click(((RecyclerView) list.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView);
        waitUntil(() -> expectedToast.equals(toast()));
    }

    /** Prints the marked orders of a tab and returns what the printer received. */
    private String print(OrderListFragment tab, int labels) throws Exception {
        // JUnit makes a fresh instance for each test, so at most one reader thread runs per test,
        // and later prints in the same test reuse it.
        if (reader == null) {
            InputStream sink = shadowOf(socket).getOutputStreamSink();
            reader = new Thread(() -> {
                byte[] buffer = new byte[4096];
                try {
                    // read blocks until bytes arrive, and -1 at end of stream ends the loop; an
                    // IOException also ends it without a trace.
                    for (int n; (n = sink.read(buffer)) != -1; ) {
                        synchronized (printed) {
                            printed.write(buffer, 0, n);
                        }
                    }
                } catch (IOException ignored) {
                }
            });
            // A daemon thread, so a reader still blocked in read cannot keep the JVM running after
            // the tests.
            reader.setDaemon(true);
            reader.start();
        }
        click(tab.getView().findViewById(R.id.print_button));
        // With limit -1, split keeps trailing empty parts, so k occurrences of "PRINT\r\n" give
        // k+1 parts. For example, "A PRINT\r\n" splits into "A " and "", which counts as one
        // label. The count covers all of printed, so earlier output must be reset first.
        waitUntil(() -> received().split("PRINT\r\n", -1).length - 1 == labels);
        return received();
    }

    private String received() {
        synchronized (printed) {
            // The assertions compare Chinese text, so the bytes must be decoded as GBK to match.
            return new String(printed.toByteArray(), Charset.forName("GBK"));
        }
    }

    @Test
    public void printerListListsFoundDevicesOnceAndChosenOneShowsOnMain() throws Exception {
        PrinterListActivity list = openPrinterList();
        assertEquals("蓝牙已打开", ((TextView) list.findViewById(R.id.right_bar)).getText().toString());
        found(printer);
        found(ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB"));
        choosePrinter(list, "连接成功！");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Two rows, although the printer was reported twice: once at the start of this test and
        // once by choosePrinter.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(MAC, BaseApplication.selectedPrinter.BTmac);
        // The list is only expected to finish after one second of main-looper time has passed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(list.isFinishing());

        // Runs main through pause, stop, restart and resume before the bar is read.
        main.pause().stop().restart().resume();
        CharSequence bar = ((TextView) main.get().findViewById(R.id.right_bar)).getText();
        assertEquals("HM-A300", bar.toString());
        ForegroundColorSpan[] spans = ((Spanned) bar).getSpans(0, bar.length(), ForegroundColorSpan.class);
        assertEquals(ContextCompat.getColor(app, R.color.blue_color), spans[0].getForegroundColor());

        PrinterListActivity again = openPrinterList();
        found(ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB"));
        // The chosen printer comes first, although only the other device was reported this time.
        TextView first = ((RecyclerView) again.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name_tv);
        assertEquals("HM-A300", first.getText().toString());
    }

    @Test
    public void failedConnectionKeepsNoPrinter() throws Exception {
        // With the socket already closed, choosing the printer is expected to end in the failure
        // toast.
        socket.close();
        PrinterListActivity list = openPrinterList();
        choosePrinter(list, "连接失败！");
        assertNull(BaseApplication.selectedPrinter);
        assertFalse(list.isFinishing());
    }

    @Test
    public void printingNeedsMarkedOrdersAndAPrinter() {
        OrderListFragment tab = tab(0);
        click(main.get().findViewById(R.id.print_layout));
        // No row is marked and no printer is chosen, and the toast asks for orders, so the
        // marked-order check comes before the printer check.
        click(tab.getView().findViewById(R.id.print_button));
        assertEquals("请选择要打印的订单", toast());
        click(row(tab, 0));
        click(tab.getView().findViewById(R.id.print_button));
        assertEquals("请选择打印机", toast());
    }

    @Test
    public void printsOneLabelPerMarkedOrder() throws Exception {
        choosePrinter(openPrinterList(), "连接成功！");
        OrderListFragment tab = tab(0);
        click(main.get().findViewById(R.id.print_layout));
        click(row(tab, 1));
        String label = print(tab, 1);
        assertTrue(label.startsWith("! 0 0 200 1058 1\r\n"));
        assertTrue(label.contains("BARCODE 128 2 3 110 0 100 SF100002\r\n"));
        assertFalse(label.contains("LJ261217A002"));
        assertTrue(label.contains("南山路120号2单元"));
        assertTrue(label.contains("老街中路66号"));
        assertTrue(label.contains("桂花糕6块装"));
        assertFalse(label.contains("FORM"));
        assertEquals("打印成功", toast());
        assertTrue(tab.markList.isEmpty());

        // Without this reset, print's wait would also count the earlier label and return too soon.
        printed.reset();
        click(tab.getView().findViewById(R.id.mark_layout));
        String labels = print(tab, 10);
        // Ten FORM lines are expected here, while the single label above has none.
        assertEquals(10, labels.split("FORM\r\n", -1).length - 1);
        assertTrue(labels.contains("BARCODE 128 2 3 110 0 100 LJ261217A010\r\n"));
    }

    @Test
    public void labelListsSixGoodsLinesThenEllipsis() throws Exception {
        choosePrinter(openPrinterList(), "连接成功！");
        ((ViewPager) main.get().findViewById(R.id.view_pager)).setCurrentItem(1);
        OrderListFragment tab = tab(1);
        // The second tab holds two orders; its first order has eight goods lines.
        waitUntil(() -> tab.dataList.size() == 2);
        click(main.get().findViewById(R.id.print_layout));
        click(row(tab, 0));
        String label = print(tab, 1);
        assertEquals(8, tab.dataList.get(0).details.size());
        // The sixth goods line (index 5) is the last one printed, at y 780. The ellipsis follows
        // 45 units lower, at 825.
        assertTrue(label.contains(" 780 " + tab.dataList.get(0).details.get(5).getPrintText()));
        assertTrue(label.contains(" 825 ......\r\n"));
        // The seventh goods line (index 6) and any after it are left out.
        assertFalse(label.contains(tab.dataList.get(0).details.get(6).commodity_name));
    }

    @Test
    public void bluetoothSwitchShowsInRightBar() {
        shadowOf(adapter).setEnabled(false);
        PrinterListActivity list = openPrinterList();
        TextView bar = list.findViewById(R.id.right_bar);
        assertEquals("蓝牙已关闭", bar.getText().toString());
        // Turned off again just before the click, so the enabled check that follows reflects the
        // click alone.
        shadowOf(adapter).setEnabled(false);
        click(bar);
        assertTrue(adapter.isEnabled());

        // The toast and the bar follow the state in the broadcast, which is sent by hand here.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle();
        assertEquals("蓝牙已开启", toast());
        assertEquals("蓝牙已打开", bar.getText().toString());
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        idle();
        assertEquals("蓝牙已关闭", toast());
        assertEquals("蓝牙已关闭", bar.getText().toString());
    }
}
