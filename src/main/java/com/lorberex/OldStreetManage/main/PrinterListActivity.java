/*
 * Lists Bluetooth printers and connects to the one the user picks, saving it in
 * BaseApplication.selectedPrinter. initView sets up the list and checks the adapter.
 * requestPrinterListData opens the system enable screen when Bluetooth is off (request 2002, which
 * reloads on return); otherwise it seeds the list with the saved printer and adds each device the
 * Bluetooth helper reports, skipping known addresses. Tapping an unmarked row closes any open port
 * and opens a new one on a worker thread, marking only that row on success and finishing the
 * screen a second later. A receiver registered in onResume and removed in onPause reports
 * Bluetooth on/off through handle, which updates the right_bar label.
 */
package com.lorberex.OldStreetManage.main;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;
import com.lorberex.OldStreetManage.R;
import com.lorberex.OldStreetManage.adapter.PrinterListAdapter;
import com.lorberex.OldStreetManage.base.BaseActivity;
import com.lorberex.OldStreetManage.base.BaseApplication;
import com.lorberex.OldStreetManage.model.PrinterListModel;
import com.lorberex.OldStreetManage.other.common.network.InterfaceUrl;
import com.lorberex.OldStreetManage.other.toolclass.bluetooth.Bluetooth;
import com.lorberex.OldStreetManage.other.toolclass.bluetooth.BluetoothStateBroadcastReceive;

import cpcl.PrinterHelper;

import java.util.ArrayList;
import java.util.List;

public class PrinterListActivity extends BaseActivity implements BluetoothStateBroadcastReceive.Handle{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_printer_list;
    }

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.right_bar)
    TextView right_bar;
    private View empty_view;

    private int current = 1;
    private List<PrinterListModel> dataList = new ArrayList<>();
    private PrinterListAdapter listAdapter = new PrinterListAdapter(dataList);

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothStateBroadcastReceive bluetoothStateBroadcastReceive;

    /**
     * Helper from Bluetooth.getBluetooth, fetched again on each reload and used for discovery and
     * device callbacks.
     */
    private Bluetooth bluetooth;

    @Override
    protected void initView() {
        initContentView();
        // isBluetoothEnable tries to switch Bluetooth on directly when it is off, while the list
        // request made in initContentView may instead open the system enable screen.
        isBluetoothEnable();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2002 is the request code used for the system enable-Bluetooth screen. On return the
        // label is refreshed, and the list is reloaded only if Bluetooth is now on.
        if (requestCode == 2002) {
            isBluetoothEnable();
            if (bluetoothAdapter.isEnabled()) {
                requestPrinterListData();
            }
        }
    }

    @OnClick({R.id.left_bar})
    public void viewsOnclick(View view) {
        switch (view.getId()) {
            case R.id.left_bar:
                PrinterListActivity.this.finish();
                break;
        }
    }

    public void clickSure(View view) {
    }



    private void initContentView() {

        title_bar.setText("选择打印机");
        // right_bar serves as the Bluetooth status label.
        right_bar.setVisibility(View.VISIBLE);
        //recycler_view
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        //加载动画
        listAdapter.openLoadAnimation(2);
        recycler_view.setAdapter(listAdapter);
        empty_view = getLayoutInflater().inflate(R.layout.empty_view, ((ViewGroup) recycler_view.getParent()), false);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, final int position) {
                final PrinterListModel model = dataList.get(position);
                // A marked row is the printer currently connected, so tapping it again only shows
                // a message instead of reconnecting.
                if (model.isMark) {
                    DialogUIUtils.showToastCenter("你已成功连接该设备！");
                } else {
                    connectPrinter(model, position);
                }
            }
        });
        requestPrinterListData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is registered on every resume and unregistered on pause, so the label
        // only follows Bluetooth changes while this screen is in front.
        bluetoothStateBroadcastReceive = new BluetoothStateBroadcastReceive();
        registerReceiver(bluetoothStateBroadcastReceive, makeFilter());//监听启动和关闭蓝牙的动态广播
        bluetoothStateBroadcastReceive.setHandle(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws if the receiver is not registered; any exception here is
        // ignored.
        try {
            unregisterReceiver(bluetoothStateBroadcastReceive);
        } catch (Exception e) {
        }

    }

    //连接打印机
    private void connectPrinter(final PrinterListModel model, final int position) {

        // Rows without a MAC address are ignored.
        if (TextUtils.isEmpty(model.BTmac)) {
            return;
        }
        try {
            // Any previous port is closed first so a single printer connection is used; a failure
            // to close is only printed.
            PrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shown before the worker thread starts, and dismissed on both the success and the
        // exception path.
        final Dialog loadingDialog = DialogUIUtils.showLoading(this, InterfaceUrl.connecting, true, false, false, false).show();
        new Thread() {
            public void run() {
                super.run();
                try {
                    // PortOpenBT blocks, so it runs off the UI thread; a result of 0 counts as
                    // success and any other value as failure.
                    final int result = PrinterHelper.PortOpenBT(model.BTmac);
                    PrinterListActivity.this.runOnUiThread(new Runnable() {
                        public void run() {

                            if (result == 0) {

                                DialogUIUtils.showToastCenter("连接成功！");
                                // On success the chosen model becomes the app-wide selected
                                // printer, and the screen closes after 1000 ms.
                                BaseApplication.selectedPrinter = model;
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        PrinterListActivity.this.finish();
                                    }
                                }, 1000);
                            } else {
                                BaseApplication.selectedPrinter = null;
                                DialogUIUtils.showToastCenter("连接失败！");

                            }

                            // Marks are rebuilt from the result. With three rows and a successful
                            // connect at position 1, rows 0 and 2 become unmarked and row 1
                            // marked; on failure every row is unmarked.
                            for (int i = 0; i < dataList.size(); i++) {
                                PrinterListModel model = dataList.get(i);
                                if (result == 0) {
                                    model.isMark = i == position;
                                } else {
                                    model.isMark = false;
                                }
                            }
                            //刷新
                            listAdapter.notifyDataSetChanged();
                        }
                    });
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    loadingDialog.dismiss();
                    PrinterListActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            BaseApplication.selectedPrinter = null;
                            DialogUIUtils.showToastCenter("连接失败！");
                            for (PrinterListModel printer : dataList) {
                                printer.isMark = false;
                            }
                            listAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Reads the default adapter. When Bluetooth is off it calls enable() directly and shows the
     * off label, which the state receiver later switches once the adapter is on. With no adapter
     * the label is left unchanged.
     */
    private void isBluetoothEnable() {

        //检测并打开蓝牙
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {

            if (bluetoothAdapter.isEnabled()) {
                rightBarEnable("蓝牙已打开", R.color.blue_color);
            } else {
                bluetoothAdapter.enable();
                rightBarEnable("蓝牙已关闭", R.color.grayOne_color);
            }
        }
    }

    /**
     * Sets the status text and color. Only the off text installs a click listener that calls
     * enable(), and that listener stays in place after the label later shows on.
     */
    private void rightBarEnable(String des, int colorRes) {
        right_bar.setText(des);
        right_bar.setTextColor(getResources().getColor(colorRes));

        //蓝牙关闭时，点击开启蓝牙
        if (des.equals("蓝牙已关闭")) {

            right_bar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bluetoothAdapter.enable();
                }
            });
        }
    }

    //请求打印机数据源
    private void requestPrinterListData() {

        // Without an adapter a toast is shown and nothing is listed.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {

            Toast.makeText(this, "没有找到蓝牙适配器", Toast.LENGTH_LONG).show();
            return;
        }

        if (!bluetoothAdapter.isEnabled()) {
            // With Bluetooth off the system enable screen opens, and the list is loaded later from
            // onActivityResult with request code 2002.
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 2002);
            return;
        }

        bluetooth = Bluetooth.getBluetooth(this);

        // The list restarts with only the saved printer, so the last connected printer stays at
        // the top.
        dataList.clear();
        if (BaseApplication.selectedPrinter != null) {
            dataList.add(BaseApplication.selectedPrinter);
        }
        listAdapter.notifyDataSetChanged();

        bluetooth.doDiscovery();
        // The callback adds each reported device once: the loop returns early when its MAC is
        // already listed, which also keeps the saved printer from appearing twice.
        bluetooth.getData(new Bluetooth.toData() {
            @Override
            public void succeed(String BTname, String BTmac) {

                //过滤已存在的设备
                for (PrinterListModel model : dataList) {
                    if (BTmac.equals(model.BTmac)){
                        return;
                    }
                }

                Log.d("TAG", "BTname:" + BTname);
                PrinterListModel model = new PrinterListModel();
                model.BTmac = BTmac;
                model.BTname = BTname;

                dataList.add(model);
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only ACTION_STATE_CHANGED is listened for, which delivers the adapter's on/off transitions
     * to the receiver.
     */
    private IntentFilter makeFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        return filter;
    }

    @Override
    public void handle(int key) {
        switch (key) {
            case BluetoothAdapter.STATE_ON:
                rightBarEnable("蓝牙已打开", R.color.blue_color);
                break;
            case BluetoothAdapter.STATE_OFF:
                rightBarEnable("蓝牙已关闭", R.color.grayOne_color);
                break;
        }
    }
}
