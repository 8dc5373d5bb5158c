/*
 * Lets a shopper pick one value for each specification type and a quantity, then opens the cashier
 * activity with those choices. The constructor preselects each type's first value. onCreate builds
 * a list whose rows each hold a grid of value views. Tapping a value stores it in that entity's
 * valueChoose and calls getStock, which joins the chosen values into specificationStr and asks
 * FrashSaleApi for the stock of that combination. All four callbacks post to mHandler, which
 * redraws the buy button, quantity and stock text from stockNum. The quantity field, the plus and
 * minus buttons and the buy check all read the shared stockNum.
 */
package com.weldavio.zxht.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.tools.ToastUtils;
import com.weldavio.zxht.ui.base.BaseDialog;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.pay.CashierDeskActivity_;
import com.weldavio.zxht.ui.shopping.FrashSaleApi;
import com.weldavio.zxht.ui.shopping.SpecificationEntity;
import com.weldavio.zxht.ui.shopping.SpecificationItemEntity;

import java.util.ArrayList;
import java.util.List;

public class GoodsSpecificationDialog extends BaseDialog implements
		View.OnClickListener {
	private ListView listView;
	private ImageView ivClose;
	private SpecificationAdapter mAdapter;
	/**
	 * These are the caller's own entity objects: the constructor and the value clicks write the
	 * selection straight into their valueChoose fields.
	 */
	private List<SpecificationEntity> mList;
	private LayoutInflater mInflater;
	private Button bt_quedingbuy;
	private EditText tvNum;
	private Context context;
	private long directproductId;
	private double dispot;
	/**
	 * Each chosen value followed by a comma, for example "Red,XL,". getStock rebuilds it, and it
	 * is sent both to the stock query and to the cashier as specificationDescriber.
	 */
	String specificationStr="";
	/**
	 * Holds the stock passed to the constructor. getStock sets it to 0 while a query is pending
	 * and then to the reply's value, and it is the upper bound for the quantity.
	 */
	private long stockNum;
	private TextView tvStock;
	private boolean isFirst=true;
	private List<String> specifications=new ArrayList<String>();
	private int state=0;
	/**
	 * Handler() binds to the looper of the thread that builds the dialog, so the stock callbacks
	 * update the views on that thread.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Every stock result resets the quantity, to 1 when stock is available and to 0 when
			// it is not, whatever the user had typed.
			if(stockNum>0)
			{
				bt_quedingbuy.setBackgroundResource(R.drawable.btn_qieren);
				bt_quedingbuy.setText(context.getString(R.string.dialognowbuy_quedingbuy));	
				bt_quedingbuy.setClickable(true);
				// The listener is attached here as well because onCreate skips it when the initial
				// stock is 0.
				bt_quedingbuy.setOnClickListener(GoodsSpecificationDialog.this);
				tvNum.setText("1");
			}else{
				bt_quedingbuy.setBackgroundResource(R.drawable.btn_buy_notoperate_n);
				bt_quedingbuy.setText(context.getString(R.string.goodslist_nogoods));
				bt_quedingbuy.setClickable(false);
				tvNum.setText("0");
			}
			tvStock.setText(context.getResources().getString(R.string.goodsdetail_jinsheng)+stockNum);
		}
	};

	/**
	 * With this constructor mList stays null, so the adapter reports no rows and no stock query is
	 * made.
	 */
	public GoodsSpecificationDialog(Context context) {
		super(context);
		this.context=context;
	}

	public GoodsSpecificationDialog(Context context,
			List<SpecificationEntity> list, long directproductId,double dispot,long stock,int state) {
		super(context, R.style.share_dialog);
		this.context=context;
		this.directproductId=directproductId;
		this.dispot=dispot;
		this.state=state;
		mList = list;
		mInflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Preselects the first value of every type. Each type must have at least one value, or
		// get(0) throws.
		if(list!=null&&list.size()>0){
			for(int i=0;i<list.size();i++){
				list.get(i).valueChoose=list.get(i).value.get(0).data;
			}
		}
		stockNum=stock;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_goods_specification);
		listView = (ListView) findViewById(R.id.lv_specification);
		ivClose = (ImageView) findViewById(R.id.iv_cancel);
		tvStock = (TextView) findViewById(R.id.tv_stock);
		bt_quedingbuy = (Button) findViewById(R.id.bt_quedingbuy);
		ivClose.setOnClickListener(this);

		mAdapter = new SpecificationAdapter();
		tvNum = (EditText) findViewById(R.id.dialognowbuy_number);
		findViewById(R.id.newaddinfo_jiansl).setOnClickListener(this);
		findViewById(R.id.newaddinfo_addsl).setOnClickListener(this);
		View content = findViewById(R.id.rl_content);
		View outter = findViewById(R.id.rl_outter);
		content.setOnClickListener(this);
		outter.setOnClickListener(this);

		listView.setAdapter(mAdapter);
		// When the initial stock is 0 the button gets no click listener, so it does nothing until
		// a stock result enables it.
		if(stockNum==0){
			bt_quedingbuy.setBackgroundResource(R.drawable.btn_buy_notoperate_n);
			bt_quedingbuy.setText(context.getString(R.string.goodslist_nogoods));
			tvNum.setText("0");
		}else{
			bt_quedingbuy.setOnClickListener(this);
			tvNum.setText("1");
		}
		tvStock.setText(context.getResources().getString(R.string.goodsdetail_jinsheng)+stockNum);
		// Queries the stock for the preselected combination right away, which zeroes stockNum
		// until the reply arrives.
		if(mList!=null&&mList.size()>0)
			getStock();
		
		tvNum.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// strip leading zeros unless followed by a decimal point
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1
						&& !s.toString().substring(1, 2).equals(".")) {
					// For example, "05" is replaced by "0". The setText call runs this watcher
					// again, so the return stops work on the stale text.
					tvNum.setText(s.subSequence(0, 1));
					tvNum.setSelection(1);
					return;
				}
				
				// clamp the entered quantity to the available stock
				if(!TextUtils.isEmpty(tvNum.getText())){
					// For example, with stock 3, typing "7" gives "3". Text that does not parse as
					// a long, such as one too long to fit, is also replaced by the stock.
					try{
						long num=Long.parseLong(s.toString().trim());
						if(num>stockNum){
							tvNum.setText(""+stockNum);
						}
					}catch(NumberFormatException e){
						tvNum.setText(""+stockNum);
					}
				}
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * An empty field becomes 0, not 1. The value only rises while it is below stockNum, so with
	 * stock 3 a field showing "3" stays at 3.
	 */
	public void addNum(){
		if(TextUtils.isEmpty(tvNum.getText())){
			tvNum.setText("0");
		}else{
			long flashsales = Long.parseLong(tvNum.getText().toString()
					.trim());
			if(flashsales<stockNum){
				tvNum.setText((Integer.parseInt(tvNum.getText().toString()
						.trim()) + 1)+"");
			}
		}
	}
	
	/**
	 * An empty field becomes 0, and the value never goes below 0.
	 */
	public void lessNum(){
		if(TextUtils.isEmpty(tvNum.getText())){
			tvNum.setText("0");
		}else{
			long flashsale = Long.parseLong(tvNum.getText().toString()
					.trim());
			if(flashsale>0){
				tvNum.setText((flashsale - 1) + "");
			}
		}
	}
	
	@Override
	public void onShow(DialogInterface dialog) {

	}

	@Override
	protected void onDismissed(DialogInterface dialog) {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.newaddinfo_jiansl:
			lessNum();
			break;
		case R.id.rl_outter:
			dismiss();
			break;
		case R.id.newaddinfo_addsl:
			addNum();
			break;
		// Buying requires a login and a non-empty, positive quantity. Otherwise the user gets a
		// toast, or the login prompt when logged out.
		case R.id.bt_quedingbuy:
			if (InfoBuyerStorage.newInstance(mContext).isLogin()) {
				if(TextUtils.isEmpty(tvNum.getText())){
					ToastUtils.toastShow(mContext, R.string.wanttobuy_num_tishi);
				}else{
					long num = Long.parseLong(tvNum
							.getText().toString().trim());
					if(num>0){
						Intent intent = new Intent(context,
								CashierDeskActivity_.class);
						// The count is passed as the field's text, next to the joined
						// specification string and the values given to the constructor.
						intent.putExtra("count", tvNum.getText().toString());
						intent.putExtra("dispot", dispot);
						intent.putExtra("directProductId", directproductId);
						intent.putExtra("specificationDescriber", specificationStr);
						intent.putExtra("state", state);
						context.startActivity(intent);
						dismiss();
					}else{
						ToastUtils.toastShow(context, R.string.goods_buy_nummsg);
					}
				}
			} else {
				new IsLoginDialog().showDialog(context);
				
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
	 * One row per specification type. Each getView call builds fresh value TextViews and
	 * highlights the one whose text equals the stored valueChoose.
	 */
	public class SpecificationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = mInflater.inflate(
						R.layout.dialog_goods_specification_item, null);
				holder = new ViewHolder();
				holder.textView = (TextView) convertView
						.findViewById(R.id.specification_name);
				holder.gridView = (GridView) convertView
						.findViewById(R.id.specification_values);
				convertView.setTag(holder);
			}
			holder.textView.setText(mList.get(position).type);
			List<TextView> itemList = new ArrayList<TextView>();
			for (int i = 0; i < mList.get(position).value.size(); i++) {
				TextView tv = (TextView) mInflater
						.inflate(
								R.layout.dialog_goods_specification_value_item,
								null);
				tv.setText(mList.get(position).value.get(i).data);
				if(TextUtils.equals(mList.get(position).value.get(i).data,mList.get(position).valueChoose)){
					tv.setBackgroundResource(R.drawable.btn_select_size_p);
				}
				itemList.add(tv);
			}
			
			// Turning off the adapter's own first-value highlight stops the first value from also
			// being marked after another value was chosen.
			GridViewAdapter mAdapter = new GridViewAdapter(itemList);
			// The stored choice is already highlighted above.
			mAdapter.isFirst=false;
			holder.gridView.setAdapter(mAdapter);
			 // The listener shares this row's TextView list, so a click recolours exactly the
			 // views shown in this grid, and position tells it which entity to update.
			 holder.gridView.setOnItemClickListener(new OnMyItemClickListener(itemList,position));
			return convertView;
		}

	}

	/**
	 * Returns prebuilt TextViews instead of inflating and ignores convertView, so each position
	 * always shows its own view.
	 */
	public class GridViewAdapter extends BaseAdapter {
		private List<TextView> itemList;
		private List<SpecificationItemEntity> list;
		private boolean isFirst=true;
		@Override
		public int getCount() {
			return itemList.size();
		}

		public GridViewAdapter(List<TextView> itemList) {
			this.itemList = itemList;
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
			TextView view = null;
			view = itemList.get(position);
			// highlight the first value as the default choice, only once
			if(position==0&&isFirst){
				view.setBackgroundResource(R.drawable.btn_select_size_p);
				isFirst=false;
			}
			return view;
		}
	}

	/**
	 * Cached in the row's tag so a recycled row skips its findViewById lookups.
	 */
	private static class ViewHolder {
		TextView textView;
		GridView gridView;
	}

	/**
	 * Marks the tapped value as selected and its siblings as unselected, stores its text as the
	 * row's valueChoose, then queries the stock for the new combination.
	 */
	private class OnMyItemClickListener implements AdapterView.OnItemClickListener {
		private List<TextView> list;
		private int mPosition;
		public OnMyItemClickListener(List<TextView> itemList,int position) {
			list = itemList;
			mPosition=position;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
								long arg3) {
			for (int i = 0; i < list.size(); i++) {
				if (i == position) {
					list.get(i).setBackgroundResource( R.drawable.btn_select_size_p);
					mList.get(mPosition).valueChoose=list.get(i).getText().toString();
				} else {
					list.get(i).setBackgroundResource( R.drawable.btn_select_size_n);
				}
			}
			getStock();
		}
	}
	private void getStock(){
		// For example, the choices "Red" and "XL" give "Red,XL,". With no specifications the
		// string stays empty and the else branch only redraws the stock text.
		specificationStr="";
		if(mList!=null&&mList.size()>0){
			for (int j = 0; j < mList.size(); j++) {
				specificationStr+=mList.get(j).valueChoose+",";
			}
		}
		if(specificationStr.length()>1){
			// Until a reply arrives, the quantity field clamps to 0 and the plus button does
			// nothing.
			stockNum=0;
			FrashSaleApi.getInstance().getCountBySpecification(context, specificationStr, directproductId, new FrashSaleApi.GoodsNumCallback() {
				@Override
				public void onSuccess(int statusCode, long num) {
					stockNum=num;
					mHandler.sendMessage(Message.obtain());
				}

				@Override
				public void onNetworkError() {
					ToastUtils.toastShow(context, R.string.search_net_error);
					mHandler.sendMessage(Message.obtain());
				}

				@Override
				public void onFailure(int statusCode, String msg) {
					ToastUtils.toastShow(context, msg);
					mHandler.sendMessage(Message.obtain());
				}

				@Override
				public void onFailure() {
					mHandler.sendMessage(Message.obtain());
				}
			});
		}else{
			tvStock.setText(context.getResources().getString(R.string.goodsdetail_jinsheng)+stockNum);
		}
	}
}
