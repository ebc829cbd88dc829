/*
 * Gives static access to one app-private preferences file; init must run before getString, because
 * prefs stays null until then and the read would throw.
 */
package com.pelridex.union.sdk.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存最近一次拉取成功的广告配置
 */
final class ConfigPrefs {
    static SharedPreferences prefs;

    private ConfigPrefs() {
    }

    static void init(Context context) {
        prefs = context.getSharedPreferences("union_ad_config", Context.MODE_PRIVATE);
    }

    static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
