/*
 * Shows one seller's page: profile fields, a follow toggle, the seller's current activity as a
 * list header with its product rows, and a second list of ended activities. After the views are
 * bound, initView attaches the header and both adapters, then initGetData asks InfoCollectApi for
 * the seller detail. Its callback stores the seller, the current activity, its products and the
 * ended activities in fields that the two adapters read on every redraw. Follow and favourite
 * clicks call a remote API and change local state and icons only in the success callback, while a
 * completed share is reported to WantobuyApi. Both adapters share one LayoutInflater, created by
 * whichever adapter is built first.
 */
package com.weldavio.zxht.ui.info.collect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.weldavio.zxht.R;
import com.weldavio.zxht.common.ApiConfig;
import com.weldavio.zxht.tools.AsyncImageLoader;
import com.weldavio.zxht.tools.ShareUtil;
import com.weldavio.zxht.tools.SharedPreferencesUtil;
import com.weldavio.zxht.tools.ToastUtils;
import com.weldavio.zxht.ui.adapter.SpecificationShowAdapter;
import com.weldavio.zxht.ui.adapter.ZxBaseAdapter;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.GoodsSpecificationDialog;
import com.weldavio.zxht.ui.dialog.IsLoginDialog;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.shopping.ShoppingLogic;
import com.weldavio.zxht.ui.wantobuy.WantobuyApi;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.image.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.infoseller_layout)
public class InfoSellerActivity extends BaseActivity {
	
	// 头像
	@ViewById
	CircleImageView ivAvater;
	// 昵称
	@ViewById
	TextView infoseller_nichname;
	// 段位
	@ViewById
	TextView goodslist_dengji;
	// 国籍
	@ViewById
	TextView tvCountry;
	// 粉丝
	@ViewById
	TextView infoseller_fans;
	// 所有商购
	@ViewById
	TextView infoseller_allshangou;
	//  已发布商品
	@ViewById
	TextView infoseller_yifabugoods;
	//  关注
	@ViewById 
	Button goodslist_btn_right;
	
	@ViewById
	ImageView tvGuoqi;
	
	// 已开始
	@ViewById
	ListView lvFrashSale;
	// 已过期
	@ViewById
	ListView lvEndFrashSale;
	
	// 活动题目
	private RelativeLayout actinfo;
	/**
	 * Status label inside the header, looked up in initView; it is shown or hidden together with
	 * actinfo depending on whether the load returned a current activity.
	 */
	private TextView infocollect_live;
	
	/**
	 * Mirrors the seller's isAttention flag and decides whether the follow button adds or removes
	 * the attention; it is flipped only after the server confirms a change.
	 */
	private boolean isfollow =false ;
	
	@ViewById
	ImageView no_data;
	
	/**
	 * Set only from a non-null seller result; until then the follow button does nothing, because
	 * it needs this entity's id and nick.
	 */
	private SellerInfoEntity mSellerInfoEntity;
	/**
	 * Current activity whose theme, description and address fill the header; a later load that
	 * returns no activity leaves the earlier value here.
	 */
	private InfoActivityEntity mInfoActivityEntity;
	
	private InfoSellerAdapter mAdapter;
	private InfoEndSellerAdapter mAdapter2;
	
	/**
	 * Shared by both adapters and created lazily by whichever adapter constructor runs first.
	 */
	private LayoutInflater mInflater;
	/**
	 * Built at most once, so a repeated initView reuses the same header instead of inflating a new
	 * one.
	 */
	private InfoGoodsHeadView head;
	
	@AfterViews
	public void initView(){
		// The header is attached only while the list has fewer than two headers, which keeps
		// repeated initView calls from stacking copies; the two id lookups happen here because the
		// load callback needs these views.
		if (lvFrashSale.getHeaderViewsCount() < 2) {
			if (head == null) {
				head = new InfoGoodsHeadView(this);
			}
			actinfo = (RelativeLayout) head.findViewById(R.id.actinfo);
			infocollect_live = (TextView) head.findViewById(R.id.infocollect_live);
			lvFrashSale.addHeaderView(head);
		}
		
		// Adapters and the item click listener are installed only on the first pass; later passes
		// just reload data into the existing adapters.
		if(mAdapter==null){
		mAdapter = new InfoSellerAdapter();
		lvFrashSale.setAdapter(mAdapter);
		
		mAdapter2 = new InfoEndSellerAdapter();
		lvEndFrashSale.setAdapter(mAdapter2);
		
		initGetData();
		
		// 独家秒杀列表点击列表item, 跳转到商品详情
		lvFrashSale.setOnItemClickListener(mOnItemClickListener);
		}else{
			initGetData();
		}
	}
	
	/**
	 * Hold the ids from the last load; the follow button reads its own buyer id from storage and
	 * the seller id from the loaded entity instead.
	 */
	private long buyerId;
	private long sellerId;
	
	/**
	 * Fetches seller detail for the stored buyer id and the sellerId intent extra, then fills the
	 * profile, the header and both lists from the callback.
	 */
	private void initGetData() {
		InfoBuyerStorage storage = InfoBuyerStorage.newInstance(this);
		buyerId = storage.getBuyerId();
		
		// A missing extra gives sellerId 0, which is sent to the server as is.
		sellerId = getIntent().getLongExtra("sellerId", 0);
		InfoCollectApi.getInstance().getSellerDetailList(this, buyerId, sellerId, new InfoCollectApi.SellerDetailListCallback() {

			@Override
			public void onSuccess(int code, SellerInfoEntity aSellerInfoEntity, InfoActivityEntity aInfoActivityEntity, List<InfoActivityEntity> aEndedActivitys) {
				if (aSellerInfoEntity != null) {
					mSellerInfoEntity = aSellerInfoEntity;
					AsyncImageLoader.setAsynAvatarImages(ivAvater, ApiConfig.getImageUrl(mSellerInfoEntity.headPortrait));
					infoseller_nichname.setText(mSellerInfoEntity.nick);
					goodslist_dengji.setText(mSellerInfoEntity.level);
					tvCountry.setText(getString(R.string.goodslist_dizhi)+mSellerInfoEntity.country);
					infoseller_fans.setText(getString(R.string.infoseller_fans)+  mSellerInfoEntity.fanCount);
					infoseller_allshangou.setText(getString(R.string.infoseller_allshangou) +mSellerInfoEntity.directActivityCount );
					infoseller_yifabugoods.setText(getString(R.string.infoseller_yifabugoods) + mSellerInfoEntity.directProductCount);
					// Any non-zero isAttention counts as followed, so 1 and 2 both show the
					// followed label.
					isfollow = (mSellerInfoEntity.isAttention != 0);
					if(isfollow){
						goodslist_btn_right.setText(getString(R.string.goodslist_yiguanzhu));
					}else{
						goodslist_btn_right.setText(getString(R.string.goodslist_guanzhu));
					}
					
				}
				
				// A null ended list leaves the previous list in place; a non-null list, even an
				// empty one, replaces it.
				if (aEndedActivitys != null) {
					mEndedActivityEntitys = aEndedActivitys;
					mAdapter2.notifyDataSetChanged();
				}
				
				// Header rows are shown only when a current activity came back, and its products
				// become the source of the first list; a null activity hides the header but leaves
				// mInfoActivityEntity and mProducts as they were.
				if (aInfoActivityEntity != null) {
					actinfo.setVisibility(View.VISIBLE);
					infocollect_live.setVisibility(View.VISIBLE);
					mInfoActivityEntity = aInfoActivityEntity;
					// Must run after mInfoActivityEntity is assigned, since initHeadView reads
					// that field directly.
					head.initHeadView();
					mProducts = mInfoActivityEntity.products;
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
				}else{
					actinfo.setVisibility(View.GONE);
					infocollect_live.setVisibility(View.GONE);
				}
				// The empty marker appears only when no current activity is held and the ended
				// list is null or empty; for example, no activity with two ended entries hides it.
				if (mInfoActivityEntity == null && (mEndedActivityEntitys == null||mEndedActivityEntitys.size()<=0)) {
					no_data.setVisibility(View.VISIBLE);
				} else {
					no_data.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNetworkError() {

				// Runs the same empty check as on success against whatever earlier loads stored,
				// then shows a network error toast.
				if (mInfoActivityEntity == null && (mEndedActivityEntitys == null||mEndedActivityEntitys.size()<=0)) {
					no_data.setVisibility(View.VISIBLE);
				} else {
					no_data.setVisibility(View.GONE);
				}

				ToastUtils.toastShow(InfoSellerActivity.this, getString(R.string.toast_newpwd6));

			}

			@Override
			public void onFailure(int code, String msg) {

				if (mInfoActivityEntity == null && (mEndedActivityEntitys == null||mEndedActivityEntitys.size()<=0)) {
					no_data.setVisibility(View.VISIBLE);
				} else {
					no_data.setVisibility(View.GONE);
				}

				ToastUtils.toastShow(InfoSellerActivity.this, msg);

			}

		});
	}

	/**
	 * Reports RESULT_OK to the caller before closing, whether or not the follow state changed.
	 */
	@Click(R.id.btnReturn)
	public void btnReturn() {
		setResult(RESULT_OK);
		finish();
	}
	// 关注
	@Click(R.id.goodslist_btn_right )
	public void goodslist_btn_right(){
		// 判断是否登录
		boolean isLogin = InfoBuyerStorage.newInstance(this).isLogin();
		// Logged-out users get the login dialog instead of any request.
		if (isLogin) {
			long buyerId = InfoBuyerStorage.newInstance(this).getBuyerId();
			// Nothing happens until the seller detail has loaded, since the request needs its id
			// and nick.
			if (mSellerInfoEntity == null) {
				return;
			}
			long sellerId = mSellerInfoEntity.id;
			// 没有关注
			if (isfollow ==false) {
				String buyerName = InfoBuyerStorage.newInstance(this).getBuyerName();
				String sellerName = mSellerInfoEntity.nick;
				// 关注
				InfoCollectApi.getInstance().addInfoAttention(this, buyerId, sellerId, buyerName, sellerName, new InfoCollectApi.InfoCollectCallback() {

					@Override
					public void onSuccess(int code, String msg) {
						isfollow = true;
						goodslist_btn_right.setText(getString(R.string.goodslist_yiguanzhu));
						ToastUtils.toastShow(InfoSellerActivity.this, msg);
						// Sets the shared preference flag attention_ischange to true after each
						// successful change; nothing in this class resets it.
						SharedPreferencesUtil.setBoolean(getApplicationContext(), "attention_ischange", true);
					}

					@Override
					public void onNetworkError() {
						ToastUtils.toastShow(InfoSellerActivity.this, R.string.toast_newpwd6);
					}

					@Override
					public void onFailure(int code, String msg) {
						ToastUtils.toastShow(InfoSellerActivity.this, msg);
					}
				});

			} else {
				// 取消关注
				InfoCollectApi.getInstance().deleteInfoAttention(this, buyerId, sellerId, new InfoCollectApi.InfoCollectCallback() {

					@Override
					public void onSuccess(int code, String msg) {
						isfollow = false;
						goodslist_btn_right.setText(getString(R.string.goodslist_guanzhu));
						ToastUtils.toastShow(InfoSellerActivity.this, msg);
						SharedPreferencesUtil.setBoolean(getApplicationContext(), "attention_ischange", true);
					}

					@Override
					public void onNetworkError() {
						ToastUtils.toastShow(InfoSellerActivity.this, R.string.toast_newpwd6);
					}

					@Override
					public void onFailure(int code, String msg) {
						ToastUtils.toastShow(InfoSellerActivity.this, msg);
					}
				});

				}

		} else {
			// 提示登录/注册
			IsLoginDialog dialog = new IsLoginDialog();
			dialog.showDialog(InfoSellerActivity.this);
		}
		
	}
	
	private List<InfoActivityEntity> mEndedActivityEntitys;

	/**
	 * Rows for the current activity's products, read straight from mProducts; getItem and
	 * getItemId return placeholders, so callers work from positions and index mProducts
	 * themselves, as the item click listener does.
	 */
	private class InfoSellerAdapter extends ZxBaseAdapter {
		/**
		 * Scratch value overwritten on each bind and each favourite click, so it only holds the
		 * last row touched.
		 */
		private int isFav;
		private int state;

		public InfoSellerAdapter() {
			if (mInflater == null) {
				mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			}
		}

		@Override
		public int getCount() {
			// mProducts can become null when a loaded activity has no product list, so null counts
			// as zero rows.
			return mProducts == null ? 0 : mProducts.size();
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
		@SuppressLint("InflateParams")
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v;
			ViewHolder holder;
			// Recycled rows carry their ViewHolder in the tag; new rows are inflated without a
			// parent and tagged once.
			if (convertView != null) {
				v = convertView;
				holder = (ViewHolder)v.getTag();
			} else {
				v = mInflater.inflate(R.layout.goods_item, null);
				holder = new ViewHolder();
				holder.gooditem_shouchang = (ImageView) v.findViewById(R.id.gooditem_shouchang); // 收藏
				holder.gooditem_share = (ImageView) v.findViewById(R.id.gooditem_share); // 分享
				holder.ivShop = (ImageView) v.findViewById(R.id.ivShop);
				holder.scanbuy_btn = (TextView) v.findViewById(R.id.scanbuy_btn);
				holder.gooditem_tvHisPinPai = (TextView) v.findViewById(R.id.gooditem_tvHisPinPai);
				holder.tvDesc = (TextView) v.findViewById(R.id.tvDesc);
				holder.gooditem_jiage = (TextView) v.findViewById(R.id.gooditem_jiage);

				holder.gooditem_yunfei = (TextView) v.findViewById(R.id.goodsdetail_youfei);
				holder.gooditem_freeTax = (TextView) v.findViewById(R.id.goodsdetail_baoshui);
				holder.gooditem_isConutermand = (TextView) v.findViewById(R.id.goodsdetail_tuiding);
				holder.gooditem_number = (TextView) v.findViewById(R.id.gooditem_number); // 商品数量
				holder.gooditem_dingjinnum = (TextView) v.findViewById(R.id.gooditem_dingjinnum);

				holder.specList = (ListView)v.findViewById(R.id.lvSpec);
				v.setTag(holder);
			}

			// 是否收藏 设置背景依据是否收藏
			isFav = mProducts.get(position).isFav;
			// isFav 1 shows the filled heart; any other value shows the empty one.
			if (isFav == 1) {
				holder.gooditem_shouchang.setBackground(getResources().getDrawable(R.drawable.btn_round_heart_p));
			} else {
				holder.gooditem_shouchang.setBackground(getResources().getDrawable(R.drawable.btn_round_heart_n));

			}

			// 商品名
			holder.gooditem_tvHisPinPai.setText(mProducts.get(position).productName);

			// 商品简介
			holder.tvDesc.setText(mProducts.get(position).describer);
			// 商品商品价格
			holder.gooditem_jiage.setText(getString(R.string.search_rmb_symbol) + mProducts.get(position).price);
			// 商品数量
			holder.gooditem_number.setText(mProducts.get(position).storeNum + "");
			// 预付定金
			holder.gooditem_dingjinnum.setText(getString(R.string.search_rmb_symbol) + mProducts.get(position).deposit);

			// A fresh spec adapter is built on every bind because a recycled row may have shown
			// another product.
			SpecificationShowAdapter specAdapter = new SpecificationShowAdapter(InfoSellerActivity.this, mProducts.get(position).specs);
			holder.specList.setAdapter(specAdapter);
			// Keeps the nested list from taking focus, which in a ListView row would stop the
			// outer row from receiving item clicks.
			holder.specList.setFocusable(false);
			
			// 商品图片
			if (mProducts.get(position).picInfos != null && mProducts.get(position).picInfos.length() > 0) {

				// Only the first comma-separated path is shown, e.g. "a.jpg,b.jpg" loads a.jpg;
				// with no comma the whole string is the path.
				if (mProducts.get(position).picInfos.contains(",")) {// 有多张图
					String[] pics = mProducts.get(position).picInfos.split(",");
					loadImage(pics[0],holder.ivShop);
				} else {// 没有
					loadImage(mProducts.get(position).picInfos, holder.ivShop);
				}

			} else {// 没有图加载默认图片
				// With no picture an empty path is passed to loadImage.
				loadImage("", holder.ivShop);
			}

			// 是否包邮
			if (mProducts.get(position).isPost == 0) {
				holder.gooditem_yunfei.setText(getString(R.string.goodsdetail_noyoufei));
			} else {
				holder.gooditem_yunfei.setText(getString(R.string.goodsdetail_youfei));
			}

			// 是否包税
			if (mProducts.get(position).freeTax == 0) {
				holder.gooditem_freeTax.setText(getString(R.string.goodsdetail_nobaoshui));
			} else {
				holder.gooditem_freeTax.setText(getString(R.string.goodsdetail_baoshui));
			}

			// 是否退定金
			if (mProducts.get(position).isConutermand == 0) {
				holder.gooditem_isConutermand.setText(getString(R.string.goodsdetail_notuiding));
			} else {
				holder.gooditem_isConutermand.setText(getString(R.string.goodsdetail_tuiding));
			}
			// 收藏
			holder.gooditem_shouchang.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 判断是否登录
					boolean isLogin = InfoBuyerStorage.newInstance(getApplicationContext()).isLogin();
					if (isLogin) {
						state = 0;
						// The flag is read again from the model at click time, since a favourite
						// call may have changed it after this row was bound.
						isFav = mProducts.get(position).isFav;
						// 收藏
						if (isFav == 0) {
							addInfoCollect(position, v);

						}
						// 取消收藏
						else {
							deleteInfoCollect(position, v);
						}
					} else {
						// 提示登录
						IsLoginDialog dialog = new IsLoginDialog();
						dialog.showDialog(InfoSellerActivity.this);
					}
				}
			});
			// 分享
			holder.gooditem_share.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogshare(position);
				}
			});

			// Opens the spec dialog with this product's specs, id, deposit and stock, passing 0 as
			// the last argument.
			holder.scanbuy_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 规格
					GoodsSpecificationDialog s = new GoodsSpecificationDialog(InfoSellerActivity.this,mProducts.get(position).specs,mProducts.get(position).id,mProducts.get(position).deposit,mProducts.get(position).storeNum,0);
					s.show();
				}
			});

			return v;
		}		

		/**
		 * 分享弹出框
		 * 
		 */

		private void dialogshare(int position) {
			
			// The share image is the first comma-separated picture or null; for example
			// "a.jpg,b.jpg" shares a.jpg, while "," splits into an empty array and shares no
			// image.
			InfoProductEntity infoProductEntity = mProducts.get(position);
			String pics = infoProductEntity.picInfos;
			if(!(StringUtils2.isEmpty(pics))){
				String[] picInfos = pics.split(",");
				if(picInfos==null||picInfos.length<=0){
					ShareUtil.dialogshare(InfoSellerActivity.this, infoProductEntity.productName, null, new MySnsPostListener(position));
				}else{
					ShareUtil.dialogshare(InfoSellerActivity.this, infoProductEntity.productName, picInfos[0], new MySnsPostListener(position));
				}
				
			}else{
				
				ShareUtil.dialogshare(InfoSellerActivity.this, infoProductEntity.productName, null, new MySnsPostListener(position));
			}
			

		}

		/**
		 * Keeps the row position so that, once sharing completes with status 200, the product id
		 * at that position is reported to WantobuyApi; any other status code does nothing.
		 */
		private class MySnsPostListener implements SocializeListeners.SnsPostListener {
			private int pos;

			public MySnsPostListener(int pos) {
				this.pos = pos;
			}

			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
				if (stCode == 200) {
					// 分享接口处理
					WantobuyApi.getInstance().productShare(InfoSellerActivity.this, mProducts.get(pos).id, new WantobuyApi.ProductShareCallback() {

						@Override
						public void onSuccess(int code, String msg) {
							ToastUtils.toastShow(getApplicationContext(), msg);
						}

						@Override
						public void onFailure(int code, String msg) {
							ToastUtils.toastShow(getApplicationContext(), msg);
						}

						@Override
						public void onNetworkError() {
							ToastUtils.toastShow(getApplicationContext(), getString(R.string.toast_login4));
						}
					});
				}
			}
		}

		/**
		 * 取消收藏
		 */
		private void deleteInfoCollect(final int position, final View view) {
			// Removes the favourite for this product id, with 0 as the second argument; on success
			// the clicked heart and the model's isFav are reset, so later binds draw the empty
			// heart.
			InfoCollectApi.getInstance().deleteInfoCollect(InfoSellerActivity.this, mProducts.get(position).id, 0, new InfoCollectApi.InfoCollectCallback() {

				@Override
				public void onSuccess(int code, String msg) {

					// view is the clicked heart itself, and findViewById also matches a view's own
					// id, so this returns that same ImageView.
					view.findViewById(R.id.gooditem_shouchang).setBackground(getResources().getDrawable(R.drawable.btn_round_heart_n));
					ToastUtils.toastShow(InfoSellerActivity.this, msg);
					mProducts.get(position).isFav = 0;
				}

				@Override
				public void onNetworkError() {
					ToastUtils.toastShow(InfoSellerActivity.this, getString(R.string.toast_login4));

				}

				@Override
				public void onFailure(int code, String msg) {
					ToastUtils.toastShow(InfoSellerActivity.this, msg);
				}
			});
		}

		/**
		 * 添加收藏
		 */
		private void addInfoCollect(final int position, final View view) {
			// Mirror of deleteInfoCollect: on success the heart turns filled and the model's isFav
			// becomes 1, which later binds and clicks read.
			InfoCollectApi.getInstance().addInfoCollect(InfoSellerActivity.this, mProducts.get(position).id, 0, new InfoCollectApi.InfoCollectCallback() {

				@Override
				public void onSuccess(int code, String msg) {

					view.findViewById(R.id.gooditem_shouchang).setBackground(getResources().getDrawable(R.drawable.btn_round_heart_p));
					ToastUtils.toastShow(InfoSellerActivity.this, msg);
					mProducts.get(position).isFav = 1;

				}

				@Override
				public void onNetworkError() {
					ToastUtils.toastShow(InfoSellerActivity.this, getString(R.string.toast_login4));

				}

				@Override
				public void onFailure(int code, String msg) {
					ToastUtils.toastShow(InfoSellerActivity.this, msg);

				}

			});
		}

		class ViewHolder {
			ImageView gooditem_shouchang; // 收藏
			ImageView gooditem_share; // 分享
			ImageView ivShop;
			TextView gooditem_tvHisPinPai;
			TextView tvDesc;
			TextView gooditem_jiage;
			TextView gooditem_yunfei;// 运费
			TextView gooditem_freeTax; // 包税
			TextView gooditem_isConutermand; // 包退定
			TextView scanbuy_btn;
			TextView gooditem_number; // 商品数量
			TextView gooditem_dingjinnum;// 定金
			ListView specList;

		}
	}

	/**
	 * Rows for ended activities, showing each one's theme, description and address from
	 * mEndedActivityEntitys; like the product adapter it returns placeholders from getItem and
	 * getItemId.
	 */
	private class InfoEndSellerAdapter extends ZxBaseAdapter {

		public InfoEndSellerAdapter() {
			if (mInflater == null) {
				mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			}
		}

		@Override
		public int getCount() {
			return mEndedActivityEntitys == null ? 0 : mEndedActivityEntitys.size();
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
			View v;
			ViewHolder holder;
			if (convertView != null) {
				v = convertView;
				holder = (ViewHolder) v.getTag();

			} else {
				v = mInflater.inflate(R.layout.infoattention_endactivity_item, null);

				holder = new ViewHolder();
				holder.tvHisPinPai = (TextView) v.findViewById(R.id.tvHisPinPai);
				holder.goods_item_miaoshu = (TextView) v.findViewById(R.id.goods_item_miaoshu);
				holder.goods_item_address = (TextView) v.findViewById(R.id.goods_item_address);
				v.setTag(holder);
			}

			// Reads the field on every bind, so a list swapped in by the load callback shows after
			// notifyDataSetChanged.
			holder.tvHisPinPai.setText(mEndedActivityEntitys.get(position).theme);
			holder.goods_item_miaoshu.setText(mEndedActivityEntitys.get(position).describer);
			holder.goods_item_address.setText(mEndedActivityEntitys.get(position).grsAddress);

			return v;
		}

		class ViewHolder {
			// 品牌
			TextView tvHisPinPai;
			// 描述
			TextView goods_item_miaoshu;
			// 位置
			TextView goods_item_address;

		}

	}

	/**
	 * Product index is position minus one because the header sits at 0; timeOut is multiplied by
	 * 1000L in long arithmetic, so e.g. 3,000,000 becomes 3,000,000,000 without overflowing int.
	 */
	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position 0 is the header view
			if (position > 0) {
				ShoppingLogic.getInstance().toGoodsDetailView(InfoSellerActivity.this, mProducts.get(position - 1).id,
					mProducts.get(position - 1).timeOut * 1000L);
			}
			
		}
	};

	@SuppressWarnings("unused")
	AdapterView.OnItemClickListener mOnItemClickListener2 = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			ShoppingLogic.getInstance().toGoodsDetailView(InfoSellerActivity.this);
		}
	};

	private final int FROMSTATE = 0;

	/**
	 * Products of the current activity; starts empty and is replaced by the loaded activity's list
	 * reference, which may be null.
	 */
	public List<InfoProductEntity> mProducts = new ArrayList<InfoProductEntity>();

	/**
	 * Header placed above the product rows; initHeadView looks its text views up again on each
	 * call and fills them from mInfoActivityEntity, leaving them unchanged when that field is
	 * null.
	 */
	private class InfoGoodsHeadView extends RelativeLayout {

		private TextView tvHisPinPai;
		private TextView goods_item_miaoshu;
		private TextView goods_item_address;

		/**
		 * Unlike the one-argument constructor, this one inflates nothing, so a header built this
		 * way has no child views.
		 */
		public InfoGoodsHeadView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public InfoGoodsHeadView(Context context) {
			super(context);
			// Inflates the header layout directly into this RelativeLayout, so initView can find
			// actinfo and infocollect_live right after construction.
			inflate(context, R.layout.infoattention_headview, this);
		}

		public void initHeadView() {
			tvHisPinPai = (TextView) findViewById(R.id.tvHisPinPai);
			goods_item_miaoshu = (TextView) findViewById(R.id.goods_item_miaoshu);
			goods_item_address = (TextView) findViewById(R.id.goods_item_address);
			if (mInfoActivityEntity != null) {

				tvHisPinPai.setText(mInfoActivityEntity.theme);
				goods_item_miaoshu.setText(mInfoActivityEntity.describer);

				goods_item_address.setText(mInfoActivityEntity.grsAddress);
			}
		}
	}

}
