package com.lanvalor.nbunicomcitydistributiondriver.Utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The device's own phone number, as far as the SIM reports it. */
public class PhoneInfo {
    private final Context context;

    public PhoneInfo(Context context) {
        this.context = context;
    }

    /** The line-1 number, or null when there is none or READ_PHONE_STATE is missing. */
    public String getNativePhoneNumber() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }
}
