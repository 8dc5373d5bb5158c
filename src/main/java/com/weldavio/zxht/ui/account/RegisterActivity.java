/*
 * Shows the registration chooser: tapping the phone panel or tab opens PhoneRegisterActivity_, and
 * tapping the email panel or tab opens EmailRegisterActivity_. showPhoneTab and showEmailTab
 * switch which tab's panel, content, label and hint are visible. The session listener is added in
 * initViews and removed in onDestroy.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.idverify1_layout)
public class RegisterActivity extends Activity {
    @ViewById TextView titleText;
    @ViewById TextView subtitleText;
    @ViewById TextView phoneTabTitle;
    @ViewById TextView phoneTabPanel;
    @ViewById TextView phoneTabContent;
    @ViewById TextView emailTabPanel;
    @ViewById TextView emailTabContent;
    @ViewById TextView phoneTabLabel;
    @ViewById TextView emailTabLabel;
    @ViewById TextView phoneHint;
    @ViewById TextView emailHint;

    /**
     * Kept in a field so onDestroy can remove the same instance that initViews added to the
     * AccountChangeNotifier singleton.
     */
    AccountChangeListener sessionListener = new RegisterFinishListener(this);

    @AfterViews
    public void initViews() {
        AccountChangeNotifier.getInstance().addListener(sessionListener);

        titleText.setText(getString(R.string.register_titlefs));
        subtitleText.setText(getString(R.string.register_zhucefs));
        phoneTabTitle.setText(getString(R.string.register_zhucezh));
        phoneTabLabel.setText(getString(R.string.register_phonezc));
        emailTabLabel.setText(getString(R.string.register_emailzc));
    }

    @Click(R.id.p2t_btn_left)
    public void onBackClick() {
        finish();
    }

    @Click(R.id.register_zcpanel)
    public void onPhoneRegisterClick() {
        Intent intent = new Intent(this, PhoneRegisterActivity_.class);
        startActivity(intent);
    }

    @Click(R.id.register_tab1)
    public void onPhoneTabClick() {
        Intent intent = new Intent(this, PhoneRegisterActivity_.class);
        startActivity(intent);
        // The new screen starts first, and the tab state is switched afterwards, so this screen
        // already shows the phone tab when the user comes back.
        showPhoneTab();
    }

    @Click(R.id.register_emailzcpanel)
    public void onEmailRegisterClick() {
        Intent intent = new Intent(this, EmailRegisterActivity_.class);
        startActivity(intent);
        // Same order for email: the visible tab switches after the email registration screen is
        // launched.
        showEmailTab();
    }

    @Click(R.id.register_tab2)
    public void onEmailTabClick() {
        Intent intent = new Intent(this, EmailRegisterActivity_.class);
        startActivity(intent);
    }

    private void showEmailTab() {
        // Panels and content swap so only the email ones show, while both labels are hidden and
        // both hints are shown in their place.
        phoneTabPanel.setVisibility(View.GONE);
        emailTabPanel.setVisibility(View.VISIBLE);
        phoneTabLabel.setVisibility(View.GONE);
        phoneHint.setVisibility(View.VISIBLE);
        phoneTabContent.setVisibility(View.GONE);
        emailTabContent.setVisibility(View.VISIBLE);
        emailTabLabel.setVisibility(View.GONE);
        emailHint.setVisibility(View.VISIBLE);
        phoneHint.setText(getString(R.string.register_phonezc));
        emailHint.setText(getString(R.string.register_emailzc));
    }

    private void showPhoneTab() {
        // Mirror of showEmailTab: the phone panel and content show, and the labels replace the
        // hints on both tabs.
        phoneTabPanel.setVisibility(View.VISIBLE);
        emailTabPanel.setVisibility(View.GONE);
        phoneTabLabel.setVisibility(View.VISIBLE);
        phoneHint.setVisibility(View.GONE);
        phoneTabContent.setVisibility(View.VISIBLE);
        emailTabContent.setVisibility(View.GONE);
        emailTabLabel.setVisibility(View.VISIBLE);
        emailHint.setVisibility(View.GONE);
        phoneTabLabel.setText(getString(R.string.register_phonezc));
        emailTabLabel.setText(getString(R.string.register_emailzc));
    }

    @Override
    protected void onDestroy() {
        AccountChangeNotifier.getInstance().removeListener(sessionListener);
        super.onDestroy();
    }
}
