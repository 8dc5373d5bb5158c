/*
 * Builds form parameters for the collection, attention and seller endpoints and sends them through
 * HttpHelper. Each request is paired with a JsonCallback subclass that turns the JSON reply into
 * calls on one of the nested listener interfaces. Every listener interface has onFailure and
 * onUnauthorized, while onSuccess differs per endpoint. All values are sent as strings via
 * String.valueOf, and the class keeps no per-request state, so one shared instance serves all
 * callers.
 */
package com.weldavio.zxht.ui.info.collect;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.model.CacheEntry;
import com.weldavio.zxht.model.Activity2;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.info.attention.SellerInfo;

import java.util.List;

public class CollectApi {
	/**
	 * Log tag used by the callback classes in this package for raw replies and parse errors.
	 */
	protected static final String TAG = "InfoCollectApi";
	public static CollectApi INSTANCE = null;

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards;
	 * INSTANCE is public and non-final, so assigning it changes what later calls return.
	 */
	public static CollectApi getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new CollectApi();
		}
		return INSTANCE;
	}

	/**
	 * Used by the add, delete and set-top requests; the add and delete callbacks call onSuccess
	 * only for code 1 and onFailure for any other code.
	 */
	public static interface ActionResultListener {
		public void onSuccess(int code, String msg);

		public void onFailure(int code, String msg);

		public void onUnauthorized();
	}

	/**
	 * 加入收藏接口
	 */
	public void addCollection(final Context context, long productId, int state, final ActionResultListener listener) {
		// Adding and deleting a collection send the same proId and state pair; only the endpoint
		// path differs.
		RequestParams params = new RequestParams();
		params.put("proId", String.valueOf(productId));
		params.put("state", String.valueOf(state));

		HttpHelper.post(context, "/after/collection/addcollection", params, new AddCollectionCallback(this, listener));
	}

	/**
	 * 删除收藏接口
	 */
	public void deleteCollection(final Context context, long productId, int state,
			final ActionResultListener listener) {
		RequestParams params = new RequestParams();
		params.put("proId", String.valueOf(productId));
		params.put("state", String.valueOf(state));

		HttpHelper.post(context, "/after/collection/deletecollection", params, new DeleteCollectionCallback(this,
				listener));
	}

	/**
	 * 关注供应商接口
	 */
	public void addAttention(final Context context, long buyerId, long sellerId, String buyerName, String sellerName,
			final ActionResultListener listener) {
		RequestParams params = new RequestParams();
		params.put("buyerId", String.valueOf(buyerId));
		params.put("sellerId", String.valueOf(sellerId));
		// String.valueOf turns a null name into the text "null", and that text is sent as the
		// value.
		params.put("buyerName", String.valueOf(buyerName));
		params.put("sellerName", String.valueOf(sellerName));

		HttpHelper.post(context, "/after/attention/addattention", params, new AddAttentionCallback(this, listener));
	}

	/**
	 * 取消关注供应商接口
	 */
	public void deleteAttention(final Context context, long buyerId, long sellerId,
			final ActionResultListener listener) {
		RequestParams params = new RequestParams();
		params.put("buyerId", String.valueOf(buyerId));
		params.put("sellerId", String.valueOf(sellerId));

		HttpHelper.post(context, "/after/attention/deleteattention", params,
				new DeleteAttentionCallback(this, listener));
	}

	/**
	 * onSuccess carries two separate lists; how the reply is split between them is decided by
	 * CollectionProductsCallback.
	 */
	public static interface CollectionListListener {
		public void onSuccess(int code, List<UserSummary> collectionList, List<UserSummary> noStocks);

		public void onFailure(int code, String msg);

		public void onUnauthorized();
	}

	/**
	 * 获取收藏列表接口
	 */
	public void getCollections(final Context context, long buyerId, int page, int rows,
			final CollectionListListener listener) {
		RequestParams params = new RequestParams();
		params.put("buyerId", String.valueOf(buyerId));
		// page and rows are passed through unchanged; InfoCollectActivity starts at page 1 with
		// rows of 5.
		params.put("page", String.valueOf(page));
		params.put("rows", String.valueOf(rows));

		HttpHelper.post(context, "/after/collection/getcollections", params, new CollectionProductsCallback(this,
				listener));

	}

	/**
	 * 将关注的供应商指定设置到列表顶部接口
	 */
	public void setAttentionTop(final Context context, long id, final ActionResultListener listener) {
		RequestParams params = new RequestParams();
		// Only this single id is sent, with no buyer or seller id; the reply is handled by
		// SimpleResultCallback and reported through an ActionResultListener.
		params.put("id", String.valueOf(id));

		HttpHelper.post(context, "/after/attention/setattentiontop", params, new SimpleResultCallback(this, listener));
	}

	public static interface AttentionListListener {
		public void onSuccess(int code, List<SellerInfo> sellerInfoList);

		public void onFailure(int code, String msg);

		public void onUnauthorized();
	}

	/**
	 * 获取关注的供应商列表接口
	 */
	public void getAttentionList(final Context context, int page, int rows, final AttentionListListener listener) {
		// Unlike the other list requests here, this one sends no buyer id.
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		params.put("rows", String.valueOf(rows));

		HttpHelper.post(context, "/after/attention/attentionList", params, new AttentionListCallback(this, listener));
	}

	public static interface SellerListListener {
		public void onSuccess(int code, List<CacheEntry> sellerInfoList);

		public void onFailure(int code, String msg);

		public void onUnauthorized();
	}

	/**
	 * 获取供应商列表接口
	 */
	public void getSellerList(final Context context, String key, int page, int rows, final SellerListListener listener) {
		RequestParams params = new RequestParams();
		params.put("key", String.valueOf(key));
		params.put("page", String.valueOf(page));
		params.put("rows", String.valueOf(rows));

		// This is the only request in the class sent with HttpHelper.get instead of post; a null
		// key is sent as the text "null".
		HttpHelper.get(context, "/after/seller/seller-list", params, new SellerListCallback(this, listener));
	}

	public static interface SellerDetailListener {
		/**
		 * onSuccess delivers the seller record, one agreement Activity2 and a list of activities,
		 * all built by SellerInfoCallback.
		 */
		public void onSuccess(int code, CacheEntry seller, Activity2 agreement, List<Activity2> activities);

		public void onFailure(int code, String msg);

		public void onUnauthorized();
	}

	/**
	 * 获取卖方详细信息及活动产品列表接口
	 */
	public void getSellerDetail(final Context context, long buyerId, long sellerId, final SellerDetailListener listener) {
		RequestParams params = new RequestParams();
		params.put("buyerId", String.valueOf(buyerId));
		params.put("sellerId", String.valueOf(sellerId));

		HttpHelper.post(context, "/after/seller/seller-detailed-info-act-pro-list", params, new SellerInfoCallback(this, listener));
	}

	public static interface ActProductListener {
		public void onSuccess(int code, List<UserSummary> products);

		public void onFailure(int code, String msg);

		public void onUnauthorized();
	}

	/**
	 * 获取活动产品列表接口
	 */
	public void getActProductList(final Context context, long buyerId, long actId, final ActProductListener listener) {
		RequestParams params = new RequestParams();
		params.put("buyerId", String.valueOf(buyerId));
		params.put("actId", String.valueOf(actId));

		// The reply is parsed by ActProductListCallback, which also fills each item's spec
		// label/value list.
		HttpHelper.post(context, "/after/seller/act-pro-list", params, new ActProductListCallback(this, listener));
	}
}
