/*
 * Shows a goods specification picker: one list row per spec group, each with a grid of value
 * chips, plus a quantity field bounded by stock and a buy button. Tapping a chip stores its value
 * as the group's description. refreshPrice then joins all descriptions into one string, zeroes
 * stock, price and deposit, and asks FlashSaleApi for that combination. SpecLoadHandler writes the
 * answer into the shared fields and posts to uiHandler, and SpecUpdateHandler then redraws the
 * button, stock, price and deposit. Buying needs a login and a quantity above 0; it then starts
 * CashierDeskActivity_ with the count, deposit, product id, spec string and state.
 */
package com.weldavio.zxht.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.base.BaseDialog;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.pay.CashierDeskActivity_;
import com.weldavio.zxht.ui.shopping.FlashSaleApi;
import com.weldavio.zxht.ui.shopping.GoodsSpecGroup;
import com.weldavio.zxht.ui.shopping.GoodsSpecItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详细规格弹出窗
 *
 */

public class GoodsSpecDialog extends BaseDialog implements
		View.OnClickListener {

	private LayoutInflater inflater;

	private ListView specList;
	private SpecGroupAdapter specGroupAdapter;

	private List<GoodsSpecGroup> specGroups;

	private ImageView closeButton;
	/**
	 * Context from the constructor, used for strings, toasts and starting the cashier; it is
	 * package-visible so SpecLoadHandler and SpecUpdateHandler can read it.
	 */
	Context context3;
	Button buyButton;
	/**
	 * QuantityWatcher keeps this text within 0 to stock, and the minus and plus buttons step it by
	 * one.
	 */
	EditText quantityInput;
	/**
	 * Stock for the selected combination; refreshPrice zeroes it before each lookup and
	 * SpecLoadHandler overwrites it when a result arrives.
	 */
	long stock;
	private RelativeLayout priceLayout;

	/**
	 * Selected values, each followed by a comma (for example "Red,XL,"); sent to the store lookup
	 * and passed to the cashier as specificationDescriber.
	 */
	String specDescription = "";

	private RelativeLayout depositLayout;

	private ImageView dividerTop;

	private ImageView dividerBottom;
	TextView stockText;
	TextView priceText;
	TextView depositText;
	/**
	 * Both fields are filled by SpecLoadHandler and shown by SpecUpdateHandler; deposit starts as
	 * the constructor value and is sent to the cashier under the key "dispot".
	 */
	double price;
	double deposit;

	private boolean loaded = true;

	private long directProductId;

	private List<String> selectedValues = new ArrayList<String>();

	/**
	 * Passed unchanged into the cashier intent.
	 */
	private int state = 0;

	public GoodsSpecDialog(Context context) {
		super(context);
	}

	/**
	 * Every group must have at least one spec, because the loop below reads specs.get(0) for each
	 * group.
	 */
	public GoodsSpecDialog(Context context,
			List<GoodsSpecGroup> goodsSpecGroups, long directProductId,
			double deposit, long stock, int state) {
		super(context, R.style.share_dialog);
		this.context3 = context;
		this.directProductId = directProductId;
		this.deposit = deposit;
		this.state = state;
		this.specGroups = goodsSpecGroups;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Presets each group's description to its first value, so the first refreshPrice already
		// has a full combination to look up and getView highlights those chips.
		if (goodsSpecGroups != null && goodsSpecGroups.size() > 0) {
			for (int i = 0; i < goodsSpecGroups.size(); i++) {
				goodsSpecGroups.get(i).description = goodsSpecGroups.get(i).specs
						.get(0).value;
			}
		}
		this.stock = stock;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_flashsale_goods_specification);

		specList = (ListView) findViewById(R.id.lv_specification);
		closeButton = (ImageView) findViewById(R.id.iv_cancel);
		stockText = (TextView) findViewById(R.id.tv_stock);
		priceText = (TextView) findViewById(R.id.price);
		depositText = (TextView) findViewById(R.id.deposit);
		dividerTop = (ImageView) findViewById(R.id.dialognowbuy_di1);
		dividerBottom = (ImageView) findViewById(R.id.dialognowbuy_di2);
		priceLayout = (RelativeLayout) findViewById(R.id.rl_price);
		depositLayout = (RelativeLayout) findViewById(R.id.rl_deposit);
		buyButton = (Button) findViewById(R.id.bt_quedingbuy);
		closeButton.setOnClickListener(this);
		specGroupAdapter = new SpecGroupAdapter();
		quantityInput = (EditText) findViewById(R.id.dialognowbuy_number);
		findViewById(R.id.newaddinfo_jiansl).setOnClickListener(this);
		findViewById(R.id.newaddinfo_addsl).setOnClickListener(this);
		View content = findViewById(R.id.rl_content);
		View outter = findViewById(R.id.rl_outter);
		content.setOnClickListener(this);
		outter.setOnClickListener(this);
		specList.setAdapter(specGroupAdapter);
		/* 库存为0,不能提交,不能输入 */
		if (stock == 0) {
			// With no stock, no click listener is attached here, so the button does nothing until
			// SpecUpdateHandler attaches one after a lookup that finds stock.
			buyButton.setBackgroundResource(R.drawable.btn_buy_notoperate_n);
			buyButton.setText(context3.getString(R.string.goodslist_nogoods));
			quantityInput.setText("0");
		} else {
			buyButton.setOnClickListener(this);
			quantityInput.setText("1");
		}
		stockText.setText(context3.getResources().getString(
				R.string.goodsdetail_jinsheng)
				+ stock);

		/* 规格不为空 */
		if (specGroups != null && specGroups.size() > 0) {
			// Starts a lookup at once for the preset combination; the stock text set above stays
			// until the result is posted.
			refreshPrice();
		} else {/* 规格为空,不显示价格,押金 */
			/* 规格为空影藏价格,押金 */
			priceLayout.setVisibility(View.GONE);
			depositLayout.setVisibility(View.GONE);
			dividerTop.setVisibility(View.GONE);
			dividerBottom.setVisibility(View.GONE);
		}
		// The watcher is added last, so the initial "0" or "1" skips it, while later edits from
		// typing, the buttons and SpecUpdateHandler all pass through it.
		quantityInput.addTextChangedListener(new QuantityWatcher(this));

	}

	/**
	 * Adds one only while the number is below stock, so with stock 3 the text "3" stays "3"; an
	 * empty field becomes "0", not "1".
	 */
	public void increaseQuantity() {
		if (TextUtils.isEmpty(quantityInput.getText())) {
			quantityInput.setText("0");
		} else {
			if (Long.parseLong(quantityInput.getText().toString().trim()) < stock) {
				quantityInput.setText(Integer.parseInt(quantityInput.getText()
						.toString().trim()) + 1 + "");
			}
		}
	}

	/**
	 * Never goes below 0: "1" becomes "0", "0" stays as it is, and an empty field becomes "0".
	 */
	public void decreaseQuantity() {
		if (TextUtils.isEmpty(quantityInput.getText())) {
			quantityInput.setText("0");
		} else {
			long quantity = Long.parseLong(quantityInput.getText().toString()
					.trim());
			if (quantity > 0) {
				quantityInput.setText((quantity - 1) + "");
			}
		}
	}

	/**
	 * Built with the thread that creates the dialog; SpecLoadHandler posts an empty message here
	 * so SpecUpdateHandler redraws on that thread.
	 */
	Handler uiHandler = new SpecUpdateHandler(this);

	@Override
	public void onShow(DialogInterface dialog) {

	}

	@Override
	protected void onClosed(DialogInterface dialog) {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.newaddinfo_jiansl:
			decreaseQuantity();
			break;
		// Taps on the outer area close the dialog; rl_content also routes to this method but
		// reaches the default case, so taps inside the content do nothing.
		case R.id.rl_outter:
			dismiss();
			break;
		case R.id.newaddinfo_addsl:
			increaseQuantity();
			break;
		case R.id.bt_quedingbuy:
			// A user who is not logged in gets the LoginPrompt instead of the purchase flow.
			if (InfoBuyerStorage.getInstance(context).isLoggedIn()) {
				if (TextUtils.isEmpty(quantityInput.getText())) {
					ToastUtil.showToast(context,
							R.string.wanttobuy_num_tishi);
				} else if (Long.parseLong((quantityInput.getText().toString()
						.trim())) > 0) {
					// Reached only when the parsed quantity is above 0; "count" carries the
					// field's text, not a number.
					Intent intent = new Intent(context3, CashierDeskActivity_.class);
					intent.putExtra("count", quantityInput.getText().toString()
							);
					intent.putExtra("dispot", deposit);
					intent.putExtra("directProductId", directProductId);
					intent.putExtra("specificationDescriber", specDescription);
					intent.putExtra("state", state);
					context3.startActivity(intent);
					dismiss();
				} else {
					// A quantity of 0 shows this toast and keeps the dialog open.
					ToastUtil.showToast(context3, R.string.goods_buy_nummsg);
				}
			} else {
				new LoginPrompt().showPrompt(context3);
			}
			break;
		case R.id.iv_cancel:
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Appends each group's description plus a comma, so Red and XL give "Red,XL,". With no groups
	 * the string stays empty, the current stock is shown and nothing is fetched. Otherwise the
	 * display changes only when SpecLoadHandler posts to uiHandler.
	 */
	private void refreshPrice() {
		specDescription = "";
		if (specGroups != null && specGroups.size() > 0) {
			for (int i = 0; i < specGroups.size(); i++) {
				specDescription += specGroups.get(i).description + ",";
			}
		}
		if (specDescription.length() > 1) {
			// Zeroed first because SpecLoadHandler's onEmpty and onFailure post a redraw without
			// setting these fields, so a failed lookup shows the item as out of stock.
			stock = 0;
			price = 0;
			deposit = 0;
			FlashSaleApi.getInstance().fetchDirectStore(
					context3, specDescription, directProductId,
					new SpecLoadHandler(this));
		} else {
			stockText.setText(context3.getResources().getString(
					R.string.goodsdetail_jinsheng)
					+ stock);
		}
	}

	/**
	 * Cached label and grid of one group row, kept in the row's tag.
	 */
	private static class SpecViewHolder {
		TextView nameLabel;
		GridView valueGrid;
	}

	/**
	 * Serves value views that were built beforehand. The group's current pick is highlighted when
	 * the value views are built.
	 */
	public class SpecValueAdapter extends BaseAdapter {
		private boolean firstSelection = false;
		private List<TextView> valueViews;
		private List<GoodsSpecItem> list;

		public SpecValueAdapter(List<TextView> valueViews) {
			this.valueViews = valueViews;
		}

		@Override
		public int getCount() {
			return valueViews.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Ignores the recycled view and always returns the prebuilt TextView, so each chip stays
		 * the same object that SpecValueClickListener recolors.
		 */
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			TextView valueView = valueViews.get(position);
			if (position == 0 && firstSelection) {
				valueView.setBackgroundResource(R.drawable.btn_select_size_p);
				firstSelection = false;
			}

			return valueView;
		}
	}

	/**
	 * 根据specification的数量构造listview
	 *
	 */
	public class SpecGroupAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return specGroups == null ? 0 : specGroups.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses the row shell through its holder, but rebuilds every chip on each call and
		 * installs a new value adapter and click listener bound to this row's chip list and group
		 * index.
		 */
		@SuppressLint({ "InflateParams" })
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			SpecViewHolder holder;
			if (view != null) {
				holder = (SpecViewHolder) view.getTag();
			} else {
				view = inflater.inflate(
						R.layout.dialog_goods_specification_item, null);
				holder = new SpecViewHolder();
				holder.nameLabel = (TextView) view
						.findViewById(R.id.specification_name);
				holder.valueGrid = (GridView) view
						.findViewById(R.id.specification_values);
				view.setTag(holder);
			}

			holder.nameLabel.setText(specGroups.get(position).name);
			// 规格成分
			List<TextView> valueViews = new ArrayList<TextView>();
			for (int j = 0; j < specGroups.get(position).specs.size(); j++) {
				TextView valueView = (TextView) inflater.inflate(
						R.layout.dialog_goods_specification_value_item, null);

				valueView.setText(specGroups.get(position).specs.get(j).value);
				// The chip whose value equals the group's description gets the selected
				// background; TextUtils.equals also accepts a null description.
				if (TextUtils.equals(specGroups.get(position).specs.get(j).value,
						specGroups.get(position).description)) {
					valueView.setBackgroundResource(R.drawable.btn_select_size_p);
				}
				valueViews.add(valueView);
			}

			holder.valueGrid.setAdapter(new SpecValueAdapter(valueViews));
			holder.valueGrid.setOnItemClickListener(new SpecValueClickListener(
					valueViews, position));
			return view;
		}
	}

	private class SpecValueClickListener implements
			AdapterView.OnItemClickListener {
		private List<TextView> valueViews;
		private int groupIndex;

		public SpecValueClickListener(List<TextView> valueViews, int position) {
			this.valueViews = valueViews;
			this.groupIndex = position;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Exactly one chip in the group keeps the selected background. The tapped chip's text
			// becomes the group's description, and refreshPrice then looks up the new combination.
			for (int i = 0; i < valueViews.size(); i++) {
				if (i == position) {
					valueViews.get(i).setBackgroundResource(
							R.drawable.btn_select_size_p);
					specGroups.get(groupIndex).description = valueViews.get(i)
							.getText().toString();
				} else {
					valueViews.get(i).setBackgroundResource(
							R.drawable.btn_select_size_n);
				}
			}
			refreshPrice();
		}
	}

}
