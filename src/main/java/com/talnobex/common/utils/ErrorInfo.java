package com.talnobex.common.utils;

import com.talnobex.WmUtil;

public class ErrorInfo {
    /**
     * error code
     */
    public interface Code {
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


        int WM_900000 = 900000;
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
        String WM_200006 = WmUtil.decode("");
        String WM_200012 = WmUtil.decode("");
        String WM_200013 = WmUtil.decode("");
        String WM_200015 = WmUtil.decode("");
        String WM_200016 = WmUtil.decode("");
        String WM_200017 = WmUtil.decode("");
        String WM_200018 = WmUtil.decode("");
        String WM_200019 = WmUtil.decode("");
        String WM_200021 = WmUtil.decode("");
        String WM_200022 = WmUtil.decode("");
        String WM_200023 = WmUtil.decode("");
        String WM_200025 = WmUtil.decode("");
        String WM_200026 = WmUtil.decode("");
        String WM_200027 = WmUtil.decode("");

        String WM_900000 = WmUtil.decode("");
        String WM_900001 = WmUtil.decode("");
        String WM_900002 = WmUtil.decode("");
        String WM_900003 = WmUtil.decode("");
        String WM_900004 = WmUtil.decode("");
        String WM_900005 = WmUtil.decode("");
        String WM_900006 = WmUtil.decode("");
        String WM_900007 = WmUtil.decode("");
        String WM_900008 = WmUtil.decode("");
        String WM_900010 = WmUtil.decode("");
        String WM_900011 = WmUtil.decode("");
        String WM_900012 = WmUtil.decode("");
        String WM_900013 = WmUtil.decode("");
        String WM_900014 = WmUtil.decode("");
        String WM_900015 = WmUtil.decode("");
        String WM_900016 = WmUtil.decode("");
        String WM_900017 = WmUtil.decode("");
        String WM_900018 = WmUtil.decode("");
        String WM_900019 = WmUtil.decode("");
        String WM_900020 = WmUtil.decode("");
        String WM_900021 = WmUtil.decode("");
        String WM_900022 = WmUtil.decode("");
        String WM_900023 = WmUtil.decode("");
        String WM_900024 = WmUtil.decode("");
        String WM_900025 = WmUtil.decode("");


        String WM_999999 = WmUtil.decode("");
        String WM_999998 = WmUtil.decode("");
        String WM_999997 = WmUtil.decode("");
        String WM_999996 = WmUtil.decode("");
        String WM_999995 = WmUtil.decode("");
        String WM_999994 = WmUtil.decode("");
        String WM_999987 = WmUtil.decode("");
        String WM_999986 = WmUtil.decode("");
        String WM_999985 = WmUtil.decode("");
        String WM_999984 = WmUtil.decode("");
        String WM_999982 = WmUtil.decode("");
        String WM_999981 = WmUtil.decode("");
        String WM_999980 = WmUtil.decode("");
        String WM_999979 = WmUtil.decode("");
        String WM_999978 = WmUtil.decode("");
        String WM_999977 = WmUtil.decode("");
        String WM_999976 = WmUtil.decode("");
        String WM_999975 = WmUtil.decode("");
        String WM_999974 = WmUtil.decode("");
        String WM_999973 = WmUtil.decode("");
        String WM_999971 = WmUtil.decode("");
        String WM_999970 = WmUtil.decode("");
        String WM_999969 = WmUtil.decode("");
        String WM_999968 = WmUtil.decode("");
        String WM_999967 = WmUtil.decode("");
        String WM_999966 = WmUtil.decode("");
        String WM_999965 = WmUtil.decode("");
        String WM_999964 = WmUtil.decode("");

        String WM_999961 = WmUtil.decode("");
        String WM_999960 = WmUtil.decode("");
        String WM_999959 = WmUtil.decode("");
        String WM_999958 = WmUtil.decode("");
        String WM_999957 = WmUtil.decode("");
        String WM_999956 = WmUtil.decode("");
        String WM_999955 = WmUtil.decode("");
        String WM_999954 = WmUtil.decode("");

        String WM_901000 = WmUtil.decode("");
        String WM_902000 = WmUtil.decode("");
        String WM_903000 = WmUtil.decode("");
        String WM_904000 = WmUtil.decode("");
        String WM_905000 = WmUtil.decode("");
        String WM_906000 = WmUtil.decode("");
        String WM_907000 = WmUtil.decode("");
        String WM_908000 = WmUtil.decode("");
        String WM_909000 = WmUtil.decode("");
        String WM_910000 = WmUtil.decode("");
        String WM_910001 = WmUtil.decode("");
        String WM_910002 = WmUtil.decode("");
        String WM_911000 = WmUtil.decode("");
    }
}
