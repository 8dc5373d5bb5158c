/*
 * Binds NoFlashDetailActivity's fields and one click listener to no_flashing_goods_detail_layout
 * whenever content is set, and offers a builder for intents that open this screen. onCreate makes
 * injectionHelper the library's current notifier while super.onCreate runs, then sets the layout.
 * Each setContentView overload notifies injectionHelper, whose listener onViewChanged binds three
 * fields, wires one listener and calls initViews. IntentBuilder decides at launch time whether a
 * support fragment, a framework fragment or the context starts the activity.
 */
package com.weldavio.zxht.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.xlistview.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoFlashDetailActivity_
    extends NoFlashDetailActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be restored after the
        // parent's onCreate; anything registered in between goes to this instance's
        // injectionHelper.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        registerInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        // This runs after the old notifier is restored, which works because setContentView
        // notifies injectionHelper directly; this class has not yet assigned the bound fields
        // while super.onCreate runs above.
        setContentView(R.layout.no_flashing_goods_detail_layout);
    }

    private void registerInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change rebinds the fields, attaches a new listener and calls initViews
        // again.
        injectionHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static NoFlashDetailActivity_.IntentBuilder intentBuilder(Context context) {
        return new NoFlashDetailActivity_.IntentBuilder(context);
    }

    public static NoFlashDetailActivity_.IntentBuilder intentBuilder(android.app.Fragment fragment) {
        return new NoFlashDetailActivity_.IntentBuilder(fragment);
    }

    public static NoFlashDetailActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new NoFlashDetailActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A missing id leaves the field null, while a view of another type at that id throws
        // ClassCastException.
        this.actionButton = ((Button) finder.findViewById(R.id.p2t_btn_right));
        this.titleView = ((TextView) finder.findViewById(R.id.p2t_txt_title));
        this.listView = ((XListView) finder.findViewById(R.id.lv_buyer));
        View view = finder.findViewById(R.id.p2t_btn_left);
        if (view!= null) {
            view.setOnClickListener(new NoFlashClickListener(this));
        }
        // Called last, so it sees the bound fields and the listener already attached.
        initViews();
    }

    public static class IntentBuilder {

        private final Intent intent;
        private Context context;
        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, NoFlashDetailActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            this.fragment = fragment;
            // getActivity supplies the context, so the fragment must be attached when the builder
            // is made.
            context = fragment.getActivity();
            intent = new Intent(context, NoFlashDetailActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, NoFlashDetailActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public NoFlashDetailActivity_.IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the framework fragment, so the result reaches
            // that fragment's onActivityResult.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        // A context that is not an Activity, such as an application context, gets
                        // a plain start: startForResult(5) opens the screen and request code 5 is
                        // dropped.
                        context.startActivity(intent);
                    }
                }
            }
        }

    }

}
