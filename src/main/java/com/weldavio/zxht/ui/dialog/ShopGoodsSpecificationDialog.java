/*
 * Lets the user pick one value for each specification group of a product, shows the stock and
 * price the server returns for that combination, and starts the payment screen with the chosen
 * quantity. The constructor preselects the first value of every group. onCreate builds the views
 * and, when groups exist, calls getStock, which joins the chosen values into a comma-separated key
 * and asks SearchApi for stock and price. Every callback then posts to mHandler, which redraws
 * price, stock, quantity and the buy button. Tapping a grid cell updates that group's valueChoose
 * and repeats the query.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.tools.ToastUtils;
import com.weldavio.zxht.ui.base.BaseDialog;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.info.order.Payment2Activity_;
import com.weldavio.zxht.ui.search.ProductPriceAndStockEntity;
import com.weldavio.zxht.ui.search.SearchApi;
import com.weldavio.zxht.ui.shopping.SpecificationEntity;
import com.weldavio.zxht.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格选择dialog
 */
public class ShopGoodsSpecificationDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private ListView listView;
    private ImageView ivClose;
    private TextView tvPrice;
    private RelativeLayout rlPrice;
    private List<SpecificationEntity> mList;
    private SpecificationAdapter mAdapter;
    private LayoutInflater mInflater;
    private EditText tvNum;
    /**
     * Product id sent with both the stock query and the payment intent.
     */
    private long directproductId;
    /**
     * Upper bound for the quantity field; starts as the caller's stock and is replaced by the
     * server's count after each getStock call.
     */
    private long stockNum;
    /**
     * Price passed in by the caller; used for offer products and when there are no specification
     * groups.
     */
    private double dispot;
    private boolean isOffer; //判断是否是报价商品
    /**
     * Price from the last stock query; zero while a query is pending or after one fails.
     */
    private double appPrice;
    private int type;
    private long askToBuyId;
    /**
     * 商品规格描述
     */
    String specificationStr = "";
    /**
     * 求购的件数
     */
    private long qiugouCount = 0;
    /**
     * 所有的item
     */
    private List<List<TextView>> allItems;
    private TextView tvStock;
    private Button bt_quedingbuy;

    public ShopGoodsSpecificationDialog(Context context) {
        super(context);
    }

    public ShopGoodsSpecificationDialog(Context context, List<SpecificationEntity> list, long id, double price, long stock, int type, long askBuyId, long qiugouCount) {
        super(context, R.style.share_dialog);
        this.context = context;
        directproductId = id;
        dispot = price;
        mList = list;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each entity must have at least one value, because the first value of every group becomes
        // its initial valueChoose; a null or empty list skips this step.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).valueChoose = list.get(i).value.get(0).data;
            }
        }
        stockNum = stock;
        this.type = type;
        askToBuyId = askBuyId;
        this.qiugouCount = qiugouCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shop_goods_specification);
        allItems = new ArrayList<List<TextView>>();
        listView = (ListView) findViewById(R.id.lv_specification);
        ivClose = (ImageView) findViewById(R.id.iv_cancel);
        tvStock = (TextView) findViewById(R.id.tv_stock);
        bt_quedingbuy = (Button) findViewById(R.id.bt_quedingbuy);
        ivClose.setOnClickListener(this);
        mAdapter = new SpecificationAdapter();
        tvNum = (EditText) findViewById(R.id.dialognowbuy_number);
        findViewById(R.id.newaddinfo_jiansl).setOnClickListener(this);
        findViewById(R.id.newaddinfo_addsl).setOnClickListener(this);
        rlPrice = (RelativeLayout) findViewById(R.id.rl_price);
        tvPrice = (TextView) findViewById(R.id.price);
        View content = findViewById(R.id.rl_content);
        View outter = findViewById(R.id.rl_outter);
        content.setOnClickListener(this);
        outter.setOnClickListener(this);
        listView.setAdapter(mAdapter);
        // With no stock the buy button gets no click listener at all, so it stays inert until
        // mHandler reports a positive count.
        if (stockNum == 0) {
            bt_quedingbuy.setBackgroundResource(R.drawable.btn_buy_notoperate_n);
            bt_quedingbuy.setText(context.getString(R.string.goodslist_nogoods));
            tvNum.setText("0");
        } else {
            bt_quedingbuy.setOnClickListener(this);
            tvNum.setText("1");

        }
        tvStock.setText(new StringBuilder().append(context.getResources().getString(R.string.goodsdetail_jinsheng)).append(stockNum).toString());
        // Without groups there is nothing to query, so the price row and both dividers are hidden
        // and the caller's stock stays on screen.
        if (mList != null && mList.size() > 0) {
            getStock();
        } else {
            rlPrice.setVisibility(View.GONE);
            findViewById(R.id.dialognowbuy_di1).setVisibility(View.GONE);
            findViewById(R.id.dialognowbuy_di2).setVisibility(View.GONE);
        }
        tvNum.addTextChangedListener(new TextWatcher() {
            // Keeps the field within 0..stockNum. A leading zero followed by another digit, as in
            // "05", is cut back to "0". A number above the stock, say 12 with a stock of 8,
            // becomes "8". Text that is not a whole long, such as "0.5", also becomes the stock.
            // Each setText runs this watcher again, but the new text is already in range, so it
            // stops there.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    tvNum.setText(s.subSequence(0, 1));
                    tvNum.setSelection(1);
                } else if (!TextUtils.isEmpty(tvNum.getText())) {
                    try {
                        long num = Long.parseLong(s.toString().trim());
                        if (num > stockNum) {
                            tvNum.setText(new StringBuilder(String.valueOf(stockNum)).toString());
                        }
                    } catch (NumberFormatException e) {
                        tvNum.setText(new StringBuilder(String.valueOf(stockNum)).toString());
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
     * 增加件数
     */
    public void addNum() {
        // Empty text becomes "0"; otherwise the count rises by one only while it is below
        // stockNum, so a tap at the stock limit does nothing.
        if (TextUtils.isEmpty(tvNum.getText())) {
            tvNum.setText("0");
        } else if (Long.parseLong(tvNum.getText().toString().trim()) < stockNum) {
            tvNum.setText(new StringBuilder().append(Integer.parseInt(tvNum.getText().toString().trim()) + 1).toString());
        }
    }

    /**
     * 减少件数
     */
    public void lessNum() {
        // Empty text becomes "0"; otherwise the count drops by one and stops at zero.
        if (TextUtils.isEmpty(tvNum.getText())) {
            tvNum.setText("0");
        } else {
            long num = Long.parseLong(tvNum.getText().toString().trim());
            if (num > 0) {
                tvNum.setText(new StringBuilder().append(num - 1).toString());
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
        // rl_content is registered but has no case, so clicks on it fall to default and do
        // nothing, while clicks on rl_outter close the dialog.
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.rl_outter:
                dismiss();
                break;
            case R.id.newaddinfo_addsl:
                addNum();
                break;
            case R.id.newaddinfo_jiansl:
                lessNum();
                break;
            case R.id.bt_quedingbuy:
                // Purchase requires login, otherwise a login prompt is shown; the quantity must
                // then be non-empty and above zero.
                if (InfoBuyerStorage.newInstance(mContext).isLogin()) {
                    if (TextUtils.isEmpty(tvNum.getText())) {
                        ToastUtils.toastShow(mContext, R.string.wanttobuy_num_tishi);
                    } else if (Long.parseLong(tvNum.getText().toString().trim()) > 0) {
                        // A qiugouCount of zero means no cap; otherwise the quantity may not
                        // exceed that requested count.
                        if (qiugouCount != 0 && Long.parseLong(tvNum.getText().toString().trim()) > qiugouCount) {
                            ToastUtils.toastShow(context, R.string.wanttobuy_gmdslbndyqgdsl);
                        } else {
                            String count = tvNum.getText().toString();
                            Intent intent = new Intent(context, Payment2Activity_.class);
                            intent.putExtra("count", Long.valueOf(count));
                            // With groups and a non-offer product, the price is parsed back from
                            // the displayed text that mHandler filled from appPrice; otherwise the
                            // caller's price is sent.
                            if (mList != null && mList.size() > 0 && !isOffer) {
                                intent.putExtra("dispot", Double.parseDouble(tvPrice.getText().toString().trim()));
                            } else {
                                intent.putExtra("dispot", dispot);
                            }
                            intent.putExtra("directProductId", directproductId);
                            // specificationStr holds the comma-joined choice from the most recent
                            // getStock call.
                            intent.putExtra("specificationDescriber", specificationStr);
                            intent.putExtra("type", type);
                            intent.putExtra("askToBuyId", askToBuyId);
                            context.startActivity(intent);
                            dismiss();
                        }
                    } else {
                        ToastUtils.toastShow(context, R.string.goods_buy_nummsg);
                    }
                } else {
                    new IsLoginDialog().showDialog(context);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 通过规格条件触发给商品校验实时数量和价格
     */
    private void getStock() {
        // Builds the key for the current choice: values "Red" and "XL" give "Red,XL," and the
        // trailing comma is then cut to leave "Red,XL".
        specificationStr = "";

        if (mList != null && mList.size() > 0) {
            for (int j = 0; j < mList.size(); j++) {
                specificationStr = specificationStr + mList.get(j).valueChoose
                        + ",";
            }
        }
        if (specificationStr.length() > 1) {
            specificationStr = specificationStr.substring(0,
                    specificationStr.length() - 1);
            // Stock and price are zeroed before the request, so a failed request leaves the dialog
            // showing no stock and the buy button turned off.
            stockNum = 0;
            appPrice = 0;
            // Each callback, success or failure, posts an empty message so that mHandler redraws
            // the views from stockNum and appPrice.
            SearchApi.getInstance().getProductCountBySpecification(context, specificationStr, directproductId, new SearchApi.GoodsNumCallback() {
                @Override
                public void onSuccess(int resultCode, ProductPriceAndStockEntity pps) {
                    stockNum = pps.num;
                    appPrice = pps.appPrice;
                    mHandler.sendMessage(Message.obtain());
                }

                @Override
                public void onNetworkError() {
                    ToastUtils.toastShow(context, R.string.search_net_error);
                    mHandler.sendMessage(Message.obtain());
                }

                @Override
                public void onFailure(int status, final String msg) {
                    ToastUtils.toastShow(context, msg);
                    mHandler.sendMessage(Message.obtain());
                }

                @Override
                public void onFailure() {
                    mHandler.sendMessage(Message.obtain());
                }
            });
        } else {
            // Reached when the joined key is at most one character, as with no groups; the current
            // stock is shown without a query.
            tvStock.setText(new StringBuilder()
                    .append(context.getResources().getString(
                            R.string.goodsdetail_jinsheng)).append(stockNum)
                    .toString());
        }
    }

    /**
     * Runs on the looper of the thread that built the dialog. It shows appPrice, or the caller's
     * price for offer products. A positive stock turns the buy button on and resets the quantity
     * to 1; zero turns it off and sets the quantity to 0.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isOffer) {
                tvPrice.setText(NumberFormatUtils.getPriceFormat(appPrice));
            } else {
                tvPrice.setText(NumberFormatUtils.getPriceFormat(dispot));
            }
            if (stockNum > 0) {
                bt_quedingbuy.setBackgroundResource(R.drawable.btn_qieren);
                bt_quedingbuy.setText(context.getString(R.string.dialognowbuy_quedingbuy));
                bt_quedingbuy.setClickable(true);
                bt_quedingbuy.setOnClickListener(ShopGoodsSpecificationDialog.this);
                tvNum.setText("1");
            } else {
                bt_quedingbuy.setBackgroundResource(R.drawable.btn_buy_notoperate_n);
                bt_quedingbuy.setText(context.getString(R.string.goodslist_nogoods));
                bt_quedingbuy.setClickable(false);
                tvNum.setText("0");
            }
            tvStock.setText(new StringBuilder()
                    .append(context.getResources().getString(
                            R.string.goodsdetail_jinsheng)).append(stockNum)
                    .toString());
        }
    };

    /**
     * One row per specification group: a title and a grid of that group's values.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            Logger.error("myTest", "Fir---------");
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.dialog_goods_specification_item, null);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.specification_name);
                holder.gridView = (GridView) convertView.findViewById(R.id.specification_values);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(mList.get(position).type);
            List<TextView> itemList;
            // Value TextViews for a group are built once and kept in allItems, so selection
            // highlights and line counts survive row recycling. The list is appended, so it sits
            // at index position only when rows are first drawn in order from position 0.
            if (allItems.size() <= position) {
                // gridView第一个默认点中
                Logger.error("myTest", "=============+++++++++++++++++++++++++++++++++++-----------------------");
                itemList = new ArrayList<TextView>();
                for (int i = 0; i < mList.get(position).value.size(); i++) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.dialog_goods_specification_value_item, null);
                    // The first value is highlighted to match the valueChoose preset in the
                    // constructor.
                    if (i == 0) {
                        tv.setBackgroundResource(R.drawable.btn_select_size_p);
                    }
                    tv.setText(mList.get(position).value.get(i).data);
                    itemList.add(tv);
                }
                allItems.add(itemList);
            } else {
                // 取出缓存
                itemList = allItems.get(position);
            }
            // A new adapter and listener are bound on every call because a recycled convertView
            // may have shown another group.
            GridViewAdapter adapter = new GridViewAdapter(itemList);
            holder.gridView.setAdapter(adapter);
            holder.gridView.setOnItemClickListener(new OnMyItemClickListener(itemList, position));
            return convertView;
        }
    }

    ;

    /**
     * Serves the cached TextViews directly and ignores convertView, so each cell keeps its own
     * background and line count.
     */
    public class GridViewAdapter extends BaseAdapter {
        /**
         * 当前显示的字段
         */
        private List<TextView> itemList;

        public GridViewAdapter(List<TextView> itemList) {
            this.itemList = itemList;
        }

        @Override
        public int getCount() {
            return itemList.size();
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
            Logger.error("myTest", "sec---------");
            TextView view = itemList.get(position);

            return view;
        }

    }


    /**
     * Handles a tap in one group's grid; mPosition is that group's index in mList, and list is the
     * same cached TextView list the grid shows.
     */
    private class OnMyItemClickListener implements AdapterView.OnItemClickListener {
        private List<TextView> list;
        private int mPosition;

        public OnMyItemClickListener(List<TextView> itemList, int position) {
            list = itemList;
            mPosition = position;
        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1,
                                int position, long arg3) {
            // Highlights only the tapped cell, stores its text as the group's valueChoose, and
            // then reruns getStock for the new combination.
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setBackgroundResource(R.drawable.btn_select_size_p);
                    mList.get(mPosition).valueChoose = list.get(i).getText()
                            .toString();
                } else {
                    list.get(i).setBackgroundResource(R.drawable.btn_select_size_n);
                }
            }
            getStock();
        }
    }

    /**
     * Holds the title and grid of a recycled row.
     */
    private static class ViewHolder {
        TextView textView;
        GridView gridView;
    }

    /**
     * 判断是否是报价商品
     *
     * @param isOffer
     */
    public void setIsOffer(boolean isOffer) {
        // Read by mHandler and the buy button to choose between appPrice and the caller's price,
        // so set it before the first price update.
        this.isOffer = isOffer;
    }

    /**
     * 显示对话框
     */
    @Override
    public void show() {
        super.show();
        setSize();
    }

    /**
     * 对齐多行内的textview高度
     */
    public void setSize() {
        // For each group, finds the largest line count among its value views and gives every view
        // in that group that many lines, so the cells of one grid line up: counts of 1, 2 and 1
        // all become 2. notifyDataSetChanged then redraws the rows.
        Logger.error("myTest", "--------lines--+++++++++-" + allItems.size());
        for (int j = 0; j < allItems.size(); j++) {
            TextView view;
            List<TextView> items = allItems.get(j);
            int lines = 1;
            for (int i = 0; i < items.size(); i++) {
                view = items.get(i);
                if (view.getLineCount() > lines) {
                    lines = view.getLineCount();
                }
            }
            Logger.error("myTest", "--------lines---" + j + ":" + lines);
            for (int i = 0; i < items.size(); i++) {
                view = items.get(i);
                view.setLines(lines);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

}
