package com.weldavio.zxht.ui.wantobuy;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 卖家报价列表: the sellers' offers on one of the buyer's requests. The list's rows are the
 * XListView's refresh header, the request's summary, then one row per offer.
 */
@EActivity(R.layout.wanttobuy_pricelist_layout)
public class PriceListActivity extends BaseActivity implements IXListViewListener {

	/** Id of the request, a long. */
	public static final String EXTRA_ASK_TO_BUY_ID = "asktobuyId";

	/** First image of the request, shown in the summary; may be absent. */
	public static final String EXTRA_IMAGE = "img";

	@ViewById TextView titleText;
	@ViewById XListView priceListView;

	/** The request as last loaded, null until the first answer. */
	WanttobuyInfo selectedInfo;

	/** The offers shown, in the order of the answer. */
	List<UserSummary> productList = new ArrayList<UserSummary>();

	/** The quantity asked for, the most an offer's purchase may take. */
	long count;

	long askToBuyId;

	private WanttobuyPriceAdapter adapter;
	private Handler handler = new Handler();

	private ImageView goodsImage;
	private TextView goodsNameText, goodsBrandText, numberText, priceText, detailText;

	@AfterViews
	void loadData() {
		titleText.setText(R.string.wanttobuy_maijiabaojialiebiao);
		askToBuyId = getIntent().getLongExtra(EXTRA_ASK_TO_BUY_ID, 0);

		View header = LayoutInflater.from(this).inflate(R.layout.wanttobuy_pricelist_header, priceListView, false);
		goodsImage = (ImageView) header.findViewById(R.id.ivGoodsImg);
		goodsNameText = (TextView) header.findViewById(R.id.tvGoodsName);
		goodsBrandText = (TextView) header.findViewById(R.id.tvGoodsBrand);
		numberText = (TextView) header.findViewById(R.id.tv_number);
		priceText = (TextView) header.findViewById(R.id.tv_price);
		detailText = (TextView) header.findViewById(R.id.tvGoodsDetail);
		ImageLoader.displayImage(goodsImage, ApiConfig.imageUrl(getIntent().getStringExtra(EXTRA_IMAGE), ImageConfig.SIZE_TYPE_4));
		priceListView.addHeaderView(header, null, false);

		adapter = new WanttobuyPriceAdapter(this, productList);
		priceListView.setAdapter(adapter);
		priceListView.setPullLoadEnable(false);
		priceListView.setPullRefreshEnable(true);
		priceListView.setXListViewListener(this);
		priceListView.setOnItemClickListener(new PriceListItemClickListener(this));

		loadPriceList();
	}

	final void loadPriceList() {
		AskToBuyApi.getInstance().getOffers(this, askToBuyId, new PriceListLoadListener(this));
		priceListView.stopRefresh();
		priceListView.stopLoadMore();
	}

	/**
	 * Shows the request in the summary and its offers as the rows.
	 */
	final void showInfo(WanttobuyInfo info) {
		count = info.quantity;
		goodsNameText.setText(info.goodsName);
		goodsBrandText.setText(StringUtils2.getString(this, R.string.wanttobuy_brand2) + info.brand);
		numberText.setText(StringUtils2.getString(this, R.string.wanttobuy_pricelist_count) + info.quantity);
		priceText.setText(StringUtils2.getString(this, R.string.wanttobuy_pricelist_price)
				+ StringUtils2.getString(this, R.string.search_rmb_symbol) + new DecimalFormat("0.00").format(info.price));
		detailText.setText(StringUtils2.getString(this, R.string.wanttobuy_goodsdetail) + info.goodsDetail);

		productList.clear();
		productList.addAll(info.quotes);
		adapter.notifyDataSetChanged();
	}

	@Click(R.id.p2t_btn_left)
	void onActivityClick() {
		finish();
	}

	@Override
	public void onRefresh() {
		handler.post(new PriceListRefreshRunnable(this));
	}

	@Override
	public void onLoadMore() {
		handler.post(new PriceListRetryRunnable(this));
	}
}
