/*
 * Subclass of EmailRegisterActivity that wires its layout fields and click handlers and offers an
 * IntentBuilder to launch it. onCreate installs its own OnViewChangedNotifier while registering
 * itself, restores the previous one, and then sets the content view. Each setContentView overload
 * calls notifyViewChanged, which leads to onViewChanged. onViewChanged finds every view by id,
 * attaches the click listeners and finally calls initViews. So the base class fields are filled
 * only after a content view is set.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmailRegisterActivity_
    extends EmailRegisterActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Holds this activity's view-change registration. notifyViewChanged on it calls onViewChanged.
     */
    private final OnViewChangedNotifier androidHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was installed, so the static registration
        // in initHelper lands on androidHelper. The old notifier is restored right after
        // super.onCreate.
        OnViewChangedNotifier previousAndroidHelper = OnViewChangedNotifier.replaceNotifier(androidHelper);
        initHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAndroidHelper);
        // Called after the notifier is restored. It triggers view binding through the override
        // below.
        setContentView(R.layout.register_email_layout);
    }

    private void initHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this)
        ;
    }

    @Override
	public void setContentView(int layoutResID) {
        // super must run first so the layout's views exist before onViewChanged looks them up.
        super.setContentView(layoutResID);
        androidHelper.notifyViewChanged(this);
    }

    @Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        androidHelper.notifyViewChanged(this);
    }

    @Override
	public void setContentView(View view) {
        super.setContentView(view);
        androidHelper.notifyViewChanged(this);
    }

    public static EmailRegisterActivity_.IntentBuilder intentFor(Context context) {
        return new EmailRegisterActivity_.IntentBuilder(context);
    }

    public static EmailRegisterActivity_.IntentBuilder intentFor(Fragment fragment) {
        return new EmailRegisterActivity_.IntentBuilder(fragment);
    }

    public static EmailRegisterActivity_.IntentBuilder intentFor(android.support.v4.app.Fragment supportFragment) {
        return new EmailRegisterActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * The casts assume the layout's view types. An id missing from the layout leaves its field
     * null, and that view gets no click listener.
     */
    @Override
	public void onViewChanged(HasViews finder) {
        this.passwordInput = ((EditText) finder.findViewById(R.id.register_et3));
        this.codeInput = ((EditText) finder.findViewById(R.id.register_et2));
        this.emailInput = ((EditText) finder.findViewById(R.id.register_et1));
        this.agreeIcon = ((ImageView) finder.findViewById(R.id.iv_tongyi));
        this.getCodeButton = ((TextView) finder.findViewById(R.id.register_yanzheng));
        this.titleView = ((TextView) finder.findViewById(R.id.p2t_txt_title));
        this.termsLink = ((TextView) finder.findViewById(R.id.register_tongyizs));
        this.hidePasswordIcon = ((ImageView) finder.findViewById(R.id.register_jizmm2));
        this.registerButton = ((Button) finder.findViewById(R.id.register_zhuce));
        this.showPasswordIcon = ((ImageView) finder.findViewById(R.id.register_jizmm1));
        {
            View view = finder.findViewById(R.id.register_jizmm1);
            if (view!= null) {
                view.setOnClickListener(new EmailRegisterShowPasswordClick(this));
            }
        }
        {
            View view = finder.findViewById(R.id.register_yanzheng);
            if (view!= null) {
                view.setOnClickListener(new EmailRegisterSendCodeClick(this));
            }
        }
        {
            View view = finder.findViewById(R.id.register_jizmm2);
            if (view!= null) {
                view.setOnClickListener(new EmailRegisterHidePasswordClick(this));
            }
        }
        {
            View view = finder.findViewById(R.id.register_tongyizs);
            if (view!= null) {
                view.setOnClickListener(new EmailRegisterTermsClick(this));
            }
        }
        {
            View view = finder.findViewById(R.id.p2t_btn_left);
            if (view!= null) {
                view.setOnClickListener(new EmailRegisterBackClick(this));
            }
        }
        {
            View view = finder.findViewById(R.id.iv_tongyi);
            if (view!= null) {
                view.setOnClickListener(new EmailRegisterAgreeClick(this));
            }
        }
        {
            View view = finder.findViewById(R.id.register_zhuce);
            if (view!= null) {
                view.setOnClickListener(new EmailRegisterSubmitClick(this));
            }
        }
        // Runs last, because initViews uses titleView, termsLink and emailInput, which are only
        // set above.
        initViews();
    }

    /**
     * Always targets EmailRegisterActivity_. It keeps whichever caller it was built from so
     * startForResult can route the result back.
     */
    public static class IntentBuilder {

        private final Intent intent;
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;
        private Context context;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, EmailRegisterActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, EmailRegisterActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, EmailRegisterActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public EmailRegisterActivity_.IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        /**
         * Always starts through the stored context, even when the builder was made from a
         * fragment, so no result is delivered.
         */
        public void start() {
            context.startActivity(intent);
        }

        /**
         * Tries the support fragment first, then the framework fragment, then an Activity context.
         * A builder made from a non-Activity context, such as the application context, starts the
         * screen without asking for a result.
         */
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }

    }

}
