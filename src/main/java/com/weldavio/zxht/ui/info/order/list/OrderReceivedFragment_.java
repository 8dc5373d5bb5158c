/*
 * Binds the received-orders fragment's views through the AndroidAnnotations notifier. onCreate
 * makes this fragment's notifier current while the base onCreate registers it, and onViewCreated
 * fires it. onViewChanged then reads the list and the loading image out of order_layout. No load
 * is started here. The nested builder creates instances carrying an empty arguments bundle.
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

@SuppressWarnings("all")
public final class OrderReceivedFragment_ extends OrderReceivedFragment implements HasViews, OnViewChangedListener {
	private View rootView;
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// While injector is current, the register call in injectFromBundle attaches this fragment
		// to it. The previous notifier is restored afterwards.
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
		injectFromBundle(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
	}

	@Override
	public View findViewById(int i) {
		// Looks up ids only under rootView and returns null until the view has been created.
		return (rootView == null ? null : rootView.findViewById(i));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates order_layout, unattached, when the base class returns no view.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.order_layout, container, false);
		}
		return rootView;
	}

	private void injectFromBundle(Bundle bundle) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fires after the view exists, so the lookups in onViewChanged can resolve.
		injector.notifyViewChanged((HasViews) this);
	}

	public static OrderReceivedFragmentBuilder builder() {
		return new OrderReceivedFragmentBuilder();
	}

	@Override
	public void onViewChanged(HasViews holder) {
		// The field listView is bound to id lvOrder, and loadingImage is bound to
		// pic_loading_nosuju.
		listView = (XListView) holder.findViewById(R.id.lvOrder);
		loadingImage = ((ImageView) holder.findViewById(R.id.pic_loading_nosuju));
	}

    public static class OrderReceivedFragmentBuilder
     {
        private Bundle arguments = new Bundle();

        private OrderReceivedFragmentBuilder() {
        }

        public OrderReceivedFragment build() {
            // Builds the generated subclass, because that is where the injection lives.
            OrderReceivedFragment_ fragment_ = new OrderReceivedFragment_();
            fragment_.setArguments(arguments);
            return fragment_;
        }
    }
}
