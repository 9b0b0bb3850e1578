/*
 * Holds seven integer constants with consecutive values in a nested class; nothing in these files
 * reads or changes them.
 */
package com.google.android.gms.ads.d;

public final class a_2 {

    public static final class a_3 {
        public static final int s1 = 2131492953;
        public static final int s2 = 2131492954;
        public static final int s3 = 2131492955;
        public static final int s4 = 2131492956;
        public static final int s5 = 2131492957;
        public static final int s6 = 2131492958;
        public static final int s7 = 2131492959;
    }
}
