/*
 * Wires the new want-to-buy form onto NewWanttobuyActivity through AndroidAnnotations view
 * notification. onCreate keeps this instance's lifecycleHelper current, with this activity
 * registered, across the parent's onCreate, restores the prior notifier, then inflates
 * new_wanttobuy_layout. That inflation fires onViewChanged, which binds fifteen views, gives seven
 * views click handlers that each receive this activity, and finally calls initData. IntentBuilder
 * supplies the Intent for opening this screen and chooses where a result is delivered.
 */
package com.weldavio.zxht.ui.wantobuy;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;

public final class NewWanttobuyActivity_
    extends NewWanttobuyActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Per-instance notifier; the static replaceNotifier calls make it the one registrations reach
     * during onCreate.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousLifecycleHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        // Must follow the swap above, otherwise this activity would register with whichever
        // notifier was current before.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
        // Setting the layout only after the parent's onCreate means fields such as priceEdit are
        // assigned here, after that method has returned.
        setContentView(R.layout.new_wanttobuy_layout);
    }

    private void initInjection(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after installing the view; a repeat call re-runs every binding,
        // creates new listener objects and calls initData again.
        lifecycleHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public View findViewById(int id) {
        // Delegates to the activity's own lookup, which is what HasViews requires of the finder.
        return super.findViewById(id);
    }

    public static NewWanttobuyActivity_ .IntentBuilder intentBuilder(Context context) {
        return new NewWanttobuyActivity_ .IntentBuilder(context);
    }

    public static NewWanttobuyActivity_ .IntentBuilder intentBuilder(Fragment fragment) {
        return new NewWanttobuyActivity_ .IntentBuilder(fragment);
    }

    public static NewWanttobuyActivity_ .IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new NewWanttobuyActivity_ .IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Lookups search the current content view; a missing id leaves its field null and a
        // mismatched view type throws ClassCastException.
        describeEdit = ((EditText) finder.findViewById(R.id.et_goods_describe));
        priceEdit = ((EditText) finder.findViewById(R.id.et_price));
        numberEdit = ((EditText) finder.findViewById(R.id.dialognowbuy_number));
        minusImage = ((ImageView) finder.findViewById(R.id.newaddinfo_jiansl));
        titleText = ((TextView) finder.findViewById(R.id.p2t_txt_title));
        typeNameText = ((TextView) finder.findViewById(R.id.tv_type_name));
        nameEdit = ((EditText) finder.findViewById(R.id.et_goods_name));
        outerLayout = ((RelativeLayout) finder.findViewById(R.id.rl_outter));
        picTipText = ((TextView) finder.findViewById(R.id.pic_tishi));
        plusImage = ((ImageView) finder.findViewById(R.id.newaddinfo_addsl));
        brandNameText = ((TextView) finder.findViewById(R.id.tv_brand_name));
        picLayout = ((LinearLayout) finder.findViewById(R.id.llPic));
        rmbText = ((TextView) finder.findViewById(R.id.tv_rmb));
        addPicImage = ((ImageView) finder.findViewById(R.id.ivAddPic));
        submitButton = ((Button) finder.findViewById(R.id.bt_entruebuy));
        {
            // Each click block looks the view up again and attaches a listener only when the view
            // exists, so an absent id is skipped instead of failing.
            View view = finder.findViewById(R.id.newaddinfo_jiansl);
            if (view!= null) {
                view.setOnClickListener(new NewWanttobuyMinusClickListener(this));
            }
        }
        {
            // tv_type_name is both bound to typeNameText above and made clickable; the listener
            // holds this activity.
            View view = finder.findViewById(R.id.tv_type_name);
            if (view!= null) {
                view.setOnClickListener(new NewWanttobuyShowTypeDialogClickDelegate(this));
            }
        }
        {
            View view = finder.findViewById(R.id.ivAddPic);
            if (view!= null) {
                view.setOnClickListener(new NewWanttobuyAddPicClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.newaddinfo_addsl);
            if (view!= null) {
                view.setOnClickListener(new NewWanttobuyPlusClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.bt_entruebuy);
            if (view!= null) {
                view.setOnClickListener(new NewWanttobuySubmitClickDelegate(this));
            }
        }
        {
            View view = finder.findViewById(R.id.tv_brand_name);
            if (view!= null) {
                view.setOnClickListener(new NewWanttobuyShowBrandDialogClickDelegate(this));
            }
        }
        {
            // p2t_btn_left is not stored in a field; it is found only to attach the back listener.
            View view = finder.findViewById(R.id.p2t_btn_left);
            if (view!= null) {
                view.setOnClickListener(new NewWanttobuyBackClickListener(this));
            }
        }
        // Called after all fifteen fields and seven listeners are in place.
        initData();
    }

    public static class IntentBuilder {

        private Context context;
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, NewWanttobuyActivity_ .class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The fragment's host activity becomes the context for the Intent.
            context = fragment.getActivity();
            intent = new Intent(context, NewWanttobuyActivity_ .class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, NewWanttobuyActivity_ .class);
        }

        public Intent getIntent() {
            return intent;
        }

        /**
         * Overwrites existing flags; getIntent returns this same Intent object, so changes made
         * through either are shared.
         */
        public NewWanttobuyActivity_ .IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * The order decides who gets the result: support fragment, platform fragment, then an
         * Activity context; a plain Context just starts the screen.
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
