/*
 * Counts display columns: characters below 0x80 count as one and all others as two, so "ab中" gives
 * 4.
 */
package com.lorberex.OldStreetManage.other.toolclass.utils;

public class utils {

    /**
     * 文字在标签上所占的列数，全角（中文）字符算两列
     */
    public static int calculateLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }
}
