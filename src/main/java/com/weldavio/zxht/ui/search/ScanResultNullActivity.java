/*
 * Shown when a scanned keyword found no results. It keeps the keyword from the launching intent,
 * and the release button either opens the login prompt for a logged-out user or starts a new
 * want-to-buy request for that keyword. The head-bar back button closes the screen.
 */
package com.weldavio.zxht.ui.search;

import android.widget.Button;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.wantobuy.WanttobuyLauncher;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 
 * 扫描结果-未搜索到相关结果.NullActivity
 * 
 */
@EActivity(R.layout.scanresultnull_layout)
public class ScanResultNullActivity extends BaseActivity {

    public static final String EXTRA_SEARCH_CONTENT = "search_content";

    @ViewById
    TextView titleView;
    @ViewById
    Button actionButton;

    private String keyword;

    @AfterViews
    public void initViews() {
        titleView.setText(R.string.search_scan_result);
        // Read once views are bound; if the extra is missing it stays null and is passed as is to
        // startNewWanttobuy.
        keyword = getIntent().getStringExtra(EXTRA_SEARCH_CONTENT);
    }

    @Click(R.id.headbar_left)
    public void onBackClick() {
        finish();
    }

    @Click(R.id.release_want_tobuy)
    public void onBuyClick() {
        boolean isLoggedIn = InfoBuyerStorage.getInstance(this.getApplicationContext()).isLoggedIn();
        if (!isLoggedIn) {
            // 去登陆
            LoginPrompt login = new LoginPrompt();
            login.showPrompt(this);
        } else {
            WanttobuyLauncher.getInstance().startNewWanttobuy(this, keyword);
        }
    }
}
