package com.weldavio.zxht.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.AppKeys;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.info.InfoFragment_;
import com.weldavio.zxht.ui.msg.MsgFragment_;
import com.weldavio.zxht.ui.shopping.FrashSaleFragment_;
import com.weldavio.zxht.ui.wantobuy.WantobuyFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The home screen: hosts the four main tabs (0 flash sale, 1 want to buy, 2 messages, 3 me) above
 * its tab bar, and switches them for ChangeListenerHolder.dispatch(tab). The tab shown last is
 * kept under AppKeys.SAVE_HOMEPAGE_KEY, so that login can return to it.
 */
@EActivity(R.layout.home_layout)
public class HomeActivity extends BaseActivity implements ChangeListener {

	@ViewById(R.id.home_tab_frashsale)
	TextView frashSaleTab;
	@ViewById(R.id.home_tab_wantobuy)
	TextView wantobuyTab;
	@ViewById(R.id.home_tab_msg)
	TextView msgTab;
	@ViewById(R.id.home_tab_info)
	TextView infoTab;

	private final Fragment[] tabs = new Fragment[4];
	private int currentTab = -1;

	@AfterViews
	void initTabs() {
		ChangeListenerHolder.getInstance().setListener(this);
		onChanged(0);
	}

	/**
	 * Creates tab index's fragment; an area's tab joins here when its area is in the build.
	 */
	private Fragment createTab(int index) {
		switch (index) {
		case 0:
			return FrashSaleFragment_.builder().build();
		case 1:
			return WantobuyFragment_.builder().build();
		case 2:
			return MsgFragment_.builder().build();
		case 3:
			return InfoFragment_.builder().build();
		default:
			return null;
		}
	}

	@Click(R.id.home_tab_frashsale)
	void showFrashSale() {
		onChanged(0);
	}

	@Click(R.id.home_tab_wantobuy)
	void showWantobuy() {
		onChanged(1);
	}

	@Click(R.id.home_tab_msg)
	void showMsg() {
		onChanged(2);
	}

	@Click(R.id.home_tab_info)
	void showInfo() {
		onChanged(3);
	}

	/**
	 * Shows tab tag (0 to 3), creating its fragment the first time; other values are ignored.
	 */
	@Override
	public void onChanged(int tag) {
		if (tag < 0 || tag >= tabs.length || tag == currentTab) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == null) {
				tabs[i] = getSupportFragmentManager().findFragmentByTag("home_tab_" + i);
			}
			if (i != tag && tabs[i] != null) {
				transaction.hide(tabs[i]);
			}
		}
		if (tabs[tag] == null) {
			tabs[tag] = createTab(tag);
			if (tabs[tag] != null) {
				transaction.add(R.id.home_content, tabs[tag], "home_tab_" + tag);
			}
		} else {
			transaction.show(tabs[tag]);
		}
		transaction.commitAllowingStateLoss();
		currentTab = tag;
		TextView[] tabViews = { frashSaleTab, wantobuyTab, msgTab, infoTab };
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setSelected(i == tag);
		}
		PrefsUtil.putInt(this, AppKeys.SAVE_HOMEPAGE_KEY, tag);
	}

	@Override
	protected void onDestroy() {
		ChangeListenerHolder.getInstance().clearListener();
		super.onDestroy();
	}
}
