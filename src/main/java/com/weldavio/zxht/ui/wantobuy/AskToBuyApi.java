/*
 * Client wrapper for the ask-to-buy (求购) server endpoints. Most public methods pack their
 * arguments into RequestParams as strings and post them to one fixed path through HttpHelper,
 * passing a response handler built for that endpoint. The handler parses the JSON and reports
 * through one of the nested callback interfaces. Each of these interfaces has the same three
 * outcomes: success with a parsed value, failure with the server code and message, and a network
 * error. Image upload is separate: uploadImage starts an ImageUploadThread, and postAttachment
 * delivers a parsed picture to an Android Handler as a MSG_SUCCESS message.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.model.UserSummary;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.json.JSONObject;

public class AskToBuyApi {
	/**
	 * Shared instance kept between calls; it is package-visible, so classes in this package can
	 * read it directly.
	 */
	static AskToBuyApi instance = null;

	/**
	 * Creates the instance on the first call and returns that same object afterwards. The class
	 * has no instance fields, so the object mainly serves as the api reference each response
	 * handler is built with.
	 */
	public static AskToBuyApi getInstance() {
		if (instance == null) {
			instance = new AskToBuyApi();
		}
		return instance;
	}

	/**
	 * 分享商品回调接口
	 */
	public interface ShareCallback {
		/**
		 * code is the server's code field; ShareProductCallback calls this only when it equals 1,
		 * and passes the server msg as info.
		 */
		void onSuccess(int code, String info);

		void onFailure(int code, String info);

		void onNetworkError();
	}

	/**
	 * Log tag used by the response handlers in this package when they log raw responses and parse
	 * errors.
	 */
	protected static final String TAG = "WantobuyApi";

	/**
	 * 分享商品
	 * 
	 * @param productId
	 *            商品id
	 * @param callback
	 *            回调接口
	 */
	public void shareProduct(Context context, long productId,
			final ShareCallback callback) {
		RequestParams params = new RequestParams();
		// The id is sent as its decimal text, so productId 42 goes out as "42"; the other id-based
		// calls below encode their ids the same way.
		params.put("productId", String.valueOf(productId));

		HttpHelper.post(context, "/after/buyer/product-share", params,
				new ShareProductCallback(this, callback));
	}

	/**
	 * 商品类别列表回调接口
	 */
	public interface ProductTypeCallback {
		void onSuccess(int code, List<ProductRecord> errorInfo);

		void onFailure(int code, String errorInfo);

		void onNetworkError();
	}

	/**
	 * 获取商品类别
	 * 
	 * @param callback
	 *            回调接口
	 */
	public void getProductTypes(Context context, long id,
			final ProductTypeCallback callback) {
		RequestParams params = new RequestParams();
		params.put("id", String.valueOf(id));

		// CategoryListHandler receives the response and reports to the ProductTypeCallback, whose
		// success value is a list of ProductRecord.
		HttpHelper.post(context, "/after/producttype/getproducttypes", params,

		new CategoryListHandler(this, callback));
	}

	/**
	 * 商品品牌列表回调
	 */
	public interface ProductBrandCallback {
		void onSuccess(int code, List<BrandInfo> data);

		void onFailure(int code, String errorInfo);

		void onNetworkError();
	}

	/**
	 * 获取商品品牌
	 * 
	 * @param callback
	 *            回调接口
	 */
	public void getProductBrands(Context context, long typeId, long page,
			long rows, String key,

			final ProductBrandCallback callback) {

		RequestParams params = new RequestParams();

		// typeId limits the brands to one category; page and rows pick a slice of the result.
		// ChooseBrandCallback treats 20 rows as a full page when deciding whether more can be
		// loaded.
		params.put("typeId", String.valueOf(typeId));
		params.put("page", String.valueOf(page));
		params.put("rows", String.valueOf(rows));
		params.put("key", String.valueOf(key));

		HttpHelper.post(context, "/after/productbrand/getproductbrands", params,
				new BrandListHandler(this, callback));
	}

	/**
	 * 添加单个求购申请回调接口
	 */
	public interface AddApplyCallback {
		void onSuccess(int code, long askToBuyApplyId);

		void onFailure(int code, String errorInfo);

		void onNetworkError();
	}

	/**
	 * 添加求购申请
	 * 
	 * @param attachmentIds
	 *            图片id
	 * @param barcode
	 *            条码，为空时不提交
	 * @param callback
	 *            回调接口
	 */
	public void addAskToBuyApply(Context context, String name,
			String describer, String comment, long count, double mindPerPrice,
			long buyerId, long productBrandId, long productTypeId,
			String attachmentIds, String barcode,
			final AddApplyCallback callback) {
		// Every field goes out as a string. Doubles use Java's Double.toString, so a mindPerPrice
		// of 12.5 is sent as "12.5" and 100 as "100.0".
		RequestParams params = new RequestParams();
		params.put("name", String.valueOf(name));
		params.put("describer", String.valueOf(describer));
		params.put("comment", String.valueOf(comment));
		params.put("count", String.valueOf(count));
		params.put("mindPerPrice", String.valueOf(mindPerPrice));
		// These three keys use snake_case (buyer_id, product_brand_id, product_type_id) while the
		// others are camelCase; the update call uses the same spelling, so change both together.
		params.put("buyer_id", String.valueOf(buyerId));
		params.put("product_brand_id", String.valueOf(productBrandId));
		params.put("product_type_id", String.valueOf(productTypeId));
		params.put("attachmentIds", String.valueOf(attachmentIds));
		// barcode is the only optional field. TextUtils.isEmpty is true for both null and "", and
		// in either case the key is left out of the request.
		if (!TextUtils.isEmpty(barcode))
			params.put("barcode", String.valueOf(barcode));

		// LongResultHandler reports to AddApplyCallback, whose success value is the id of the
		// newly created apply.
		HttpHelper.post(context, "/after/asktobuyapply/addasktobuyapply", params,
				new LongResultHandler(this, callback));
	}

	/**
	 * Plain-outcome callback shared by six calls: state update, ask-to-buy delete, apply delete,
	 * apply update, release and continue release. In the handlers shown, onSuccess carries the
	 * server msg.
	 */
	public interface ResultCallback {
		void onSuccess(int code, String message);

		void onFailure(int code, String errorInfo);

		void onNetworkError();
	}

	/**
	 * 更新询价状态
	 * 
	 * @param askToBuyId
	 *            询价id
	 * @param callback
	 *            回调接口
	 */
	public void updateAskToBuyState(Context context, long askToBuyId,
			final ResultCallback callback) {
		RequestParams params = new RequestParams();
		// Ask-to-buy endpoints use the key asktobuyId, as do deleteAskToBuy, continueRelease and
		// getOffers; the apply endpoints use applyId instead.
		params.put("asktobuyId", String.valueOf(askToBuyId));

		HttpHelper.post(context, "/after/asktobuy/updateasktobuystate", params,
				new ResultMessageHandler(this, callback));
	}

	/**
	 * 删除询价
	 * 
	 * @param askToBuyId
	 *            询价id
	 * @param callback
	 *            回调接口
	 */
	public void deleteAskToBuy(Context context, long askToBuyId,
			final ResultCallback callback) {
		RequestParams params = new RequestParams();
		params.put("asktobuyId", String.valueOf(askToBuyId));

		HttpHelper.post(context, "/after/asktobuy/deleteasktobuy", params,
				new DeleteAskToBuyHandler(this, callback));
	}

	/**
	 * 求购信息查询回调接口
	 */
	public interface HistoryListCallback {
		void onSuccess(int code, List<WanttobuyInfo> data);

		void onFailure(int code, String errorInfo);

		void onNetworkError();
	}

	// 查询求购申请及求购信息
	/**
	 * 查询我的求购
	 * 
	 * @param buyerId
	 *            买家编号
	 * @param callback
	 *            回调接口
	 */
	public void getAskToBuyHistory(Context context, long buyerId,
			final HistoryListCallback callback, boolean isRefresh) {
		RequestParams params = new RequestParams();
		params.put("buyerId", String.valueOf(buyerId));
		// isRefresh picks between a plain HttpHelper.post and HttpHelper.postCachedHistory. The
		// two paths parse the response with different handlers, so a change to the response format
		// has to be made in both.
		if (isRefresh) {
			HttpHelper.post(context, "/after/asktobuyapply/getasktobuyhistory",
					params, new AskToBuyListHandler(this, callback));
		} else {
			HttpHelper.postCachedHistory(context, "/after/asktobuyapply/getasktobuyhistory",
					params, new WantobuyListCallback(this, callback));
		}
		
	}
	
	/**
	 * 查询求购信息
	 * 
	 * @param buyerId
	 *            买家编号
	 * @param callback
	 *            回调接口
	 */
	public void getAskToBuyInfo(Context context, long buyerId,
			final HistoryListCallback callback, boolean isRefresh) {
		RequestParams params = new RequestParams();
		params.put("buyerId", String.valueOf(buyerId));
		// Same split as getAskToBuyHistory, but the refresh path parses with
		// WantobuyPriceListCallback.
		if (isRefresh) {
			HttpHelper.post(context, "/after/asktobuyapply/getasktobuyinfo",
					params, new WantobuyPriceListCallback(this, callback));
		} else {
			// The cached path is parsed by AskToBuyInfoCachedCallback. It builds the list on code 1,
			// reports other codes as failures and stays silent on code 2.
			HttpHelper.postCachedInfo(context, "/after/asktobuyapply/getasktobuyinfo",
					params, new AskToBuyInfoCachedCallback(this, callback));
		}
		
	}

	/**
	 * 取消询价申请
	 * 
	 * @param applyId
	 *            询价申请id
	 * @param callback
	 *            回调接口
	 */
	public void deleteAskToBuyApply(Context context, long applyId,
			final ResultCallback callback) {
		RequestParams params = new RequestParams();
		params.put("applyId", String.valueOf(applyId));

		HttpHelper.post(context, "/after/asktobuyapply/deleteasktobuyappply",
				params, new DeleteApplyCallback(this, callback));
	}

	/**
	 * Loads one apply for editing. AskToBuyApplyEditCallback fills fields the detail handler
	 * leaves unset: state, the brand and type ids, image names and a joined category name.
	 */
	public void loadAskToBuyApplyForEdit(Context context, long applyId,
			final AskToBuyApplyCallback callback) {
		RequestParams params = new RequestParams();
		params.put("applyId", String.valueOf(applyId));

		HttpHelper.post(context, "/after/asktobuyapply/toupdateasktobuyapply",
				params, new AskToBuyApplyEditCallback(this, callback));
	}

	/**
	 * 更新求购申请
	 * 
	 * @param id
	 *            求购申请id
	 * @param name
	 *            求购申请名称
	 * @param describer
	 *            求购申请描述
	 * @param comment
	 *            备注
	 * @param count
	 *            数量
	 * @param state
	 *            求购申请状态
	 * @param mindPerPrice
	 *            单价
	 * @param buyerId
	 *            买家id
	 * @param productBrandId
	 *            品牌id
	 * @param productTypeId
	 *            类别id
	 * @param attachmentIds
	 *            图片id
	 * @param callback
	 *            回调接口
	 */
	public void updateAskToBuyApply(Context context, long id, String name,
			String describer, String comment, long count, int state,
			double mindPerPrice, long buyerId, long productBrandId,
			long productTypeId, String attachmentIds,
			final ResultCallback callback) {
		// Same keys and encoding as addAskToBuyApply, plus id and state; there is no barcode here.
		RequestParams params = new RequestParams();
		params.put("id", String.valueOf(id));
		params.put("name", String.valueOf(name));
		params.put("describer", String.valueOf(describer));
		params.put("comment", String.valueOf(comment));
		params.put("count", String.valueOf(count));
		params.put("state", String.valueOf(state));
		params.put("mindPerPrice", String.valueOf(mindPerPrice));
		params.put("buyer_id", String.valueOf(buyerId));
		params.put("product_brand_id", String.valueOf(productBrandId));
		params.put("product_type_id", String.valueOf(productTypeId));
		params.put("attachmentIds", String.valueOf(attachmentIds));

		HttpHelper.post(context, "/after/asktobuyapply/updateasktobuyapply",
				params, new UpdateApplyCallback(this, callback));
	}

	/**
	 * 求购申请信息回调接口
	 */
	public interface AskToBuyApplyCallback {
		void onSuccess(int code, WanttobuyInfo data);

		void onFailure(int code, String errorInfo);

		void onNetworkError();
	}

	/**
	 * 求购申请详情
	 * 
	 * @param applyId
	 *            询价申请id
	 * @param callback
	 *            回调接口
	 */
	public void getAskToBuyApplyDetail(Context context, long applyId,
			final AskToBuyApplyCallback callback) {
		RequestParams params = new RequestParams();
		params.put("applyId", String.valueOf(applyId));

		HttpHelper.post(context, "/after/asktobuyapply/asktobuyapplydetail",
				params, new AskToBuyApplyDetailCallback(this, callback));
	}

	/**
	 * 发布询价
	 * 
	 * @param applyId
	 *            询价申请id
	 * @param callback
	 *            回调接口
	 */
	public void releaseAskToBuy(Context context, long applyId,
			final ResultCallback callback) {
		RequestParams params = new RequestParams();
		params.put("applyId", String.valueOf(applyId));

		HttpHelper.post(context, "/after/asktobuyapply/releaseAskToBuy", params,
				new ReleaseCallback(this, callback));
	}

	/**
	 * 续发布
	 * 
	 * @param askToBuyId
	 *            询价id
	 * @param callback
	 *            回调接口
	 */
	public void continueRelease(Context context, long askToBuyId,
			final ResultCallback callback) {
		RequestParams params = new RequestParams();
		params.put("asktobuyId", String.valueOf(askToBuyId));

		HttpHelper.post(context, "/after/asktobuy/continuerelease", params,
				new ContinueReleaseCallback(this, callback));
	}

	/**
	 * 查询报价列表回调接口
	 */
	public interface OfferListCallback {
		/**
		 * Unlike the list callbacks, success carries a single WanttobuyInfo for the whole
		 * ask-to-buy rather than a list.
		 */
		void onSuccess(int code, WanttobuyInfo data);

		void onFailure(int code, String errorInfo);

		void onNetworkError();
	}

	/**
	 * 查询报价列表
	 * 
	 * @param askToBuyId
	 *            询价id
	 * @param callback
	 *            回调接口
	 */
	public void getOffers(Context context, long askToBuyId,
			final OfferListCallback callback) {
		RequestParams params = new RequestParams();
		params.put("asktobuyId", String.valueOf(askToBuyId));

		HttpHelper.post(context, "/after/offer/getoffers", params,
				new AskToBuyOffersHandler(this, callback));
	}

	/**
	 * 报价的商品详情回调接口
	 */
	public interface OfferDetailCallback {
		void onSuccess(int code, UserSummary data);

		void onFailure(int code, String errorInfo);

		void onNetworkError();
	}

	/**
	 * 报价的商品详情
	 * 
	 * @param productId
	 *            商品id
	 * @param callback
	 *            回调接口
	 */
	public void getOfferProductDetail(Context context, long productId,
			final OfferDetailCallback callback) {
		RequestParams params = new RequestParams();
		params.put("productId", String.valueOf(productId));

		// ProductDetailHandler reports to OfferDetailCallback, whose success value is a
		// UserSummary.
		HttpHelper.post(context, "/after/offer/getofferproductdetail", params,
				new ProductDetailHandler(this, callback));
	}

	/**
	 * getAskToBuyDetail and getAskToBuyHistoryDetail share AskToBuyApplyCallback but use different
	 * paths and handlers (AskToBuyExpiryHandler and AskToBuyDetailHandler).
	 */
	public void getAskToBuyDetail(Context context, long id,
			final AskToBuyApplyCallback callback) {
		RequestParams params = new RequestParams();
		params.put("id", String.valueOf(id));

		HttpHelper.post(context, "/after/asktobuy/asktobuydetail", params,
				new AskToBuyExpiryHandler(this, callback));
	}

	public void getAskToBuyHistoryDetail(Context context, long id,
			final AskToBuyApplyCallback callback) {
		RequestParams params = new RequestParams();
		params.put("id", String.valueOf(id));

		HttpHelper.post(context, "/after/asktobuy/asktobuyhistorydetail", params,
				new AskToBuyDetailHandler(this, callback));
	}

	// upload image
	public void uploadImage(Context context, String imagePath, Bitmap image,
			final Handler handler) {
		// Starts a new thread for each call and passes it this api together with the path, bitmap
		// and handler; the caller is not blocked.
		new ImageUploadThread(this, context, imagePath, image, handler).start();
	}

	/**
	 * Value of Message.what sent by postAttachment after an upload is parsed; the msg.obj of that
	 * message is an UploadedPicture.
	 */
	public static final int MSG_SUCCESS = 1;

	/**
	 * 上传图片并处理返回结果
	 * 
	 * @throws Exception
	 */
	boolean postAttachment(Context context, String imagePath,
			byte[] image, final Handler handler) throws Exception {
		// HttpHelper.getHeaders supplies the request headers; the body is the raw image bytes.
		byte[] bResponse = HttpHelper.upload(imagePath, image,
				HttpHelper.getHeaders());

		// new String(byte[]) decodes with the platform default charset, which is UTF-8 on Android.
		String sJson = new String(bResponse);

		Logger.verbose("myTest", sJson);

		JSONObject json = new JSONObject(sJson);
		UploadedPicture data = new UploadedPicture();
		// Long.parseLong throws NumberFormatException when id is absent or not numeric. That
		// exception, like a JSONException, leaves through throws Exception, and in that case no
		// message is sent.
		data.picId = Long.parseLong(HttpHelper.getString(json, "id"));
		data.filePath = HttpHelper.getString(json, "createUser");
		data.thumbUrl = HttpHelper.getString(json, "createdIp");
		data.name = HttpHelper.getString(json, "name");
		data.url = HttpHelper.getString(json, "address");

		// 就这张图片发送成功
		Message msg = new Message();
		// The message is handled on the thread that owns the handler's Looper, so a handler built
		// on the main thread can update views with the picture.
		msg.what = MSG_SUCCESS;
		msg.obj = data;
		handler.sendMessage(msg);

		// The method never returns false: it either posts MSG_SUCCESS and returns true, or throws.
		return true;
	}

	/**
	 * 把bitmap转换成byte[]
	 * 
	 * @param image
	 */
	public byte[] bitmapToBytes(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so Android ignores the quality value of 100 here; the byte count
		// depends only on the bitmap's pixels.
		image.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

}
