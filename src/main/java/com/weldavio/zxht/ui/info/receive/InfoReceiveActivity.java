/*
 * Lists the receive addresses in a ListView through the inner ReceiveAdapter, which draws each row
 * from receiveInfos. loadReceiveList asks ReceiveAddressApi for the list with
 * InfoReceiveListCallback, and onRestart clears the rows and reloads them, so coming back from the
 * add or edit screen shows fresh data. Row buttons get listener objects built with the row
 * position for editing, checking and setting the default. With the isfrompay extra, row taps go to
 * InfoReceiveItemClick and the default label shows the current pay address text.
 */
package com.weldavio.zxht.ui.info.receive;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.OrderMsgDialogFactory;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 收件信息
 * 
 */
@EActivity(R.layout.inforeceive_layout)
public class InfoReceiveActivity extends BaseActivity {

	protected final String logTag = "InfoReceiveActivity";

	@ViewById
	RelativeLayout emptyView;

	@ViewById
	Button addButton;

	@ViewById
	ImageView manageIcon;

	@ViewById
	ListView receiveListView;

	@ViewById
	RelativeLayout bottomBar;

	Dialog confirmDialog;

	/**
	 * Rows drawn by the adapter; emptied on restart and set to null in onDestroy.
	 */
	List<ReceiveInfo> receiveInfos = new ArrayList<ReceiveInfo>(1);
	/**
	 * Ids of checked rows; onCancelSelectClick empties it.
	 */
	List<Long> selectedIds = new ArrayList<Long>();

	/**
	 * Must match the key AddReceiveInfoActivity reads; STATE_ADD equals its TYPE_ADD, both 1.
	 */
	private final String receiveStateKey = "receivestate";

	private final int STATE_ADD = 1;
	private final int STATE_EDIT = 2;

	ReceiveAdapter receiveAdapter = null;

	int pendingIndex = 0;

	private boolean isFromPay = false;
	public final static String EXTRA_IS_FROM_PAY = "isfrompay";
	// 是否是点击添加进来的
	public final static String EXTRA_IS_ADD_RECEIVE = "isAddReceive";

	@AfterViews
	public void initView() {
		// The adapter and empty view are set up only once, and a list load is requested on either
		// branch.
		if(receiveAdapter == null) {
			receiveListView.setEmptyView(emptyView);
			receiveAdapter = new ReceiveAdapter();
			receiveListView.setAdapter(receiveAdapter);
			loadReceiveList();
		} else {
			loadReceiveList();
		}

		// Row taps are handled only when the screen is opened from payment.
		isFromPay = getIntent().getBooleanExtra(EXTRA_IS_FROM_PAY, false);
		if(isFromPay) {
			receiveListView.setOnItemClickListener(itemClickListener);
		}
	}

	final void loadReceiveList() {
		ReceiveAddressApi.getInstance().fetchReceiveAddressList(this,
				new InfoReceiveListCallback(this));
	}

	/**
	 * Rows are read straight from receiveInfos by position; getCount returns 0 when the list is
	 * null.
	 */
	class ReceiveAdapter extends BaseAdapter {

		final InfoReceiveActivity activity = InfoReceiveActivity.this;

		private LayoutInflater inflater;

		public ReceiveAdapter() {
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		private class ViewHolder {

            TextView nameView, addressView, emailView,
                    addressDetailView,
                    idCardView, defaultLabel;
            ImageView checkBox, editIcon;
		}

		@Override
		public int getCount() {
			return receiveInfos == null ? 0 : receiveInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// A recycled row reuses the ViewHolder stored as its tag; a new row is inflated and
			// its child views are looked up once.
			if(convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.inforeceive_item, null);
				holder = new ViewHolder();

                holder.defaultLabel = (TextView) convertView.findViewById(R.id.receive_default);

				holder.editIcon = (ImageView) convertView.findViewById(R.id.receive_xiugai);

				holder.nameView = (TextView) convertView.findViewById(R.id.receiveName);
				holder.nameView.setSelected(true);
				holder.emailView = (TextView) convertView.findViewById(R.id.receiveEmail);
				holder.addressView = (TextView) convertView.findViewById(R.id.receiveAddress);
				holder.addressDetailView = (TextView) convertView
						.findViewById(R.id.receiveAddressDetail);
				holder.idCardView = (TextView) convertView.findViewById(R.id.receive_idcard);
				holder.checkBox = (ImageView) convertView.findViewById(R.id.receive_checkbox);

				convertView.setTag(holder);
			}

			// The check image is set on every bind, because a recycled view may still show another
			// row's state.
			if(receiveInfos.get(position).isChecked) {
				holder.checkBox.setImageResource(R.drawable.btn_single_box_p);
			} else {
				holder.checkBox.setImageResource(R.drawable.btn_single_box_n);
			}

			// The default address (isDefault 1) hides its checkbox and shows a label with no click
			// action; its text depends on isFromPay.
			if(receiveInfos.get(position).isDefault == 1) {
				holder.checkBox.setVisibility(View.GONE);
				holder.defaultLabel.setVisibility(View.VISIBLE);
				holder.defaultLabel.setOnClickListener(null);

				if(isFromPay) { // 是否是支付环节
					holder.defaultLabel.setText(getString(R.string.order_receive_current_pay_addr));
				} else {
					holder.defaultLabel.setText(getString(R.string.order_receive_moren));
				}
			} else {
                    holder.checkBox.setVisibility(View.VISIBLE);

                    // In pay mode non-default rows hide the label; otherwise it shows an
                    // underlined set-default link bound to this position.
                    if(isFromPay) {
					holder.defaultLabel.setVisibility(View.GONE);
				} else {
					holder.defaultLabel.setText(Html.fromHtml("<u>"
							+ getString(R.string.order_receive_setmoren) + "</u>"));
					holder.defaultLabel.setOnClickListener(new ReceiveItemClickListener(this,
							position));
				}

			}

			// Name and phone are separated by two tabs.
			holder.nameView.setText(receiveInfos.get(position).receiveName + "\t\t"
					+ receiveInfos.get(position).tel);

			holder.addressView.setText(receiveInfos.get(position).province + " "
					+ receiveInfos.get(position).city + " "
					+ receiveInfos.get(position).county);
			holder.emailView.setText(receiveInfos.get(position).email);
			// Postcode follows in parentheses: "12 Main Rd" with 100000 shows as "12 Main
			// Rd(100000)".
			holder.addressDetailView.setText(receiveInfos.get(position).detailAddress + "("
					+ receiveInfos.get(position).postCode + ")");

			// Shown as uploaded when isUploadCer is 1, or when both image URLs are non-null even
			// if isUploadCer is 0.
			if((receiveInfos.get(position).isUploadCer == 1)
					|| (receiveInfos.get(position).cerUpUrl != null && receiveInfos.get(
							position).cerDownUrl != null)) {
				holder.idCardView.setText(getString(R.string.order_receive_yishangchuan));
				holder.idCardView.setBackgroundResource(R.drawable.bg_receivingmanagement_idcard_p);
			} else {
				holder.idCardView.setText(getString(R.string.cashierdesk_weishangchuan));
				holder.idCardView.setBackgroundResource(R.drawable.bg_receivingmanagement_idcard_n);
			}

			// Listeners are rebuilt on each bind so they carry the row's current position.
			holder.editIcon.setOnClickListener(new EditReceiveClickListener(this, position));
			holder.checkBox.setOnClickListener(new ReceiveCheckClickListener(this, position));

			return convertView;
		}
	}

	@Click(R.id.btn_back)
	public void onBackClick() {

		// With an empty list it only finishes; when opened from an add flow, the first entry
		// replaces the selected address.
		if(receiveInfos == null || receiveInfos.size() <= 0) {
		} else if(getIntent().getBooleanExtra(EXTRA_IS_ADD_RECEIVE, false)) {
			SelectedReceiveAddress.getInstance().clearSelected();
			SelectedReceiveAddress.getInstance().setSelected(receiveInfos.get(0));
		}

		finish();
	}

	@Click(R.id.receive_delete_btn)
	public void onDeleteClick() {

		// In the confirm dialog, cancel dismisses it and confirm runs InfoReceiveDeleteAllClick.
		confirmDialog = new OrderMsgDialogFactory().createDialog(this,
				getString(R.string.receive_del_msg), getString(R.string.orders_receive_quxiao),
				getString(R.string.orders_receive_queren));

		confirmDialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(
				new InfoReceiveDismissClick(this));
		confirmDialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(
				new InfoReceiveDeleteAllClick(this));
	}

	@Click(R.id.receive_cancel_select_btn)
	public void onCancelSelectClick() {
		// Leaves selection mode: ids and check flags are cleared, rows are redrawn and the bottom
		// bar is hidden.
		selectedIds.clear();
		for(int i = 0; i < receiveInfos.size(); i++) {
			receiveInfos.get(i).isChecked = false;
		}

		receiveAdapter.notifyDataSetChanged();
		bottomBar.setVisibility(View.GONE);
	}

	@Click(R.id.addreceive_btn)
	public void onAddClick() {
		Intent intent = new Intent(this, AddReceiveInfoActivity_.class);
		// STATE_ADD makes the next screen open as an empty add form.
		intent.putExtra(receiveStateKey, STATE_ADD);
		startActivity(intent);
	}

	public void onSetDefaultClick(int position, View v) {
		// The row's id is sent to the server; the position and tapped view go to
		// DefaultReceiveCallback.
		long id = receiveInfos.get(position).id;

		ReceiveAddressApi.getInstance().setDefaultAddress(this, id,
				new DefaultReceiveCallback(this, position, v));
	}

	@Override
	protected void onRestart() {
		// Old rows are cleared and redrawn before the reload, so they are not shown while it runs;
		// the bottom bar is hidden as well.
		receiveInfos.clear();
		receiveAdapter.notifyDataSetChanged();
		loadReceiveList();
		bottomBar.setVisibility(View.GONE);
		super.onRestart();
	}

	/**
	 * 选择地址，点击事件
	 */
	private AdapterView.OnItemClickListener itemClickListener = new InfoReceiveItemClick(this);

	@Override
	protected void onDestroy() {
		// The lists are emptied and set to null, and the adapter is dropped, before
		// super.onDestroy.
		if(receiveInfos != null) {
			receiveInfos.clear();
			receiveInfos = null;
		}

		if(selectedIds != null) {
			selectedIds.clear();
			selectedIds = null;
		}

		if(receiveAdapter != null) {
			receiveAdapter = null;
		}

		super.onDestroy();
	}
}
