/*
 * Purchase dialog for a product with specification groups: the user picks one value per group,
 * sets a quantity and confirms to open PaymentActivity_. Each group is a SpecAdapter row whose
 * GridView holds cached value TextViews. Tapping a value stores it as the group's description and
 * calls fetchStock, which joins the descriptions into specDescriber and asks SearchApi for stock
 * and price. StockFetchCallback writes the answer into stock and price and messages updateHandler,
 * which redraws the price, stock label, buy button and quantity. NumberTextWatcher and the minus
 * and plus buttons hold the quantity at or below stock.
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
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.base.BaseDialog;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.pay.PaymentActivity_;
import com.weldavio.zxht.ui.search.SearchApi;
import com.weldavio.zxht.ui.shopping.GoodsSpecGroup;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsSpecDialog extends BaseDialog implements View.OnClickListener {
	private ImageView closeButton;
	private ListView specList;
	private LayoutInflater inflater;
	/**
	 * Caller's groups; each group's description holds its chosen value, which starts as its first
	 * spec.
	 */
	private List<GoodsSpecGroup> specGroups;
	/**
	 * One list of value TextViews per group, in group order. Each list is built once in
	 * SpecAdapter.getView and then reused, so selection highlights survive row rebinding.
	 */
	private List<List<TextView>> valueViews;
	Button buyButton;
	private RelativeLayout priceLayout;
	/**
	 * Units available for the current selection; it is overwritten by fetchStock and by the stock
	 * callback.
	 */
	long stock;
	/**
	 * dispPrice comes from the caller, while price holds the value returned for the chosen specs.
	 */
	double dispPrice;
	double price;
	TextView priceText;
	TextView stockText;
	Context context4;
	EditText numberInput;
	/**
	 * When true, the caller's dispPrice is shown and sent to payment instead of the fetched price.
	 */
	boolean useAltPrice;
	/**
	 * Comma-joined chosen values, built by fetchStock and sent both to SearchApi and to payment.
	 */
	String specDescriber = "";
	private long productId;
	private int type;
	private long askToBuyId;
	private SpecAdapter specAdapter;
	/**
	 * Maximum quantity per purchase; 0 means no limit.
	 */
	private long limit = 0;
	
	/**
	 * Built with the dialog, so messages run on the looper of the thread that constructs it;
	 * StockFetchCallback posts here.
	 */
	Handler updateHandler = new UpdateHandler(this);

	/**
	 * Adds one only while the quantity is below stock, so with stock 3 the field stops at "3". An
	 * empty field becomes "0", not "1".
	 */
	public void increaseCount() {
		if (TextUtils.isEmpty(numberInput.getText())) {
			numberInput.setText("0");
		} else {
			if (Long.parseLong(numberInput.getText().toString().trim()) < stock) {
				numberInput.setText(""
						+ (Integer.parseInt(numberInput.getText().toString()
								.trim()) + 1));
			}
		}
	}

	/**
	 * Subtracts one down to a floor of 0; an empty field becomes "0".
	 */
	public void decreaseCount() {
		if (TextUtils.isEmpty(numberInput.getText())) {
			numberInput.setText("0");
		} else {
			long i = Long.parseLong(numberInput.getText().toString().trim());
			if (i > 0) {
				numberInput.setText("" + (i - 1));
			}
		}
	}

	/**
	 * Presets each group's description to its first spec's value, matching the first value that
	 * SpecAdapter highlights. Each group needs at least one spec, or get(0) throws.
	 */
	public ShopGoodsSpecDialog(Context context, List<GoodsSpecGroup> specGroups,
			long productId, double dispPrice, long stock, int type,
			long askToBuyId, long limit) {
		super(context, R.style.share_dialog);
		context4 = context;
		this.productId = productId;
		this.dispPrice = dispPrice;
		this.specGroups = specGroups;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (specGroups != null && specGroups.size() > 0) {
			for (int i = 0; i < specGroups.size(); i++) {
				specGroups.get(i).description = specGroups.get(i).specs.get(0).value;
			}
		}
		this.stock = stock;
		this.type = type;
		this.askToBuyId = askToBuyId;
		this.limit = limit;
	}

	public ShopGoodsSpecDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.dialog_shop_goods_specification);
		valueViews = new ArrayList<List<TextView>>();
		specList = (ListView) findViewById(R.id.lv_specification);
		closeButton = (ImageView) findViewById(R.id.iv_cancel);
		stockText = (TextView) findViewById(R.id.tv_stock);
		buyButton = (Button) findViewById(R.id.bt_quedingbuy);
		closeButton.setOnClickListener(this);
		specAdapter = new SpecAdapter();
		numberInput = (EditText) this.findViewById(R.id.dialognowbuy_number);
		this.findViewById(R.id.newaddinfo_jiansl).setOnClickListener(this);
		this.findViewById(R.id.newaddinfo_addsl).setOnClickListener(this);
		priceLayout = (RelativeLayout) findViewById(R.id.rl_price);
		priceText = (TextView) findViewById(R.id.price);
		View rlContent = findViewById(R.id.rl_content);
		View rlOutter = findViewById(R.id.rl_outter);
		rlContent.setOnClickListener(this);
		rlOutter.setOnClickListener(this);
		specList.setAdapter(specAdapter);

		// With no stock, the buy button gets the disabled look and no click listener, and the
		// quantity starts at 0; otherwise it starts at 1.
		if (stock == 0) {
			buyButton.setBackgroundResource(R.drawable.btn_buy_notoperate_n);
			buyButton.setText(context4.getString(R.string.goodslist_nogoods));
			numberInput.setText("0");
		} else {
			buyButton.setOnClickListener(this);
			numberInput.setText("1");
		}
		stockText.setText(context4.getResources().getString(
				R.string.goodsdetail_jinsheng)
				+ stock);

		// With groups, stock and price are fetched for the default selection. Without groups, the
		// price and divider rows are hidden and the constructor's stock stays.
		if (specGroups != null && specGroups.size() > 0) {
			fetchStock();
		} else {
			priceLayout.setVisibility(View.GONE);
			this.findViewById(R.id.dialognowbuy_di1).setVisibility(View.GONE);
			this.findViewById(R.id.dialognowbuy_di2).setVisibility(View.GONE);
		}
		// Added last, so the initial setText calls above are not checked against stock.
		numberInput.addTextChangedListener(new NumberTextWatcher(this));
	}

	// ------------------------------Spec Listener----------------------------

	public class SpecAdapter extends BaseAdapter {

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

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Logger.verbose("myTest", "Fir---------");
			ViewHolder holder;
			
			// Name and values are bound on every call, so a recycled row shows the group at
			// position.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.dialog_goods_specification_item, null);
				holder = new ViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.specification_name);
				holder.valueGrid = (GridView) convertView.findViewById(R.id.specification_values);
				convertView.setTag(holder);
			}

			holder.nameText.setText(specGroups.get(position).name);
			List<TextView> valuesLists;
			// Value views are built only the first time a position is bound and are then reused,
			// so highlights set by SpecValueClickListener persist across scrolling. The new list
			// is appended at index size(), which matches position only when rows are first bound
			// in order.
			if (valueViews.size() > position) {
				valuesLists = valueViews.get(position);
			} else {
				Logger.verbose("myTest",
						"=============+++++++++++++++++++++++++++++++++++-----------------------");
				valuesLists = new ArrayList<TextView>();
				for (int gdsPifCnt = 0; gdsPifCnt < specGroups.get(position).specs
						.size(); gdsPifCnt++) {
					TextView valueView = (TextView) inflater.inflate(
							R.layout.dialog_goods_specification_value_item,
							null);
					// The first value starts highlighted, matching the description preset in the
					// constructor.
					if (gdsPifCnt == 0) {
						valueView
								.setBackgroundResource(R.drawable.btn_select_size_p);
					}
					valueView.setText(specGroups.get(position).specs.get(
							gdsPifCnt).value);

					valuesLists.add(valueView);
				}
				valueViews.add(valuesLists);
			}
			// A fresh adapter and click listener are bound on every call, so a recycled GridView
			// points at this row's values and group index.
			ValueAdapter valueAdapter = new ValueAdapter(valuesLists);

			holder.valueGrid.setAdapter(valueAdapter);
			holder.valueGrid
					.setOnItemClickListener(new SpecValueClickListener(
							valuesLists, position));
			return convertView;
		}
	}

	private class SpecValueClickListener implements AdapterView.OnItemClickListener {
		private List<TextView> values;
		private int groupIndex;

		public SpecValueClickListener(List<TextView> views, int groupIndex) {
			values = views;
			this.groupIndex = groupIndex;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Highlights the tapped value, unhighlights the rest of the group and stores the
			// tapped text as the group's description, then refetches stock and price for the new
			// combination.
			for (int i = 0; i < values.size(); i++) {
				if (i == position) {
					values.get(i).setBackgroundResource(
							R.drawable.btn_select_size_p);
					specGroups.get(groupIndex).description = values.get(i)
							.getText().toString();
				} else {
					values.get(i).setBackgroundResource(
							R.drawable.btn_select_size_n);
				}
			}
			fetchStock();
		}
	}

	public class ValueAdapter extends BaseAdapter {
		private List<TextView> values;

		public ValueAdapter(List<TextView> values) {
			this.values = values;
		}

		@Override
		public int getCount() {
			return values.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			Logger.verbose("myTest", "sec---------");
			// Returns the cached TextView and ignores convertView, so each value keeps its own
			// view and background.
			return values.get(position);
		}
	}

	private static class ViewHolder {
		TextView nameText;
		GridView valueGrid;
	}

	// ------------------------------------------Content View------------------------

	@Override
	public void onShow(DialogInterface dialog) {

	}

	@Override
	protected void onClosed(DialogInterface dialog) {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_quedingbuy: {
			// Buying requires a logged-in buyer; otherwise the login prompt appears and the dialog
			// stays open.
			if (!InfoBuyerStorage.getInstance(context).isLoggedIn()) {
				new LoginPrompt().showPrompt(context4);
				break;
			}

			if (TextUtils.isEmpty(numberInput.getText())) {
				ToastUtil.showToast(context,
						R.string.wanttobuy_num_tishi);
				break;
			}

			// The quantity must be positive and, when limit is non-zero, at most limit: with limit
			// 5, entering 6 shows a toast and stops.
			if (Long.parseLong(numberInput.getText().toString().trim()) > 0) {
				
				if(limit != 0&&Long.parseLong(numberInput.getText().toString().trim()) > limit){
					ToastUtil.showToast(context4,
							R.string.wanttobuy_gmdslbndyqgdsl);
					break;
				}
				
				String countStr = numberInput.getText().toString();
				Intent intent = new Intent(context4, PaymentActivity_.class);
				intent.putExtra("count", Long.valueOf(countStr));
				// When specs exist and useAltPrice is false, the displayed fetched price is sent;
				// otherwise dispPrice is. priceText must hold text that parseDouble accepts.
				if (specGroups != null && specGroups.size() > 0
						&& !useAltPrice) {
					intent.putExtra("dispot",
							Double.parseDouble(priceText.getText().toString()
									.trim()));
				} else {
					intent.putExtra("dispot", dispPrice);
				}
				intent.putExtra("directProductId", productId);
				intent.putExtra("specificationDescriber", specDescriber);
				intent.putExtra("type", type);
				intent.putExtra("askToBuyId", askToBuyId);
				context4.startActivity(intent);
				dismiss();
			} else {
				ToastUtil.showToast(context4,
						R.string.goods_buy_nummsg);
			}
			break;
		}
		case R.id.iv_cancel:
			dismiss();
			break;
		case R.id.newaddinfo_jiansl:
			decreaseCount();
			break;
		case R.id.newaddinfo_addsl:
			increaseCount();
			break;
		// Falls through to default, which only breaks.
		case R.id.rl_outter:
			dismiss();
		default:
			break;
		}
	}

	// ------------------------------------------stock & price-----------------------
	private void fetchStock() {
		// Rebuilds specDescriber from every group's description: "Red" and "XL" give "Red,XL,"
		// before the trailing comma is cut to "Red,XL".
		specDescriber = "";

		if (specGroups != null && specGroups.size() > 0) {
			for (int i = 0; i < specGroups.size(); i++) {
				specDescriber = specDescriber + specGroups.get(i).description
						+ ",";
			}
		}
		if (specDescriber.length() > 1) {
			specDescriber = specDescriber.substring(0,
					specDescriber.length() - 1);
			// Stock and price are zeroed before the asynchronous request; StockFetchCallback fills
			// them in and triggers the redraw.
			stock = 0;
			price = 0;
			SearchApi.getInstance().getProductStoreNum(context4,
					specDescriber, productId, new StockFetchCallback(this));
		} else {
			// No groups: only the stock label is refreshed from the current stock.
			stockText.setText(context4.getResources().getString(
					R.string.goodsdetail_jinsheng)
					+ stock);
		}
	}

	public void setUseAltPrice(boolean useAltPrice) {
		this.useAltPrice = useAltPrice;
	}

	@Override
    public void show() {
        // super.show() runs onCreate on the first show, so valueViews and specAdapter exist before
        // alignLines uses them.
        super.show();
        alignLines();
    }

    /**
     * Gives every value in a group the line count of its tallest value, so values of 1, 2 and 1
     * lines all become 2 lines, then rebinds the rows.
     */
    public void alignLines() {
    	Logger.verbose("myTest", "--------lines--+++++++++-"+valueViews.size());
    	for(int i=0;i<valueViews.size();i++) {
    		List<TextView> gps = valueViews.get(i);
    		int lines = 1;
    		for(int j=0;j<gps.size();j++) {
    			if(gps.get(j).getLineCount() > lines) {
    				lines = gps.get(j).getLineCount();
    			}
    		}
    		Logger.verbose("myTest", "--------lines---"+i+":"+lines);
    		for(int j=0;j<gps.size();j++) {
    			gps.get(j).setLines(lines);
    		}
    	}
    	specAdapter.notifyDataSetChanged();
    }
}
