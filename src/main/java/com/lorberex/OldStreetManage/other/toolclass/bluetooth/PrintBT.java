/*
 * Plain holder pairing a Bluetooth device name with its MAC address, with getters and setters and
 * no validation.
 */
package com.lorberex.OldStreetManage.other.toolclass.bluetooth;

public class PrintBT {

    String BTname;
    public String getBTname() {
        return BTname;
    }
    public void setBTname(String BTname) {
        this.BTname = BTname;
    }

    String BTmac;
    public String getBTmac() {
        return BTmac;
    }

    public void setBTmac(String BTmac) {
        this.BTmac = BTmac;
    }
}
