/*
 * Shows one want-to-buy request in detail. init reads applyId and state from the Intent,
 * loadDetail picks one of three AskToBuyApi calls by state, and showDetail fills the text fields
 * and image pager from a WanttobuyInfo. The pager is backed by pageViews, with dotViews as its
 * indicator. Both lists start empty and are filled by DetailViewBuilder, and updateDots restyles
 * the dots as pages change.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.util.DetailViewBuilder;
import com.weldavio.zxht.util.StringUtils2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 商品求购详情
 */
@EActivity(R.layout.wanttobuy_detail_layout)
public class WanttobuyDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
	
	/** 标题 */
	@ViewById TextView titleText;
	
	/** 商品品名 */
	@ViewById TextView nameText;
	
	/** 品牌 */
	@ViewById TextView brandText;
	
	/** 价格 */
	@ViewById TextView priceText;
	
	/** 数量 */
	@ViewById TextView countText;
	
	/** 商品描述 */
	@ViewById TextView descriptionText;
	
	/** 商品历史状态 */
	@ViewById TextView statusText;
	
	@ViewById TextView actionText;
	
	@ViewById ImageView coverImage;
	
	/** 图片浏览器 */
	@ViewById ViewPager imagePager;
	
	/** 底部小点点 */
	@ViewById LinearLayout imageContainer;
	
	/**
	 * Request ID from the Intent; 0, which is also the default, skips loading.
	 */
	private long applyId;
	
	/** 详情状态 */
	int state;
	
	List<View> pageViews;
	List<View> dotViews;
	MyAdapter pagerAdapter;
	
	/**
	 * state defaults to -1 when the extra is absent, which routes loading to the apply-detail
	 * call. The cover image and action text are hidden up front, and nothing here shows them
	 * again.
	 */
	@AfterViews
	void init() {
		titleText.setText(R.string.wanttobuy_qiugouxiangqing);
		
		pageViews = new ArrayList<View>();
		dotViews = new ArrayList<View>();
		pagerAdapter = new MyAdapter();
		imagePager.setAdapter(pagerAdapter);
		imagePager.setOnPageChangeListener(this);
		imagePager.setCurrentItem(0);
		
		Intent i = getIntent();
		applyId = i.getLongExtra("applyId", 0);
		state = i.getIntExtra("state", -1);
		
		coverImage.setVisibility(View.GONE);
		actionText.setVisibility(View.GONE);
		
		if(applyId != 0) {
			loadDetail(applyId);
		}
	}
	
	/**
	 * 加载商品详情
	 * applyId 求购ID
	 */
	private void loadDetail(long applyId) {
		// State 4 loads the detail with DetailRefreshCallback, and state 5 loads the history
		// detail with DetailReloadCallback. Any other value, including the -1 default, uses the
		// apply detail with DetailInfoCallback.
		if(state == 4 || state == 5) {
			if(state == 4) {
				AskToBuyApi.getInstance().getAskToBuyDetail(this, applyId, new DetailRefreshCallback(this));
			} else if(state == 5) {
				AskToBuyApi.getInstance().getAskToBuyHistoryDetail(this, applyId, new DetailReloadCallback(this));
			}
		} else {
			AskToBuyApi.getInstance().getAskToBuyApplyDetail(this, applyId, new DetailInfoCallback(this));
		}
	}
	
	@Click(R.id.back_img_btn)
	public void onBackClick() {
		finish();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		updateDots(arg0);
	}
	
	/**
	 * Only the dot at currentPage uses ic_next_p: with two dots and page 0, dot 0 gets ic_next_p
	 * and dot 1 gets ic_next_n.
	 */
	private void updateDots(int currentPage) {
		for(int i=0; i< dotViews.size(); i++) {
			if(i == currentPage) {
				dotViews.get(i).setBackgroundResource(R.drawable.ic_next_p);
			} else {
				dotViews.get(i).setBackgroundResource(R.drawable.ic_next_n);
			}
		}
	}
	
	/**
	 * The price shows two decimals after the yuan sign, so 8 becomes ￥8.00, and the price view is
	 * marked selected. The status text is a fixed expired string for state 5, the remark for state
	 * 4, and left unchanged for any other state.
	 */
	void showDetail(WanttobuyInfo info) {
		nameText.setText(info.goodsName);
		brandText.setText(getResources().getString(R.string.wanttobuy_brand2) + info.brand);
		priceText.setText("￥" + new DecimalFormat("0.00").format(info.price));
		priceText.setSelected(true);
		countText.setText(info.quantity + getResources().getString(R.string.wanttobuy_goodsliangci));
		descriptionText.setText(StringUtils2.getString(this, R.string.wanttobuy_goodsdetail) + info.goodsDetail);
		if(state == 5) {
			statusText.setText(R.string.wanttobuy_yiguoqi);
		} else if(state == 4) {
			statusText.setText(info.remark);
		}
		
		// When there are image URLs, the builder fills pageViews and dotViews from them. When
		// there are none, default images are built but the container is hidden.
		if(info.imageUrls.size() > 0) {
			imageContainer.setVisibility(View.VISIBLE);
			DetailViewBuilder.buildImages(this, imageContainer, pageViews, dotViews, info.imageUrls);
		} else {
			// 未录入图片
			DetailViewBuilder.buildDefaultImages(this, imageContainer, pageViews, dotViews);
			imageContainer.setVisibility(View.INVISIBLE);
		}
		// getCount reads pageViews on each call, so this makes the pager pick up the pages just
		// built.
		pagerAdapter.notifyDataSetChanged();
		imagePager.setCurrentItem(0);
	}
	
	/**
	 * Each page object is the View itself from pageViews, so isViewFromObject compares identity.
	 * The default getItemPosition keeps pages already shown in place on notifyDataSetChanged, and
	 * destroyItem wraps the position with a modulo of the list size.
	 */
	public class MyAdapter extends PagerAdapter {  
		@Override  
		public int getCount() {
			return pageViews.size();
		}
		
		@Override  
		public boolean isViewFromObject(View arg0, Object arg1) {  
			return arg0 == arg1;
		}
		
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
		
		@Override  
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(pageViews.get(position), 0);
			
			return pageViews.get(position);
		}
		
		@Override  
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}
		
		@Override  
		public Parcelable saveState() {
			return null;
		}
		
		@Override  
		public void startUpdate(View arg0) {
		}
		
		@Override  
		public void finishUpdate(View arg0) { 
		}
		
		@Override  
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position % pageViews.size()));
		}
	}  
}
