/*
 * Searches for Bluetooth devices. Each getBluetooth call builds a new instance that registers its
 * own ACTION_FOUND receiver on the given context. doDiscovery starts a scan on the default
 * adapter, and the name and address of each found device go to the callback set through getData.
 */
package com.lorberex.OldStreetManage.other.toolclass.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 蓝牙搜索：把搜索到的设备交给回调
 */
public class Bluetooth {

    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Devices found while this is null are dropped, so getData should be called before
     * doDiscovery.
     */
    private toData callback;

    public interface toData {
        void succeed(String BTname, String BTmac);
    }

    private Bluetooth(Context context) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getName() can return null for a device that reports no name, and that null is
                // passed on to succeed.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null && callback != null) {
                    callback.succeed(device.getName(), device.getAddress());
                }
            }
        }, new IntentFilter(BluetoothDevice.ACTION_FOUND));
    }

    public static Bluetooth getBluetooth(Context context) {
        return new Bluetooth(context);
    }

    public void doDiscovery() {
        // A scan already in progress is cancelled first so that startDiscovery begins a fresh one.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        bluetoothAdapter.startDiscovery();
    }

    public void getData(toData callback) {
        this.callback = callback;
    }
}
