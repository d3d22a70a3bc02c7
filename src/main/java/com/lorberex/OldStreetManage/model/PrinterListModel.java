/*
 * Holds one printer list entry: a mark flag plus BTname and BTmac strings.
 */
package com.lorberex.OldStreetManage.model;

import lombok.Data;

@Data
public class PrinterListModel {
    public boolean isMark;
    public String BTname,BTmac;
}
