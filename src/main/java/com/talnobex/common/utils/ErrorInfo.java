/*
 * Defines numeric error codes in Code and, in Msg, a message string for most of them under the
 * same field name, so a caller can pair a code with its text by name. The codes fall into groups:
 * 2000xx, 9000xx, 9999xx counting down from 999999, and a 9x1000 series stepped by thousands.
 * GsonUtils reports every Gson failure with Code.WM_900001 and a string from dexg.dexa. Msg holds
 * no field for WM_900026, WM_904001 or WM_999953, so text for those codes has to come from
 * somewhere else.
 */
package com.talnobex.common.utils;

import com.talnobex.dexg;

public class ErrorInfo {
    /**
     * error code
     */
    public interface Code {
        /**
         * Fields of an interface are implicitly public static final, and these int literals are
         * compile-time constants that javac copies into every class that reads them. Changing a
         * value therefore only takes effect in callers that are recompiled. Values must stay
         * unique because callers compare plain ints, and the gaps in the numbering are simply
         * values no field holds.
         */
        int WM_200006 = 200006;
        int WM_200012 = 200012;
        int WM_200013 = 200013;
        int WM_200015 = 200015;
        int WM_200016 = 200016;
        int WM_200017 = 200017;
        int WM_200018 = 200018;
        int WM_200019 = 200019;
        int WM_200021 = 200021;
        int WM_200022 = 200022;
        int WM_200023 = 200023;
        int WM_200025 = 200025;
        int WM_200026 = 200026;
        int WM_200027 = 200027;


        /**
         * The 9000xx group runs from 900000 to 900026 and has no 900009.
         */
        int WM_900000 = 900000;
        /**
         * GsonUtils.reportErrorInfo sends this code with each JSON conversion failure it reports.
         */
        int WM_900001 = 900001;
        int WM_900002 = 900002;
        int WM_900003 = 900003;
        int WM_900004 = 900004;
        int WM_900005 = 900005;
        int WM_900006 = 900006;
        int WM_900007 = 900007;
        int WM_900008 = 900008;
        int WM_900010 = 900010;
        int WM_900011 = 900011;
        int WM_900012 = 900012;
        int WM_900013 = 900013;
        int WM_900014 = 900014;
        int WM_900015 = 900015;
        int WM_900016 = 900016;
        int WM_900017 = 900017;
        int WM_900018 = 900018;
        int WM_900019 = 900019;
        int WM_900020 = 900020;
        int WM_900021 = 900021;
        int WM_900022 = 900022;
        int WM_900023 = 900023;
        int WM_900024 = 900024;
        int WM_900025 = 900025;
        int WM_900026 = 900026;


        /**
         * This group counts downward from 999999. Values such as 999993 through 999988, 999983,
         * 999972, 999963 and 999962 are held by no field.
         */
        int WM_999999 = 999999;
        int WM_999998 = 999998;
        int WM_999997 = 999997;
        int WM_999996 = 999996;
        int WM_999995 = 999995;
        int WM_999994 = 999994;
        int WM_999987 = 999987;
        int WM_999986 = 999986;
        int WM_999985 = 999985;
        int WM_999984 = 999984;
        int WM_999982 = 999982;
        int WM_999981 = 999981;
        int WM_999980 = 999980;
        int WM_999979 = 999979;
        int WM_999978 = 999978;
        int WM_999977 = 999977;
        int WM_999976 = 999976;
        int WM_999975 = 999975;
        int WM_999974 = 999974;
        int WM_999973 = 999973;
        int WM_999971 = 999971;
        int WM_999970 = 999970;
        int WM_999969 = 999969;
        int WM_999968 = 999968;
        int WM_999967 = 999967;
        int WM_999966 = 999966;
        int WM_999965 = 999965;
        int WM_999964 = 999964;

        int WM_999961 = 999961;
        int WM_999960 = 999960;
        int WM_999959 = 999959;
        int WM_999958 = 999958;
        int WM_999957 = 999957;
        int WM_999956 = 999956;
        int WM_999955 = 999955;
        int WM_999954 = 999954;
        int WM_999953 = 999953;
        /**
         * Codes in this series step by a thousand, and a few take small offsets for finer cases,
         * such as 904001 and 910001 to 910002.
         */
        int WM_901000 = 901000;
        int WM_902000 = 902000;
        int WM_903000 = 903000;
        int WM_904000 = 904000;
        int WM_904001 = 904001;
        int WM_905000 = 905000;
        int WM_906000 = 906000;
        int WM_907000 = 907000;
        int WM_908000 = 908000;
        int WM_909000 = 909000;
        int WM_910000 = 910000;
        int WM_910001 = 910001;
        int WM_910002 = 910002;
        int WM_911000 = 911000;

    }

    /**
     * error msg
     */
    public interface Msg {
        /**
         * These fields are set by a method call, so they are not compile-time constants. Each is
         * computed once, when Msg is initialized on first access to any of its fields, and is then
         * read as a stored String. If that initialization throws, Java marks Msg as failed and
         * every later access throws NoClassDefFoundError.
         */
        String WM_200006 = dexg.dexa("");
        String WM_200012 = dexg.dexa("");
        String WM_200013 = dexg.dexa("");
        String WM_200015 = dexg.dexa("");
        String WM_200016 = dexg.dexa("");
        String WM_200017 = dexg.dexa("");
        String WM_200018 = dexg.dexa("");
        String WM_200019 = dexg.dexa("");
        String WM_200021 = dexg.dexa("");
        String WM_200022 = dexg.dexa("");
        String WM_200023 = dexg.dexa("");
        String WM_200025 = dexg.dexa("");
        String WM_200026 = dexg.dexa("");
        String WM_200027 = dexg.dexa("");

        /**
         * Each field in this block matches a Code field of the same name in the 9000xx group, up
         * to WM_900025.
         */
        String WM_900000 = dexg.dexa("");
        String WM_900001 = dexg.dexa("");
        String WM_900002 = dexg.dexa("");
        String WM_900003 = dexg.dexa("");
        String WM_900004 = dexg.dexa("");
        String WM_900005 = dexg.dexa("");
        String WM_900006 = dexg.dexa("");
        String WM_900007 = dexg.dexa("");
        String WM_900008 = dexg.dexa("");
        String WM_900010 = dexg.dexa("");
        String WM_900011 = dexg.dexa("");
        String WM_900012 = dexg.dexa("");
        String WM_900013 = dexg.dexa("");
        String WM_900014 = dexg.dexa("");
        String WM_900015 = dexg.dexa("");
        String WM_900016 = dexg.dexa("");
        String WM_900017 = dexg.dexa("");
        String WM_900018 = dexg.dexa("");
        String WM_900019 = dexg.dexa("");
        String WM_900020 = dexg.dexa("");
        String WM_900021 = dexg.dexa("");
        String WM_900022 = dexg.dexa("");
        String WM_900023 = dexg.dexa("");
        String WM_900024 = dexg.dexa("");
        String WM_900025 = dexg.dexa("");


        /**
         * These follow the same descending order and gaps as the 9999xx group in Code.
         */
        String WM_999999 = dexg.dexa("");
        String WM_999998 = dexg.dexa("");
        String WM_999997 = dexg.dexa("");
        String WM_999996 = dexg.dexa("");
        String WM_999995 = dexg.dexa("");
        String WM_999994 = dexg.dexa("");
        String WM_999987 = dexg.dexa("");
        String WM_999986 = dexg.dexa("");
        String WM_999985 = dexg.dexa("");
        String WM_999984 = dexg.dexa("");
        String WM_999982 = dexg.dexa("");
        String WM_999981 = dexg.dexa("");
        String WM_999980 = dexg.dexa("");
        String WM_999979 = dexg.dexa("");
        String WM_999978 = dexg.dexa("");
        String WM_999977 = dexg.dexa("");
        String WM_999976 = dexg.dexa("");
        String WM_999975 = dexg.dexa("");
        String WM_999974 = dexg.dexa("");
        String WM_999973 = dexg.dexa("");
        String WM_999971 = dexg.dexa("");
        String WM_999970 = dexg.dexa("");
        String WM_999969 = dexg.dexa("");
        String WM_999968 = dexg.dexa("");
        String WM_999967 = dexg.dexa("");
        String WM_999966 = dexg.dexa("");
        String WM_999965 = dexg.dexa("");
        String WM_999964 = dexg.dexa("");

        String WM_999961 = dexg.dexa("");
        String WM_999960 = dexg.dexa("");
        String WM_999959 = dexg.dexa("");
        String WM_999958 = dexg.dexa("");
        String WM_999957 = dexg.dexa("");
        String WM_999956 = dexg.dexa("");
        String WM_999955 = dexg.dexa("");
        String WM_999954 = dexg.dexa("");

        /**
         * The thousand-stepped messages pair by name with Code's 9x1000 series, including the
         * 910001 and 910002 sub-codes.
         */
        String WM_901000 = dexg.dexa("");
        String WM_902000 = dexg.dexa("");
        String WM_903000 = dexg.dexa("");
        String WM_904000 = dexg.dexa("");
        String WM_905000 = dexg.dexa("");
        String WM_906000 = dexg.dexa("");
        String WM_907000 = dexg.dexa("");
        String WM_908000 = dexg.dexa("");
        String WM_909000 = dexg.dexa("");
        String WM_910000 = dexg.dexa("");
        String WM_910001 = dexg.dexa("");
        String WM_910002 = dexg.dexa("");
        String WM_911000 = dexg.dexa("");
    }
}
