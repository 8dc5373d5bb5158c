/*
 * Displays the service-terms layout with its title set from a string resource and closes when the
 * title bar's back button is tapped.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.serviceterms_layout)
public class ServiceTermsActivity extends Activity {

    @ViewById TextView titleText;

    @AfterViews
    public void initViews() {
        // Runs after view binding, so titleText is already set.
        titleText.setText(getString(R.string.register_fuwutiaokun));
    }

    @Click(R.id.p2t_btn_left)
    public void onBackClick() {
        finish();
    }

}
