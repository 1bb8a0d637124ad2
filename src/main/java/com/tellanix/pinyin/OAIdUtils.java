package com.tellanix.pinyin;

import android.provider.Settings;

public class OAIdUtils {
    // The OAID where the system publishes it, else an empty string.
    public static String getOAId() {
        String oaid = Settings.Global.getString(AppActivity.app.getContentResolver(), "pps_oaid");
        return oaid == null ? "" : oaid;
    }
}
