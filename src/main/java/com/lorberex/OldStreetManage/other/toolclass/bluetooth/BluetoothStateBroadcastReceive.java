/*
 * Reacts to system Bluetooth broadcasts: adapter state changes and device ACL connects and
 * disconnects. A state change toasts only for on and off, then passes the raw state, including
 * intermediate states, to the registered Handle. Connect and disconnect events only toast the
 * device name. setHandle must be called before a state-change broadcast arrives, because the
 * handle is used without a null check.
 */
package com.lorberex.OldStreetManage.other.toolclass.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class BluetoothStateBroadcastReceive extends BroadcastReceiver {

    private Handle handle;

    public interface Handle{
        void handle(int status);
    }

    public void setHandle(Handle handle){
        this.handle=handle;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the ACL actions carry a device; for state changes this is null and left unused.
        BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Switching on a String throws if the intent has no action.
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // Falls back to 0 when the extra is missing, and that value is still passed to the
                // handle.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_ON:
                        Toast.makeText(context, "蓝牙已开启", Toast.LENGTH_SHORT).show();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Toast.makeText(context, "蓝牙已关闭", Toast.LENGTH_SHORT).show();
                        break;
                }
                // Also runs for STATE_TURNING_ON and STATE_TURNING_OFF, which get no toast.
                handle.handle(blueState);
                break;
            case BluetoothDevice.ACTION_ACL_CONNECTED:// 监听连结上一个设备
                Toast.makeText(context, "蓝牙设备:" + bluetoothDevice.getName() + "已链接", Toast.LENGTH_SHORT).show();
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:// 监听一个设备断开连结
                Toast.makeText(context, "蓝牙设备:" + bluetoothDevice.getName() + "已断开", Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
