/*
 * Lets the user choose phone or email verification before changing or binding a contact. initViews
 * registers an account-change listener, which onDestroy removes, and sets the texts from two
 * static InfoPreferences values. loadBindingState then picks which rows to show from the phonenum
 * and email intent extras. Phone taps open InfoEditPhoneMoblie2Activity_ and email taps open
 * InfoEditPhoneEmail2Activity_, each only when the matching value is non-empty; otherwise a toast
 * says nothing is bound. showPhoneBindingLayout and showEmailBindingLayout set the visibility of
 * the same eight views, so calling either fully replaces the other's state.
 */
package com.weldavio.zxht.ui.info.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.account.AccountChangeListener;
import com.weldavio.zxht.ui.account.AccountChangeNotifier;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.info.InfoPreferences;
import com.weldavio.zxht.util.StringUtils2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.forgetpassword1_layout)
public class InfoEditPhone1Activity extends BaseActivity {

    @ViewById
    TextView titleText;
    @ViewById
    TextView hintText;
    @ViewById
    TextView phoneOptionText;
    @ViewById
    TextView phoneVerifyText;
    @ViewById
    TextView emailOptionText;
    @ViewById
    TextView phoneLabel;
    @ViewById
    TextView emailLabel;
    @ViewById
    TextView phoneRow;
    @ViewById
    TextView phoneCheck;
    @ViewById
    TextView emailRow;
    @ViewById
    TextView emailCheck;

    protected static final String TAG = "InfoEditPhone1Activity";
    /**
     * Both are filled from intent extras in loadBindingState and checked with StringUtils2.isEmpty
     * before any screen is opened.
     */
    private String phoneNumber = null;
    private String email = null;
    AccountChangeListener accountListener = new Phone1FinishListener(this);

    @AfterViews
    public void initViews() {
        AccountChangeNotifier.getInstance().addListener(this.accountListener);
        this.titleText.setText(getString(R.string.qxz_idyz_yzfs));
        // Nonzero picks the bind wording and zero picks the edit wording; the three option texts
        // are the same in both branches, and only the hint differs.
        if (InfoPreferences.phoneEmailBangding != 0) {
            this.phoneOptionText.setText(getString(R.string.idyz_yzfs));
            this.phoneVerifyText.setText(getString(R.string.register_phoneyz));
            this.emailOptionText.setText(getString(R.string.register_emailyz));
            // A value of 1 selects the phone hint; any other value selects the email hint.
            if (InfoPreferences.phoneEmailBtn == 1) {
                this.hintText.setText(getString(R.string.infobangdingphone_step3));
            } else {
                this.hintText.setText(getString(R.string.infobangdingemail_step3));
            }
        } else {
            this.phoneOptionText.setText(getString(R.string.idyz_yzfs));
            this.phoneVerifyText.setText(getString(R.string.register_phoneyz));
            this.emailOptionText.setText(getString(R.string.register_emailyz));
            if (InfoPreferences.phoneEmailBtn == 1) {
                this.hintText.setText(getString(R.string.infoeditphone_step3));
            } else {
                this.hintText.setText(getString(R.string.infoeditemail_step3));
            }
        }
        loadBindingState();
    }

    private void loadBindingState() {
        Intent intent = getIntent();
        this.phoneNumber = intent.getStringExtra("phonenum");
        this.email = intent.getStringExtra("email");
        // Phone takes priority: with both extras present only the phone layout is applied, and
        // with both empty neither method runs, leaving the layout file's own visibility.
        if (!StringUtils2.isEmpty(this.phoneNumber)) {
            showPhoneBindingLayout();
        } else if (!StringUtils2.isEmpty(this.email)) {
            showEmailBindingLayout();
        }
    }

    @Click(R.id.back)
    public void onBackClicked() {
        finish();
    }

    @Click(R.id.item_password)
    public void onPhoneEditClicked() {
        if (!StringUtils2.isEmpty(this.phoneNumber)) {
            startActivity(new Intent(this, InfoEditPhoneMoblie2Activity_.class));
        } else {
            ToastUtil.showToast(this, R.string.infoperson_nobangbingphone);
        }
    }

    /**
     * Same check as onPhoneEditClicked, but it also reapplies the phone layout after starting the
     * next screen.
     */
    @Click(R.id.edit_password)
    public void onPhoneEditAndRefreshClicked() {
        if (!StringUtils2.isEmpty(this.phoneNumber)) {
            startActivity(new Intent(this, InfoEditPhoneMoblie2Activity_.class));
            showPhoneBindingLayout();
        } else {
            ToastUtil.showToast(this, R.string.infoperson_nobangbingphone);
        }
    }

    /**
     * Reapplies the email layout after launching; onEmailChangeClicked opens the same screen
     * without touching visibility.
     */
    @Click(R.id.item_cord)
    public void onEmailEditClicked() {
        if (!StringUtils2.isEmpty(this.email)) {
            startActivity(new Intent(this, InfoEditPhoneEmail2Activity_.class));
            showEmailBindingLayout();
        } else {
            ToastUtil.showToast(this, R.string.infoperson_nobangbingemail);
        }
    }

    @Click(R.id.edit_cord)
    public void onEmailChangeClicked() {
        if (!StringUtils2.isEmpty(this.email)) {
            startActivity(new Intent(this, InfoEditPhoneEmail2Activity_.class));
        } else {
            ToastUtil.showToast(this, R.string.infoperson_nobangbingemail);
        }
    }

    /**
     * Mirror of showPhoneBindingLayout: every view it toggles gets the opposite visibility there,
     * e.g. phoneRow is GONE here and VISIBLE there.
     */
    private void showEmailBindingLayout() {
        this.phoneRow.setVisibility(View.GONE);
        this.emailRow.setVisibility(View.VISIBLE);
        this.phoneVerifyText.setVisibility(View.GONE);
        this.phoneLabel.setVisibility(View.VISIBLE);
        this.phoneCheck.setVisibility(View.GONE);
        this.emailCheck.setVisibility(View.VISIBLE);
        this.emailOptionText.setVisibility(View.GONE);
        this.emailLabel.setVisibility(View.VISIBLE);
        // Here the two label texts are set, whereas the phone layout sets phoneVerifyText and
        // emailOptionText instead.
        this.phoneLabel.setText(getString(R.string.register_phoneyz));
        this.emailLabel.setText(getString(R.string.register_emailyz));
    }

    /**
     * Shows the phone row, its check mark, phoneVerifyText and emailOptionText, and hides the
     * email row, its check mark and both labels.
     */
    private void showPhoneBindingLayout() {
        this.phoneRow.setVisibility(View.VISIBLE);
        this.emailRow.setVisibility(View.GONE);
        this.phoneVerifyText.setVisibility(View.VISIBLE);
        this.phoneLabel.setVisibility(View.GONE);
        this.phoneCheck.setVisibility(View.VISIBLE);
        this.emailCheck.setVisibility(View.GONE);
        this.emailOptionText.setVisibility(View.VISIBLE);
        this.emailLabel.setVisibility(View.GONE);
        this.phoneVerifyText.setText(getString(R.string.register_phoneyz));
        this.emailOptionText.setText(getString(R.string.register_emailyz));
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener added in initViews.
        AccountChangeNotifier.getInstance().removeListener(this.accountListener);
        super.onDestroy();
    }
}
