/*
 * Subclass that binds PhoneFindPwdActivity's view fields and click handlers from the idverify2
 * layout and offers an IntentBuilder for starting it. onCreate makes its own OnViewChangedNotifier
 * current while registering itself, then inflates the layout. Each setContentView override fires
 * the notifier, which calls onViewChanged to look up the views, attach listeners and finally run
 * initViews. IntentBuilder chooses how to launch the screen from whichever context, fragment or
 * support fragment it was built with.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneFindPwdActivity_
    extends PhoneFindPwdActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Calling notifyViewChanged on this notifier is what triggers onViewChanged for this activity.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injectExtras registers with whichever notifier is current, so injector is swapped in
        // first and the previous one is restored after super.onCreate, leaving other screens'
        // notifiers unchanged.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Inflating here, after the listener is registered, is what makes the views bind; calling
        // setContentView before registration would notify no one.
        setContentView(R.layout.idverify2_layout);
    }

    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public static PhoneFindPwdActivity_.IntentBuilder intentBuilder(Context context) {
        return new PhoneFindPwdActivity_.IntentBuilder(context);
    }

    public static PhoneFindPwdActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new PhoneFindPwdActivity_.IntentBuilder(fragment);
    }

    public static PhoneFindPwdActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new PhoneFindPwdActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        getCodeText = ((TextView) hasViews.findViewById(R.id.tvHuoqyzm));
        // confirmIcon and the next-step click listener both use the idverify2_queren view.
        confirmIcon = ((ImageView) hasViews.findViewById(R.id.idverify2_queren));
        titleText = ((TextView) hasViews.findViewById(R.id.p2t_txt_title));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.idverify2_et1));
        codeEdit = ((EditText) hasViews.findViewById(R.id.idverify2_et2));
        {
            View view = hasViews.findViewById(R.id.p2t_btn_left);
            // A view missing from the layout gets no listener rather than causing a null
            // dereference.
            if (view!= null) {
                view.setOnClickListener(new PhoneFindPwdBackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tvHuoqyzm);
            if (view!= null) {
                view.setOnClickListener(new PhoneFindPwdGetCodeClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.idverify2_queren);
            if (view!= null) {
                view.setOnClickListener(new PhoneFindPwdNextClickListener(this));
            }
        }
        // Runs last because initViews dereferences titleText, phoneEdit and codeEdit, which are
        // set only by the lookups above.
        initViews();
    }

    public static class IntentBuilder {

        private final Intent intent;

        private Context context;

        private android.support.v4.app.Fragment supportFragment;

        private Fragment fragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, PhoneFindPwdActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The fragment's activity supplies the context for both the intent and start().
            context = fragment.getActivity();
            intent = new Intent(context, PhoneFindPwdActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, PhoneFindPwdActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public PhoneFindPwdActivity_.IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        /**
         * Launches through the stored context, so no result is delivered back.
         */
        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the framework fragment, so results return to the
            // fragment. With neither, it uses the context as an Activity, and a context that is
            // not an Activity falls back to a plain start with no result.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    if ((context instanceof Activity)) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }

    }

}
