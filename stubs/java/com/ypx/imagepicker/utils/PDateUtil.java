// Stand-in for YImagePicker's PDateUtil (com.ypx.imagepicker), which no registry here serves.
package com.ypx.imagepicker.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PDateUtil {

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
