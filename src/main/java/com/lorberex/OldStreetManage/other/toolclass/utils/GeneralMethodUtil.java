/*
 * Colors the characters of text from start up to, but not including, end with the color resource
 * colorRes; for example "共3件" with start 1 and end 2 colors only "3".
 */
package com.lorberex.OldStreetManage.other.toolclass.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

public class GeneralMethodUtil {

    /**
     * 文字从start到end的部分显示为colorRes的颜色
     */
    public static SpannableString differentColorsText(Context context, String text, int colorRes, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
