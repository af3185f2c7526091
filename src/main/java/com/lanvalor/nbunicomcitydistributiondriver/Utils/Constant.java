package com.lanvalor.nbunicomcitydistributiondriver.Utils;

import android.content.SharedPreferences;

import com.lanvalor.nbunicomcitydistributiondriver.base.BaseApplication;

/**
 * The app's stored state: settings, the login session, account data and the push history, each
 * kept under its own key in the "driver" SharedPreferences so it survives restarts. Unset strings
 * read as "" (never null, callers call equals() on them), unset numbers as 0.
 */
public class Constant {

    /** The default branch code, used when none is stored. */
    public static final String partyGroupCode = "213cb4daf55d46e990dbb3070c5a129d";

    private static SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences("driver", 0);
    }

    private static String getString(String key) {
        return sp().getString(key, "");
    }

    private static void putString(String key, String value) {
        sp().edit().putString(key, value == null ? "" : value).apply();
    }

    private static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    private static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    private static long getLong(String key) {
        return sp().getLong(key, 0);
    }

    private static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    // Settings: the backend base URL and the branch code (also a JPush tag).
    public static String getBaseURL() { return getString("BaseURL"); }
    public static void setBaseURL(String v) { putString("BaseURL", v); }
    public static String getBranchCode() { return getString("BranchCode"); }
    public static void setBranchCode(String v) { putString("BranchCode", v); }
    /** The branch's service phone shown on the personal tab. */
    public static String getMobilePhone() { return getString("MobilePhone"); }
    public static void setMobilePhone(String v) { putString("MobilePhone", v); }

    // The login session: an empty token means logged out; code is the driver's user code.
    public static String getToken() { return getString("Token"); }
    public static void setToken(String v) { putString("Token", v); }
    public static String getCode() { return getString("Code"); }
    public static void setCode(String v) { putString("Code", v); }
    public static String getPhone() { return getString("Phone"); }
    public static void setPhone(String v) { putString("Phone", v); }
    /** "0" driver, "1" team leader, "2" team driver. */
    public static String getDriverType() { return getString("DriverType"); }
    public static void setDriverType(String v) { putString("DriverType", v); }
    /** 3 means authenticated. */
    public static int getCAuthStatus() { return getInt("CAuthStatus"); }
    public static void setCAuthStatus(int v) { putInt("CAuthStatus", v); }
    public static void setDeviceid(String v) { putString("Deviceid", v); }
    public static void setOilPayType(String v) { putString("OilPayType", v); }
    public static void setPayconfigValue(String v) { putString("PayconfigValue", v); }

    // Account data copied from UserCenter.
    public static void setAliName(String v) { putString("AliName", v); }
    public static void setAlipayAccount(String v) { putString("AlipayAccount", v); }
    public static void setWechatName(String v) { putString("WechatName", v); }
    public static void setAopenId(String v) { putString("AopenId", v); }
    public static void setBond(String v) { putString("Bond", v); }
    /** The account balance (the key name is historical). */
    public static void setBranch(String v) { putString("Branch", v); }

    // AMap track service, terminal and track ids; 0 means none.
    public static long getServiceId() { return getLong("ServiceId"); }
    public static void setServiceId(long v) { putLong("ServiceId", v); }
    public static long getTerminalId() { return getLong("TerminalId"); }
    public static void setTerminalId(long v) { putLong("TerminalId", v); }
    public static long getTrackId() { return getLong("TrackId"); }
    public static void setTrackId(long v) { putLong("TrackId", v); }

    /** The last location fix as "longitude,latitude". */
    public static String getCurrLonLat() { return getString("CurrLonLat"); }
    public static void setCurrLonLat(String v) { putString("CurrLonLat", v); }
    /** The raw AreaProvince response. */
    public static void setAllAddressBean(String v) { putString("AllAddressBean", v); }
    /** The push history as PushDataBean JSON. */
    public static String getPushbean() { return getString("Pushbean"); }
    public static void setPushbean(String v) { putString("Pushbean", v); }
    /** 1 once the start agreement was accepted. */
    public static int getIsFirst() { return getInt("IsFirst"); }
    public static void setIsFirst(int v) { putInt("IsFirst", v); }
    /** Position of the floating navigation icon; 0 means unset. */
    public static int getSuspendwidth() { return getInt("Suspendwidth"); }
    public static void setSuspendwidth(int v) { putInt("Suspendwidth", v); }
    public static int getSuspendhight() { return getInt("Suspendhight"); }
    public static void setSuspendhight(int v) { putInt("Suspendhight", v); }
}
