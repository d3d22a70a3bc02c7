// Stand-in for org.zyq.core.lang.Str, which no registry here serves.
package org.zyq.core.lang;

public class Str {

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
