package com.weldavio.zxht.util;

import android.content.Context;

/**
 * Keeps the application context for the screens that hand it over.
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private Context context;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }
}
