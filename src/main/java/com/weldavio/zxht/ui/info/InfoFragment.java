/*
 * Shows the stored buyer's profile header and passes taps on its entries to InfoLogic or to other
 * activities. It subscribes a DataSetObserver to InfoBuyerStorage when its view is first created
 * and unsubscribes in onDestroy. A storage change while the fragment is visible is forwarded as a
 * message to an InfoFragmentHandler. On each resume it asks InfoApi to reload the buyer, and it
 * redraws the header once views are bound, after a refresh result and on onDataRefresh.
 */
package com.weldavio.zxht.ui.info;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ZxhtBuyerApplication;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.ui.base.BaseFragment;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.info.personal.InfoPresonActivity_;
import com.weldavio.zxht.widget.image.CircleImageView;

import java.text.DecimalFormat;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

/**
 * 我的特权
 * 
 */
@EFragment(R.layout.info_layout)
public class InfoFragment extends BaseFragment {
	protected static final String TAG = "InfoFragment";

	/**
	 * Request code for a result that only redraws from storage.
	 */
	private static final int REQUEST_REFRESH = 1001;
	/**
	 * Request code for the personal-info screen, also used as the what of the observer's handler
	 * message.
	 */
	private static final int REQUEST_PERSONAL_INFO = 1002;

	@ViewById
	RelativeLayout headerLayout;
	@ViewById
	TextView accountText;
	@ViewById
	TextView gradeText;
	@ViewById
	TextView addressText;
	@ViewById
	TextView emailText;
	@ViewById
	TextView genderText;
	@ViewById
	TextView storeText;
	@ViewById
	CircleImageView avatarView;
	@ViewById
	TextView nickText;
	@ViewById
	TextView pointsText; // 积分(特权)
	@ViewById
	TextView moneyText; // 钱包(特权)
	@ViewById
	ImageView backgroundImage;
	
	@ViewById
	TextView settingsText;
	@ViewById
	TextView versionText;

	ZxhtBuyerApplication application;

	/**
	 * True only when the latest activity result was an OK for REQUEST_REFRESH; any other result
	 * resets it.
	 */
	boolean hasResult = false;

	Handler handler = new InfoFragmentHandler(this);
	
	BuyerDataObserver observer;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The null check keeps one observer per fragment instance, even if the view is created
		// again.
		if (null == observer) {
			observer = new BuyerDataObserver();
			InfoBuyerStorage.getInstance(getActivity()).registerObserver(observer);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != observer) {
			try {
				// A failure here is only logged, so destruction continues.
				InfoBuyerStorage.getInstance(getActivity()).unregisterObserver(observer);
			} catch (Exception e) {
				Logger.verbose(TAG, "" + e);
			}
		}
	}

	@AfterViews
	public void onUserChanged() {
		refreshUserInfo();
	}

	
	@Override
	public void onResume() {
		// Starts the reload before the superclass's resume handling.
		checkBuyerInfo();
		super.onResume();
	}
	
	/**
	 * Shows the stored buyer; with none stored (logged out) the header shows no buyer.
	 */
	private void refreshUserInfo() {
		final InfoBuyerEntity entity = InfoBuyerStorage.getInstance(getActivity()).findBuyer();
		if (null!=entity) {
			// 背景图片
			ImageLoader.displayPlaceholderImage(backgroundImage,
					ApiConfig.imageUrl(entity.logoImg, 0));
			//头像
			ImageLoader.displayImage(
					avatarView, ApiConfig.imageUrl(entity.headPortrait, ImageConfig.SIZE_TYPE_4));
			// 昵称
			nickText.setText(getString(R.string.goodslist_name) + entity.nick);
			// 积分
			pointsText.setText(getString(R.string.infoview_jifen) + entity.grow_value);
			//钱包
			String stra = "";
			// The pattern 0.00 always gives two decimals; for example, 12.5 becomes 12.50 and 0
			// becomes 0.00.
			DecimalFormat df=new DecimalFormat("0.00");
			stra=df.format(entity.leftMoney);
			// A zero balance is written literally; any other value goes through
			// StringUtils2.formatDecimal with two places.
			if (!StringUtils2.isEmpty(stra) && "0.00".equals(stra)) {
				moneyText.setText(getString(R.string.infoview_money) + "0.00");
			} else {
				moneyText.setText(getString(R.string.infoview_money) + StringUtils2.formatDecimal(stra, 2));
			}
			
		} else {
			// Logged-out state: the default head icon and empty texts, while the background image
			// is left as it was.
			avatarView.setImageResource(R.drawable.icon_head);
			nickText.setText("");
			pointsText.setText("");
			moneyText.setText("");
		}
	}
	
	@Override
	public void onDataRefresh() {
		refreshUserInfo();
	}
	
	
	/**
	 * foreground is true only when no buyer is stored yet, and is passed through to
	 * InfoApi.loadBuyerInfo.
	 */
	public void checkBuyerInfo() {
		// 判读是否登录
		if (InfoBuyerStorage.getInstance(getActivity()).findBuyer() == null) {
			loadBuyerInfo(true);
		} else {
			loadBuyerInfo(false);
		}
	}

	
	void loadBuyerInfo(boolean foreground) {
		InfoApi.getInstance().loadBuyerInfo(getActivity(),
				new InfoFragmentCallback(this), foreground);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A REQUEST_PERSONAL_INFO result also lands in the else branch, clearing hasResult, before
		// the background reload below.
		if (requestCode == REQUEST_REFRESH && resultCode == Activity.RESULT_OK) {
			hasResult = true;
			onDataRefresh();
		} else {
			hasResult = false;
		}

		if (requestCode == REQUEST_PERSONAL_INFO
				&& resultCode == Activity.RESULT_OK) {
			loadBuyerInfo(false);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Click(R.id.info_layout_header)
	public void openPersonalInfo() {
		// A logged-out user sees the login prompt instead, and no activity is started.
		if (!InfoBuyerStorage.getInstance(getActivity()).isLoggedIn()) {
			new LoginPrompt().showPrompt(getActivity());
			return;
		}
		Intent intent = new Intent(getActivity(), InfoPresonActivity_.class);
		this.startActivityForResult(intent, REQUEST_PERSONAL_INFO);
	}

	@Click(R.id.info_layout_wallet)
	public void openOrderList() {
		InfoLogic.getInstance().openOrders(getActivity());
	}

	@Click(R.id.info_layout_coupon)
	public void openAttentionList() {
		InfoLogic.getInstance().openAttention(getActivity());
	}

	@Click(R.id.info_layout_favorite)
	public void openFavorites() {
		InfoLogic.getInstance().openCollect(getActivity());
	}

	@Click(R.id.info_layout_address)
	public void openAddresses() {
		InfoLogic.getInstance().openReceiveInfo(getActivity());
	}

	@Click(R.id.info_layout_feedback)
	public void openSuggest() {
		Intent intent = new Intent(getActivity(), InfoSuggestActivity_.class);
		startActivity(intent);
	}

	@Click(R.id.info_layout_settings)
	public void openSettings() {
		InfoLogic.getInstance().openSettings(getActivity());
	}
	
	@Click(R.id.info_layout_payment)
	public void openRedPackets() {
		// Both coupon entries open the same manager and differ only in the second argument, 0 here
		// and 1 below.
		InfoLogic.getInstance().openCouponManager(getActivity(), 0);
	}

	@Click(R.id.info_layout_received)
	public void openCouponList() {
		InfoLogic.getInstance().openCouponManager(getActivity(), 1);
	}
	
	
	private class BuyerDataObserver extends DataSetObserver {

		@Override
		public void onChanged() {
			// Events that arrive while the fragment is not visible are dropped, but onResume still
			// requests a reload.
			if (isVisible())
			{
				// The message carries false as its obj; InfoFragmentHandler decides what to do
				// with it.
				Message msg = new Message();
				msg.what = InfoFragment.REQUEST_PERSONAL_INFO;
				msg.obj = false;
				handler.sendMessage(msg);
			}
		}
		
	}
}
