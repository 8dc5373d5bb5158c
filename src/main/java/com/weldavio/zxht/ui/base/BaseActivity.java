package com.weldavio.zxht.ui.base;

import android.support.v4.app.FragmentActivity;

/**
 * Common parent of the app's screens. The screens use only the Activity API; the parent is a
 * support FragmentActivity so that a screen can also host BaseFragment pages (support fragments),
 * as the tab host does.
 */
public class BaseActivity extends FragmentActivity {
}
