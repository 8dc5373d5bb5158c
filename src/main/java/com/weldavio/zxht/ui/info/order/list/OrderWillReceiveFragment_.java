/*
 * Subclass of OrderWillReceiveFragment that binds its view fields through an AndroidAnnotations
 * notifier. onCreate registers this object as a view-changed listener on a private notifier.
 * onCreateView falls back to inflating order_layout when the superclass returns no view.
 * onViewCreated fires the notifier, and onViewChanged then fills loadingImage and listView from
 * the root view. FragmentBuilder produces instances with an empty argument bundle.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.xlistview.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderWillReceiveFragment_ extends OrderWillReceiveFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is current only while injection and the superclass onCreate run,
        // and the previous one is restored afterwards, so registration lands on this fragment's
        // notifier.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        injectMembers(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView stores the root, every lookup returns null.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.order_layout, container, false);
        }
        return rootView;
    }

    private void injectMembers(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields are bound only after the superclass's onViewCreated returns.
        helper.notifyViewChanged((HasViews) this);
    }

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both lookups go through findViewById, so they search only the stored root view.
        loadingImage = (ImageView) hasViews.findViewById(R.id.pic_loading_nosuju);
        listView = (XListView) hasViews.findViewById(R.id.lvOrder);
    }

    public static class FragmentBuilder {

        private Bundle args;

        private FragmentBuilder() {
            args = new Bundle();
        }

        public OrderWillReceiveFragment build() {
            OrderWillReceiveFragment_ fragment_ = new OrderWillReceiveFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
