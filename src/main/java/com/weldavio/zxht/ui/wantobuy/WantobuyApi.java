/*
 * Wraps the server's ask-to-buy endpoints behind one lazily created shared instance. Each request
 * method except the upload packs its arguments as string form fields, posts them through HttpUtils
 * to one relative path, and turns the JSON reply into entities for a callback supplied by the
 * caller. A reply is read as an object with code, msg and content. Code 1 leads to onSuccess and
 * other codes lead to onFailure, except that the list-returning methods make no callback at all
 * for code 2. Transport failures are forwarded to onNetworkError, while a reply that fails to
 * parse is only logged, so the caller then gets no callback; image upload runs on its own thread,
 * assembles a multipart body from HttpUtils pieces and reports through a Handler message.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.shopping.SpecificationEntity;
import com.weldavio.zxht.ui.shopping.SpecificationItemEntity;
import com.weldavio.zxht.utils.HttpCallback;
import com.weldavio.zxht.utils.HttpUtils;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WantobuyApi {

	protected static final String TAG = "WantobuyApi";

	/**
	 * Creates the instance on the first call and returns that same object afterwards. The class
	 * keeps no per-request state, so one shared instance can serve every caller.
	 */
	public static WantobuyApi getInstance() {
		if (null == mInstance) {
			mInstance = new WantobuyApi();
		}
		return mInstance;
	}

	/**
	 * Holds the lazily created instance. It is package-visible and starts as null, so getInstance
	 * allocates only when first asked.
	 */
	static WantobuyApi mInstance = null;

	public interface WantobuyGoodsTypesCallback {
		/**
		 * Receives the parsed category list. Only the code-1 branch calls this, so code is always
		 * 1 here, and the list is never null but may be empty.
		 */
		abstract void onSuccess(int code, List<GoodsTypeEntity> goodsTypes);

		/**
		 * Gets the server's code and msg text for any code other than 1 or 2.
		 */
		abstract void onFailure(int code, String msg);

		/**
		 * Called when HttpUtils reports a transport failure instead of a reply. No code or message
		 * is available in that case.
		 */
		abstract void onNetworkError();
	}

	/**
	 * 获取商品分类列表
	 */
	public void getWantobuyGoodsType(Context aContext, long id,
			final WantobuyGoodsTypesCallback aWantobuyGoodsTypesCallback) {
		// Posts the id as decimal text (for example, 15 becomes "15") and hands an anonymous
		// HttpCallback to HttpUtils; its onSuccess parses the reply and picks the caller's
		// callback.
		RequestParams params = new RequestParams();
		params.put("id", String.valueOf(id));

		HttpUtils.post(aContext, "/after/producttype/getproducttypes", params,
				new HttpCallback() {
					@Override
					public void onSuccess(String content) {
						try {
							// Logs the whole raw reply at error level before parsing, so every
							// response body of this class appears in the log.
							Logger.error("WantobuyApi", content);
							JSONObject responsejson = new JSONObject(content);
							// Reads the status code and message through HttpUtils helpers. The
							// message is used only in the failure branch.
							int code = HttpUtils.getJSONInt(responsejson,
									"code");
							String m = HttpUtils.getJSONString(responsejson,
									"msg");

							// Code 1 parses content. Code 2 falls through both branches, so
							// neither onSuccess nor onFailure runs. Every other code goes to
							// onFailure with the server's msg.
							if (code == 1) {
								JSONArray contents = HttpUtils.getJSONArray(
										responsejson, "content");

								List<GoodsTypeEntity> goodsTypes = new ArrayList<GoodsTypeEntity>();

								// A missing or empty content array still leads to a success call,
								// with an empty list rather than null.
								if (contents != null && contents.length() != 0) {
									int len = contents.length();

									for (int i = 0; i < len; i++) {
										// getJSONObject throws JSONException when an element is
										// not an object. That aborts the whole list, and the catch
										// below swallows it without any callback.
										JSONObject goodsTypeJson = contents
												.getJSONObject(i);
										GoodsTypeEntity goodsType = new GoodsTypeEntity();
										goodsType.id = HttpUtils.getJSONLong(
												goodsTypeJson, "id");
										goodsType.name = HttpUtils.getJSONString(
												goodsTypeJson, "name");
										goodsTypes.add(goodsType);
									}
								}
								aWantobuyGoodsTypesCallback.onSuccess(code,
										goodsTypes);
							} else if (code != 2) {
								aWantobuyGoodsTypesCallback.onFailure(code, m);
							}

						} catch (JSONException e) {
							// All parse errors end here. The exception is logged and printed, and
							// the caller's callback never hears about this request.
							Logger.error("WantobuyApi", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onNetworkError() {
						// Forwards the network failure as it is; nothing is parsed on this path.
						aWantobuyGoodsTypesCallback.onNetworkError();
					}
				});
	}

	/**
	 * 产品分享
	 */
	public interface ProductShareCallback {
		/**
		 * onSuccess receives the reply's msg text in its content parameter, not the reply's
		 * content field.
		 */
		abstract void onSuccess(int code, String content);

		abstract void onFailure(int code, String msg);

		abstract void onNetworkError();
	}

	/**
	 * Posts one product id to the share path. Only code and msg are read from the reply.
	 */
	public void productShare(Context aContext, long productId,
			final ProductShareCallback mCallback) {
		RequestParams params = new RequestParams();
		params.put("productId", String.valueOf(productId));
		HttpUtils.post(aContext, "/after/buyer/product-share", params,
				new HttpCallback() {

					@Override
					public void onSuccess(String content) {
						try {
							Logger.error("WantobuyApi", content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,
									"code");
							String msg = HttpUtils.getJSONString(responsejson,
									"msg");
							// Unlike the list requests, code 2 here is treated as a failure, like
							// any code other than 1.
							if (code == 1) {
								mCallback.onSuccess(code, msg);
							} else {
								mCallback.onFailure(code, msg);
							}

						} catch (Exception e) {
							// This catch covers every Exception, not only JSONException. An
							// exception thrown from inside the caller's onSuccess or onFailure is
							// therefore also caught and logged here, and no stack trace is
							// printed.
							Logger.error("WantobuyApi", e.toString());
						}
					}

					@Override
					public void onNetworkError() {
						mCallback.onNetworkError();
					}
				});
	}

	/**
	 * 根据分类来获取品牌
	 * 
	 * @Title: getWantobuyGoodsBrands
	 * @Description: 获取商品品牌列表
	 * @return: void
	 */

	public interface WantobuyBrandsCallback {
		/**
		 * Gets brand entries, each with only id and name read. The list may be empty but is not
		 * null, and only code 1 reaches it.
		 */
		abstract void onSuccess(int code, List<GoodsBrandsEntity> goodsBrands);

		abstract void onFailure(int code, String msg);

		abstract void onNetworkError();
	}

	/**
	 * page and rows go to the server as decimal text. Nothing here checks their range, so zero or
	 * negative values are sent unchanged.
	 */
	public void getWantobuyGoodsBrands(Context aContext, long typeId,
			long page, long rows, String key,
			final WantobuyBrandsCallback aWantobuyBrandsCallback) {
		RequestParams params = new RequestParams();
		params.put("typeId", String.valueOf(typeId));
		params.put("page", String.valueOf(page));
		params.put("rows", String.valueOf(rows));
		// String.valueOf on a null key sends the four characters null as the value, because
		// String.valueOf(Object) maps null to that word.
		params.put("key", String.valueOf(key));

		HttpUtils.post(aContext, "/after/productbrand/getproductbrands",
				params, new HttpCallback() {
					@Override
					public void onSuccess(String content) {
						try {
							Logger.error("WantobuyApi", content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,
									"code");
							String m = HttpUtils.getJSONString(responsejson,
									"msg");

							// Uses the same dispatch as the category list: code 1 parses, code 2
							// calls nothing, and other codes call onFailure.
							if (code == 1) {
								JSONArray contents = HttpUtils.getJSONArray(
										responsejson, "content");

								List<GoodsBrandsEntity> goodsBrands = new ArrayList<GoodsBrandsEntity>();

								if (contents != null && contents.length() != 0) {
									int len = contents.length();

									for (int i = 0; i < len; i++) {
										JSONObject goodsTypeJson = contents
												.getJSONObject(i);

										// Each brand element is read exactly like a category
										// element. A non-object element aborts the whole list
										// through the catch below.
										GoodsBrandsEntity goodsBrand = new GoodsBrandsEntity();
										goodsBrand.id = HttpUtils.getJSONLong(
												goodsTypeJson, "id");
										goodsBrand.name = HttpUtils.getJSONString(
												goodsTypeJson, "name");
										goodsBrands.add(goodsBrand);
									}
								}
								aWantobuyBrandsCallback.onSuccess(code,
										goodsBrands);
							} else if (code != 2) {
								aWantobuyBrandsCallback.onFailure(code, m);
							}

						} catch (JSONException e) {
							Logger.error("WantobuyApi", e.toString());
							e.printStackTrace();
						}

					}

					@Override
					public void onNetworkError() {
						aWantobuyBrandsCallback.onNetworkError();
					}
				});

	}

	/**
	 * 添加求购
	 */

	public interface WantobuyCallback {
		/**
		 * Shared by the add, pause, both delete, modify, release and continue requests, whose
		 * replies carry no content. onSuccess gets code 1 and the server's msg as message.
		 */
		abstract void onSuccess(int code, String message);

		abstract void onFailure(int code, String msg);

		abstract void onNetworkError();
	}

	/**
	 * Creates an application from form fields. Every argument except the callback is converted
	 * with String.valueOf, and barcode is sent only when it is non-empty.
	 */
	public void addWantobuyGoods(Context aContext, String name,
			String describer, String comment, long count, double mindPerPrice,
			long buyer_id, long product_brand_id, long product_type_id,
			String attachmentIds, String barcode,
			final WantobuyCallback aWantobuyCallback) {
		RequestParams params = new RequestParams();
		// A null String argument is sent as the text null rather than left out, because of how
		// String.valueOf(Object) treats null. The same applies to describer, comment and
		// attachmentIds.
		params.put("name", String.valueOf(name));
		params.put("describer", String.valueOf(describer));
		params.put("comment", String.valueOf(comment));
		params.put("count", String.valueOf(count));
		// The price goes through Double.toString. So 12.5 stays 12.5, 3 becomes 3.0, and values of
		// ten million or more switch to exponent form, for example 1.0E7.
		params.put("mindPerPrice", String.valueOf(mindPerPrice));
		params.put("buyer_id", String.valueOf(buyer_id));
		params.put("product_brand_id", String.valueOf(product_brand_id));
		params.put("product_type_id", String.valueOf(product_type_id));
		// attachmentIds goes out as one string, exactly as given. Nothing here splits or checks
		// it.
		params.put("attachmentIds", String.valueOf(attachmentIds));
		// barcode is optional. A null or empty value leaves the field out of the request entirely,
		// unlike every other field in this method.
		if (!TextUtils.isEmpty(barcode)) {
			params.put("barcode", String.valueOf(barcode));
		}

		HttpUtils.post(aContext, "/after/asktobuyapply/addasktobuyapply",
				params, new HttpCallback() {
					@Override
					public void onSuccess(String content) {
						try {
							Logger.error("WantobuyApi", content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,
									"code");
							String m = HttpUtils.getJSONString(responsejson,
									"msg");

							// Any code other than 1, including 2, reaches onFailure with the
							// server's msg.
							if (code == 1) {
								aWantobuyCallback.onSuccess(code, m);
							} else {
								aWantobuyCallback.onFailure(code, m);
							}

						} catch (JSONException e) {
							Logger.error("WantobuyApi", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onNetworkError() {
						aWantobuyCallback.onNetworkError();
					}
				});
	}

	/**
	 * 暂停求购
	 * 
	 * @Title: pauseWanttobuy
	 * */

	public void pauseWanttobuy(Context aContext, long asktobuyId,
			final WantobuyCallback aWantobuyCallback) {
		// Only the record id is sent to the state-update path; no target state travels with it.
		RequestParams params = new RequestParams();
		params.put("asktobuyId", String.valueOf(asktobuyId));

		HttpUtils.post(aContext, "/after/asktobuy/updateasktobuystate", params,
				new HttpCallback() {

					@Override
					public void onSuccess(String content) {

						try {
							Logger.error("WantobuyApi", content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,
									"code");
							String m = HttpUtils.getJSONString(responsejson,
									"msg");

							// Code 1 counts as done. All other codes, 2 included, go to onFailure.
							if (code == 1) {
								aWantobuyCallback.onSuccess(code, m);
							} else {
								aWantobuyCallback.onFailure(code, m);
							}

						} catch (JSONException e) {
							Logger.error("WantobuyApi", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onNetworkError() {
						aWantobuyCallback.onNetworkError();
					}
				});

	}

	/**
	 * 删除求购记录
	 * 
	 * @Title: deleteWantobuyHistory
	 * */

	public void deleteWantobuyHistory(Context aContext, long asktobuyId,
			final WantobuyCallback aWantobuyCallback) {
		// Has the same request shape as pauseWanttobuy but posts to the delete path. It keys on an
		// asktobuyId, while deleteWantobuyApply keys on an applyId.
		RequestParams params = new RequestParams();
		params.put("asktobuyId", String.valueOf(asktobuyId));

		HttpUtils.post(aContext, "/after/asktobuy/deleteasktobuy",
				params, new HttpCallback() {

					@Override
					public void onSuccess(String content) {

						try {
							Logger.error("WantobuyApi", content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,
									"code");
							String m = HttpUtils.getJSONString(responsejson,
									"msg");

							if (code == 1) {
								aWantobuyCallback.onSuccess(code, m);
							} else {
								aWantobuyCallback.onFailure(code, m);
							}

						} catch (JSONException e) {
							Logger.error("WantobuyApi", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onNetworkError() {
						aWantobuyCallback.onNetworkError();
					}
				});

	}

	/**
	 * 查看求购历史
	 * 
	 * @Title: getWantobuyHistory
	 * */

	public void getWantobuyHistory(Context aContext, long buyerId,
			final WantobuyListCallback aCallback) {
		// Fetches a buyer's history records. Parsing matches getWantobuyList, except that priceNum
		// is never read here.
		RequestParams params = new RequestParams();
		params.put("buyerId", String.valueOf(buyerId));

		HttpUtils.post(aContext, "/after/asktobuyapply/getasktobuyhistory",
				params, new HttpCallback() {

					@Override
					public void onSuccess(String content) {
						try {
							Logger.error("WantobuyApi", content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,
									"code");
							String m = HttpUtils.getJSONString(responsejson,
									"msg");

							// Code 1 parses content, code 2 triggers no callback, and other codes
							// go to onFailure.
							if (code == 1) {
								JSONArray contents = HttpUtils.getJSONArray(
										responsejson, "content");

								List<WanttobuyEntity> infos = new ArrayList<WanttobuyEntity>();
								if (contents != null && contents.length() != 0) {
									int len = contents.length();

									for (int i = 0; i < len; i++) {
										JSONObject wanttobuyJson = contents
												.getJSONObject(i);
										WanttobuyEntity info = new WanttobuyEntity();
										info.id = HttpUtils.getJSONLong(
												wanttobuyJson, "id");
										info.name = HttpUtils.getJSONString(
												wanttobuyJson, "name");
										info.brandName = HttpUtils.getJSONString(
												wanttobuyJson, "brandName");
										info.count = HttpUtils.getJSONLong(
												wanttobuyJson, "count");
										// mindPerPrice is read with JSONObject.getDouble, which
										// throws when the key is missing or not numeric. One bad
										// entry therefore discards the whole list, and no callback
										// runs.
										info.mindPerPrice = wanttobuyJson
												.getDouble("mindPerPrice");
										info.state = HttpUtils.getJSONInt(
												wanttobuyJson, "state");
										// productImage is always a fresh list, so it is empty
										// rather than null when the reply carries no images.
										info.productImage = new ArrayList<String>();

										JSONArray productImageArray = HttpUtils
												.getJSONArray(wanttobuyJson,
														"productImage");
										if (productImageArray != null
												&& productImageArray.length() > 0) {
											int imageLen = productImageArray
													.length();
											// Each image entry is taken as a string with
											// getString, in array order.
											for (int j = 0; j < imageLen; j++) {
												info.productImage
														.add(productImageArray
																.getString(j));
											}
										}

										infos.add(info);
									}
								}
								aCallback.onSuccess(code, infos);
							} else if (code != 2) {
								aCallback.onFailure(code, m);
							}

						} catch (JSONException e) {
							Logger.error("WantobuyApi", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onNetworkError() {
						aCallback.onNetworkError();
					}
				});
	}

	/**
	 * 根据买家ID查询商品求购信息
	 * 
	 * @Title: getWantobuyList
	 * */
	public interface WantobuyListCallback {
		/**
		 * Receives the parsed records for the history and current-list requests. It is called only
		 * with code 1, and the list may be empty.
		 */
		abstract void onSuccess(int code, List<WanttobuyEntity> infos);

		abstract void onFailure(int code, String msg);

		abstract void onNetworkError();
	}

	/**
	 * isLoading only chooses the HttpUtils entry point: true uses post and false uses
	 * postWithoutLoading2. Both branches send the same buyer id to the same path.
	 */
	public void getWantobuyList(Context aContext, long buyerId,
			final WantobuyListCallback aCallback, final boolean isLoading) {
		RequestParams params = new RequestParams();
		params.put("buyerId", String.valueOf(buyerId));

		// Both branches below parse the reply identically, so any parsing change has to be made in
		// each of them.
		if (isLoading) {
			HttpUtils.post(aContext, "/after/asktobuyapply/getasktobuyinfo",
					params, new HttpCallback() {

						@Override
						public void onSuccess(String content) {
							try {
								Logger.error("WantobuyApi", content);
								JSONObject responsejson = new JSONObject(
										content);
								int code = HttpUtils.getJSONInt(responsejson,
										"code");
								String m = HttpUtils.getJSONString(
										responsejson, "msg");

								if (code == 1) {
									JSONArray contents = HttpUtils
											.getJSONArray(responsejson,
													"content");

									List<WanttobuyEntity> infos = new ArrayList<WanttobuyEntity>();

									if (contents != null
											&& contents.length() != 0) {
										int len = contents.length();
										for (int i = 0; i < len; i++) {
											JSONObject wanttobuyJson = contents
													.getJSONObject(i);
											WanttobuyEntity info = new WanttobuyEntity();
											info.id = HttpUtils.getJSONLong(
													wanttobuyJson, "id");
											info.name = HttpUtils.getJSONString(
													wanttobuyJson, "name");
											info.brandName = HttpUtils
													.getJSONString(wanttobuyJson,
															"brandName");
											info.count = HttpUtils.getJSONLong(
													wanttobuyJson, "count");
											info.mindPerPrice = wanttobuyJson
													.getDouble("mindPerPrice");
											info.state = HttpUtils.getJSONInt(
													wanttobuyJson, "state");
											info.productImage = new ArrayList<String>();
											// priceNum is read only for records in state 4. For
											// any other state the field keeps the entity's
											// default, so it carries meaning only for state-4
											// records.
											if (info.state == 4) {
												info.priceNum = HttpUtils
														.getJSONLong(
																wanttobuyJson,
																"priceNum");
											}
											JSONArray productImageArray = HttpUtils
													.getJSONArray(
															wanttobuyJson,
															"productImage");
											if (productImageArray != null
													&& productImageArray
															.length() > 0) {
												int imageLen = productImageArray
														.length();
												for (int j = 0; j < imageLen; j++) {
													info.productImage
															.add(productImageArray
																	.getString(j));
												}
											}

											infos.add(info);
										}
									}
									// The list holds records in the order of the content array,
									// and the code passed is always 1.
									aCallback.onSuccess(code, infos);
								} else if (code != 2) {
									aCallback.onFailure(code, m);
								}

							} catch (JSONException e) {
								Logger.error("WantobuyApi", e.toString());
								e.printStackTrace();
							}
						}

						@Override
						public void onNetworkError() {
							aCallback.onNetworkError();
						}
					});
		} else {
			// 无Loading
			HttpUtils.postWithoutLoading2(aContext,
					"/after/asktobuyapply/getasktobuyinfo", params,
					new HttpCallback() {

						@Override
						public void onSuccess(String content) {
							try {
								Logger.error("WantobuyApi", content);
								JSONObject responsejson = new JSONObject(
										content);
								int code = HttpUtils.getJSONInt(responsejson,
										"code");
								String m = HttpUtils.getJSONString(
										responsejson, "msg");

								if (code == 1) {
									JSONArray contents = HttpUtils
											.getJSONArray(responsejson,
													"content");

									List<WanttobuyEntity> infos = new ArrayList<WanttobuyEntity>();

									if (contents != null
											&& contents.length() != 0) {
										int len = contents.length();
										for (int i = 0; i < len; i++) {
											JSONObject wanttobuyJson = contents
													.getJSONObject(i);
											WanttobuyEntity info = new WanttobuyEntity();
											info.id = HttpUtils.getJSONLong(
													wanttobuyJson, "id");
											info.name = HttpUtils.getJSONString(
													wanttobuyJson, "name");
											info.brandName = HttpUtils
													.getJSONString(wanttobuyJson,
															"brandName");
											info.count = HttpUtils.getJSONLong(
													wanttobuyJson, "count");
											info.mindPerPrice = wanttobuyJson
													.getDouble("mindPerPrice");
											info.state = HttpUtils.getJSONInt(
													wanttobuyJson, "state");
											info.productImage = new ArrayList<String>();
											// Applies the same state-4 rule as the loading branch
											// above.
											if (info.state == 4) {
												info.priceNum = HttpUtils
														.getJSONLong(
																wanttobuyJson,
																"priceNum");
											}
											JSONArray productImageArray = HttpUtils
													.getJSONArray(
															wanttobuyJson,
															"productImage");
											if (productImageArray != null
													&& productImageArray
															.length() > 0) {
												int imageLen = productImageArray
														.length();
												for (int j = 0; j < imageLen; j++) {
													info.productImage
															.add(productImageArray
																	.getString(j));
												}
											}

											infos.add(info);
										}
									}
									aCallback.onSuccess(code, infos);
								} else if (code != 2) {
									aCallback.onFailure(code, m);
								}

							} catch (JSONException e) {
								Logger.error("WantobuyApi", e.toString());
								e.printStackTrace();
							}
						}

						@Override
						public void onNetworkError() {
							aCallback.onNetworkError();
						}
					});
		}
	}

	/**
	 * 删除求购信息
	 * 
	 * @Title: deleteWantobuyApply
	 * */
	public void deleteWantobuyApply(Context aContext, long applyId,
			final WantobuyCallback aWantobuyCallback) {
		// Deletes one application record identified by applyId. Code 2 counts as a failure here,
		// like every code other than 1.
		RequestParams params = new RequestParams();
		params.put("applyId", String.valueOf(applyId));

		HttpUtils.post(aContext, "/after/asktobuyapply/deleteasktobuyappply",
				params, new HttpCallback() {

					@Override
					public void onSuccess(String content) {

						try {
							Logger.error("WantobuyApi", content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,
									"code");
							String m = HttpUtils.getJSONString(responsejson,
									"msg");

							if (code == 1) {
								aWantobuyCallback.onSuccess(code, m);
							} else {
								aWantobuyCallback.onFailure(code, m);
							}

						} catch (JSONException e) {
							Logger.error("WantobuyApi", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onNetworkError() {
						aWantobuyCallback.onNetworkError();
					}
				});
	}

	/**
	 * 获取待修改的求购信息
	 * 
	 * @Title: getWantobuyModify
	 * */

	public interface WantobuyInfoCallback {
		/**
		 * Receives a single record for the modify, detail, ask-to-buy detail and history-detail
		 * requests. Which fields are filled depends on the request, and unset fields keep the
		 * entity defaults.
		 */
		abstract void onSuccess(int code, WanttobuyEntity info);

		abstract void onFailure(int code, String msg);

		abstract void onNetworkError();
	}

	/**
	 * Loads a record for editing. Its content is an object with three parts: AskToBuyApply for the
	 * fields, Image for picture objects, and producttype for category objects.
	 */
	public void getWantobuyModify(Context aContext, long applyId,
			final WantobuyInfoCallback aCallback) {
		RequestParams params = new RequestParams();
		params.put("applyId", String.valueOf(applyId));

		HttpUtils.post(aContext,
				"/after/asktobuyapply/toupdateasktobuyapply", params,
				new HttpCallback() {
					@Override
					public void onSuccess(String content) {

						try {
							Logger.error("WantobuyApi", content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,
									"code");
							String m = HttpUtils.getJSONString(responsejson,
									"msg");
							if (code == 1) {
								JSONObject contentJson = HttpUtils
										.getJSONObject(responsejson, "content");
								// The record fields, the picture list and the category chain come
								// from three separate keys of content.
								JSONObject infoJson = HttpUtils.getJSONObject(
										contentJson, "AskToBuyApply");
								JSONArray imageArray = HttpUtils.getJSONArray(
										contentJson, "Image");

								WanttobuyEntity info = new WanttobuyEntity();
								info.id = HttpUtils.getJSONLong(infoJson, "id");
								info.name = HttpUtils.getJSONString(infoJson,
										"name");
								// Among the parsers in this class, only this one fills brandId and
								// typeId.
								info.brandId = HttpUtils.getJSONLong(infoJson,
										"brandId");
								info.brandName = HttpUtils.getJSONString(
										infoJson, "brandName");
								info.count = HttpUtils.getJSONLong(infoJson,
										"count");
								// mindPerPrice uses the throwing getDouble. A missing price aborts
								// parsing, and no callback runs.
								info.mindPerPrice = infoJson
										.getDouble("mindPerPrice");
								info.state = HttpUtils
										.getJSONInt(infoJson, "state");
								info.typeId = HttpUtils.getJSONLong(infoJson,
										"typeId");
								info.describer = HttpUtils.getJSONString(
										infoJson, "describer");
								info.comment = HttpUtils.getJSONString(
										infoJson, "comment");

								// image is always created, so an absent Image array yields an
								// empty list. Each picture keeps its id, address and name.
								info.image = new ArrayList<GoodsPictureEntity>();
								if (imageArray != null && imageArray.length() > 0) {
									int len = imageArray.length();
									for (int i = 0; i < len; i++) {
										JSONObject imageJson = imageArray
												.getJSONObject(i);
										GoodsPictureEntity image = new GoodsPictureEntity();

										image.id = HttpUtils.getJSONLong(
												imageJson, "id");
										image.address = HttpUtils.getJSONString(
												imageJson, "address");
										image.name = HttpUtils.getJSONString(
												imageJson, "name");
										info.image.add(image);
									}
								}

								// Joins the category names in array order with a dash after each
								// one. For names A, B and C the loop builds A-B-C-.
								String typeName = "";
								JSONArray productTypeArray = HttpUtils
										.getJSONArray(contentJson,
												"producttype");
								if (productTypeArray != null
										&& productTypeArray.length() > 0) {
									int typeLen = productTypeArray.length();
									for (int j = 0; j < typeLen; j++) {
										JSONObject productType = productTypeArray
												.getJSONObject(j);
										typeName += HttpUtils.getJSONString(
												productType, "name") + "-";
									}
								}
								// Cuts the trailing dash only when something was appended, so
								// A-B-C- becomes A-B-C. An empty producttype array leaves typeName
								// as the empty string.
								if (typeName.length() > 0) {
									typeName = typeName.substring(0,
											typeName.length() - 1);
								}

								// Logs the joined category text under a separate tag before it is
								// stored.
								Logger.error("myTest", "------" + typeName);
								info.typeName = typeName;
								aCallback.onSuccess(code, info);
							}
							else {
								aCallback.onFailure(code, m);
							}
						} catch (JSONException e) {
							Logger.error("WantobuyApi", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onNetworkError() {
						aCallback.onNetworkError();
					}
				});

	}

	/**
	 * 更改求购信息
	 * 
	 * @Title: modifyWantobuyInfo
	 * */
	public void modifyWantobuyInfo(Context aContext, long id, String name,
			String describer, String comment, long count, int state,
			double mindPerPrice, long buyer_id, long product_brand_id,
			long product_type_id, String attachmentIds,
			final WantobuyCallback aWantobuyCallback) {
		// Sends the edited record with the same fields as addWantobuyGoods plus id and state, but
		// without barcode. Null strings become the text null here as well.
		RequestParams params = new RequestParams();
		params.put("id", String.valueOf(id));
		params.put("name", String.valueOf(name));
		params.put("describer", String.valueOf(describer));
		params.put("comment", String.valueOf(comment));
		params.put("count", String.valueOf(count));
		params.put("state", String.valueOf(state));
		// The price is formatted by Double.toString, just as in addWantobuyGoods, so large values
		// go out in exponent form.
		params.put("mindPerPrice", String.valueOf(mindPerPrice));
		params.put("buyer_id", String.valueOf(buyer_id));
		params.put("product_brand_id", String.valueOf(product_brand_id));
		params.put("product_type_id", String.valueOf(product_type_id));
		params.put("attachmentIds", String.valueOf(attachmentIds));

		HttpUtils.post(aContext, "/after/asktobuyapply/updateasktobuyapply",
				params, new HttpCallback() {
					@Override
					public void onSuccess(String content) {

						try {
							Logger.error("WantobuyApi", content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,
									"code");
							String m = HttpUtils.getJSONString(responsejson,
									"msg");
							// Code 1 means success, and every other code, including 2, goes to
							// onFailure.
							if (code == 1) {
								aWantobuyCallback.onSuccess(code, m);
							} else {
								aWantobuyCallback.onFailure(code, m);
							}

						} catch (JSONException e) {
							Logger.error("WantobuyApi", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onNetworkError() {
						aWantobuyCallback.onNetworkError();
					}
				});
	}

	/**
	 * 求购详情
	 * 
	 * @Title: getWanttobuyApplyDetail
	 * */

	public void getWanttobuyApplyDetail(Context aContext, long applyId,
			final WantobuyInfoCallback aCallback) {
		// Loads a record's detail by applyId. Unlike getWantobuyModify, content is the record
		// itself, and its Image array sits inside it.
		RequestParams params = new RequestParams();
		params.put("applyId", String.valueOf(applyId));

		HttpUtils.post(aContext, "/after/asktobuyapply/asktobuyapplydetail",
				params, new HttpCallback() {
					@Override
					public void onSuccess(String content) {

						try {
							Logger.error("WantobuyApi", content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,
									"code");
							String m = HttpUtils.getJSONString(responsejson,
									"msg");
							if (code == 1) {

								JSONObject infoJson = HttpUtils.getJSONObject(
										responsejson, "content");
								WanttobuyEntity info = new WanttobuyEntity();

								info.id = HttpUtils.getJSONLong(infoJson, "id");
								info.name = HttpUtils.getJSONString(infoJson,
										"name");
								info.brandName = HttpUtils.getJSONString(
										infoJson, "brandName");
								info.count = HttpUtils.getJSONLong(infoJson,
										"count");
								// getDouble throws on a missing or non-numeric price, which ends
								// the parse without a callback.
								info.mindPerPrice = infoJson
										.getDouble("mindPerPrice");
								info.describer = HttpUtils.getJSONString(
										infoJson, "describer");
								info.comment = HttpUtils.getJSONString(
										infoJson, "comment");

								// Pictures here keep only id and address. name is not read, so it
								// keeps its default.
								JSONArray imageArray = HttpUtils.getJSONArray(
										infoJson, "Image");
								info.image = new ArrayList<GoodsPictureEntity>();
								if (imageArray != null && imageArray.length() > 0) {
									int len = imageArray.length();

									for (int i = 0; i < len; i++) {
										JSONObject imageJson = imageArray
												.getJSONObject(i);
										GoodsPictureEntity image = new GoodsPictureEntity();

										image.id = HttpUtils.getJSONLong(
												imageJson, "id");
										image.address = HttpUtils.getJSONString(
												imageJson, "address");
										info.image.add(image);
									}
								}
								aCallback.onSuccess(code, info);
							} else {
								aCallback.onFailure(code, m);
							}

						} catch (JSONException e) {
							Logger.error("WantobuyApi", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onNetworkError() {
						aCallback.onNetworkError();
					}
				});
	}

	/**
	 * 发布求购
	 * 
	 * @Title: releaseWanttobuy
	 * */

	public void releaseWanttobuy(Context aContext, long applyId,
			final WantobuyCallback aWantobuyCallback) {
		// Posts an applyId to the release path. The reply is split only on code 1 versus any other
		// code.
		RequestParams params = new RequestParams();
		params.put("applyId", String.valueOf(applyId));

		HttpUtils.post(aContext, "/after/asktobuyapply/releaseAskToBuy",
				params, new HttpCallback() {
					@Override
					public void onSuccess(String content) {

						try {
							Logger.error("WantobuyApi", content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,
									"code");
							String m = HttpUtils.getJSONString(responsejson,
									"msg");
							if (code == 1) {
								aWantobuyCallback.onSuccess(code, m);
							} else {
								aWantobuyCallback.onFailure(code, m);
							}
						} catch (JSONException e) {
							Logger.error("WantobuyApi", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onNetworkError() {
						aWantobuyCallback.onNetworkError();
					}
				});
	}

	/**
	 * 继续求购
	 * 
	 * @Title: continueWanttobuy
	 * */

	public void continueWanttobuy(Context aContext, long asktobuyId,
			final WantobuyCallback aWantobuyCallback) {
		// Posts an asktobuyId to the continue path. Success and failure are split on code 1, as in
		// pauseWanttobuy.
		RequestParams params = new RequestParams();
		params.put("asktobuyId", String.valueOf(asktobuyId));

		HttpUtils.post(aContext, "/after/asktobuy/continuerelease", params,
				new HttpCallback() {

					@Override
					public void onSuccess(String content) {

						try {
							Logger.error("WantobuyApi", content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,
									"code");
							String m = HttpUtils.getJSONString(responsejson,
									"msg");

							if (code == 1) {
								aWantobuyCallback.onSuccess(code, m);
							} else {
								aWantobuyCallback.onFailure(code, m);
							}

						} catch (JSONException e) {
							Logger.error("WantobuyApi", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onNetworkError() {
						aWantobuyCallback.onNetworkError();
					}
				});

	}

	/**
	 * 卖家报价列表
	 * 
	 * @Title: getSellerPriceList
	 * */

	public interface PriceListCallback {
		/**
		 * Has the same shape as WantobuyInfoCallback, but the entity it receives has its offers
		 * list filled.
		 */
		abstract void onSuccess(int code, WanttobuyEntity info);

		abstract void onFailure(int code, String msg);

		abstract void onNetworkError();
	}

	/**
	 * Loads one ask-to-buy record with sellers' offers. content holds asktobuyInfo for the record
	 * and offers for the array.
	 */
	public void getSellerPriceList(Context aContext, long asktobuyId,
			final PriceListCallback aCallback) {
		RequestParams params = new RequestParams();
		params.put("asktobuyId", String.valueOf(asktobuyId));

		HttpUtils.post(aContext, "/after/offer/getoffers", params,
				new HttpCallback() {
					@Override
					public void onSuccess(String content) {

						try {
							Logger.error("WantobuyApi", content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,
									"code");
							String m = HttpUtils.getJSONString(responsejson,
									"msg");

							if (code == 1) {
								JSONObject contentJson = HttpUtils
										.getJSONObject(responsejson, "content");
								JSONObject infoJson = HttpUtils.getJSONObject(
										contentJson, "asktobuyInfo");
								JSONArray offerArray = HttpUtils.getJSONArray(
										contentJson, "offers");

								WanttobuyEntity info = new WanttobuyEntity();

								info.id = HttpUtils.getJSONLong(infoJson, "id");
								// In this reply the brand key is the lowercase brandname.
								// mindPerPrice is read through HttpUtils.getJSONDouble instead of
								// getDouble.
								info.brandName = HttpUtils.getJSONString(
										infoJson, "brandname");
								info.count = HttpUtils.getJSONLong(infoJson,
										"count");
								info.name = HttpUtils.getJSONString(infoJson,
										"name");
								info.describer = HttpUtils.getJSONString(
										infoJson, "describer");
								info.mindPerPrice = HttpUtils.getJSONDouble(
										infoJson, "mindPerPrice");

								// offers is always a list, and it is empty when the reply has
								// none. Each offer keeps id, name, sellerImage, sellerName,
								// timeOut, fixPrice and productId.
								info.offers = new ArrayList<PriceOfferEntity>();
								if (offerArray != null && offerArray.length() > 0) {
									int len = offerArray.length();
									for (int i = 0; i < len; i++) {
										PriceOfferEntity offer = new PriceOfferEntity();
										JSONObject offerObj = offerArray
												.getJSONObject(i);
										offer.id = HttpUtils.getJSONLong(
												offerObj, "id");
										offer.name = HttpUtils.getJSONString(
												offerObj, "name");
										offer.sellerImage = HttpUtils
												.getJSONString(offerObj,
														"sellerImage");
										offer.sellerName = HttpUtils
												.getJSONString(offerObj,
														"sellerName");
										// timeOut is stored as the raw long from the reply; no
										// date conversion happens here.
										offer.timeOut = HttpUtils.getJSONLong(
												offerObj, "timeOut");
										offer.fixPrice = HttpUtils
												.getJSONDouble(offerObj,
														"fixPrice");
										offer.productId = HttpUtils.getJSONLong(
												offerObj, "productId");
										info.offers.add(offer);
									}
								}
								aCallback.onSuccess(code, info);
							} else {
								aCallback.onFailure(code, m);
							}

						} catch (JSONException e) {
							Logger.error("WantobuyApi", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onNetworkError() {
						aCallback.onNetworkError();
					}
				});
	}

	/**
	 * 卖家报价产品
	 * 
	 * @Title: getSellerPriceGoodsDetail
	 * */

	public interface GoodsDetailCallback {
		/**
		 * Receives the product detail, including pictures and specification groups. It is called
		 * only with code 1.
		 */
		abstract void onSuccess(int code, SellerPriceDetailEntity info);

		abstract void onFailure(int code, String msg);

		abstract void onNetworkError();
	}

	/**
	 * Loads a product by productId. content is a flat object for the product and its seller, with
	 * an image array and nested specification groups.
	 */
	public void getSellerPriceGoodsDetail(Context aContext, long productId,
			final GoodsDetailCallback aCallback) {
		RequestParams params = new RequestParams();
		params.put("productId", String.valueOf(productId));

		HttpUtils.post(aContext, "/after/offer/getofferproductdetail", params,
				new HttpCallback() {
					@Override
					public void onSuccess(String content) {

						try {
							Logger.error("WantobuyApi", content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,
									"code");
							String m = HttpUtils.getJSONString(responsejson,
									"msg");

							if (code == 1) {

								SellerPriceDetailEntity detail = new SellerPriceDetailEntity();

								JSONObject contentJson = HttpUtils
										.getJSONObject(responsejson, "content");
								// Every field comes straight from content. sellerId, avater and
								// nick sit beside the product fields in the same object.
								detail.id = HttpUtils
										.getJSONLong(contentJson, "id");
								detail.name = HttpUtils.getJSONString(
										contentJson, "name");
								detail.brandName = HttpUtils.getJSONString(
										contentJson, "brandName");
								detail.originPlace = HttpUtils.getJSONString(
										contentJson, "originPlace");
								detail.describer = HttpUtils.getJSONString(
										contentJson, "describer");
								// isSpecification, isPost, freeTax and isSevenDaysWithoutSorrow
								// are stored as raw ints from the reply; this code gives their
								// values no meaning.
								detail.isSpecification = HttpUtils
										.getJSONInt(contentJson,
												"isSpecification");
								detail.storeNum = HttpUtils.getJSONLong(
										contentJson, "storeNum");
								detail.sellerId = HttpUtils.getJSONLong(
										contentJson, "sellerId");
								detail.avater = HttpUtils.getJSONString(
										contentJson, "avater");
								detail.nick = HttpUtils.getJSONString(
										contentJson, "nick");
								detail.isPost = HttpUtils.getJSONInt(
										contentJson, "isPost");
								// price uses the throwing getDouble, so a missing price ends
								// parsing without a callback.
								detail.price = contentJson.getDouble("price");
								detail.freeTax = HttpUtils.getJSONInt(
										contentJson, "freeTax");
								detail.isSevenDaysWithoutSorrow = HttpUtils
										.getJSONInt(contentJson,
												"isSevenDaysWithoutSorrow");
								// collectionState arrives as a string and must hold a decimal
								// integer. Integer.parseInt throws NumberFormatException
								// otherwise, which is logged like a JSONException.
								detail.collectionState = Integer
										.parseInt(HttpUtils.getJSONString(
												contentJson, "collectionState"));
								// Each picture is a plain string in the iamges array. It is
								// wrapped into a GoodsPictureEntity with only address set, and the
								// list stays empty when that array is absent.
								detail.image = new ArrayList<GoodsPictureEntity>();
								JSONArray productImageArray = HttpUtils
										.getJSONArray(contentJson, "iamges");
								if (productImageArray != null
										&& productImageArray.length() > 0) {
									int imageLen = productImageArray.length();
									for (int j = 0; j < imageLen; j++) {
										GoodsPictureEntity mGoodsPictureEntity = new GoodsPictureEntity();
										mGoodsPictureEntity.address = productImageArray
												.getString(j);
										detail.image.add(mGoodsPictureEntity);
									}
								}

								// Specifications have two levels: each group has sort, type and a
								// value array of items with an int id and a data string. For
								// example, a group with type Color and items {1, Red} and {2,
								// Blue} gives one SpecificationEntity whose value list holds two
								// items.
								JSONArray specificationArray = HttpUtils
										.getJSONArray(contentJson,
												"specification");
								List<SpecificationEntity> specificationInfos = new ArrayList<SpecificationEntity>();
								if (specificationArray != null
										&& specificationArray.length() > 0) {
									int lenSpecificateion = specificationArray
											.length();
									for (int j = 0; j < lenSpecificateion; j++) {
										JSONObject arraySpe = specificationArray
												.getJSONObject(j);
										SpecificationEntity specificationEntity = new SpecificationEntity();

										specificationEntity.sort = HttpUtils
												.getJSONLong(arraySpe, "sort");
										specificationEntity.type = HttpUtils
												.getJSONString(arraySpe, "type");
										JSONArray listSpeItems = HttpUtils
												.getJSONArray(arraySpe, "value");
										List<SpecificationItemEntity> items = new ArrayList<SpecificationItemEntity>();
										if (listSpeItems != null
												&& listSpeItems.length() > 0) {
											int lenSpeItem = listSpeItems
													.length();
											for (int k = 0; k < lenSpeItem; k++) {
												JSONObject arraySpeItem = listSpeItems
														.getJSONObject(k);
												SpecificationItemEntity speItemEntity = new SpecificationItemEntity();

												speItemEntity.id = HttpUtils
														.getJSONInt(
																arraySpeItem,
																"id");
												speItemEntity.data = HttpUtils
														.getJSONString(
																arraySpeItem,
																"data");

												items.add(speItemEntity);
											}
										}
										// value gets a new list even when the group has no items,
										// so it is empty rather than null.
										specificationEntity.value = items;
										specificationInfos
												.add(specificationEntity);
									}
								}
								detail.specificationInfos = specificationInfos;

								aCallback.onSuccess(code, detail);
							} else {
								aCallback.onFailure(code, m);
							}

						} catch (JSONException | NumberFormatException e) {
							// NumberFormatException from collectionState is handled together with
							// JSON errors; both end with logging only.
							Logger.error("WantobuyApi", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onNetworkError() {
						aCallback.onNetworkError();
					}
				});

	}

	/**
	 * 求购详情
	 * 
	 * @Title: getAsktobuyDetail
	 * */

	public void getAsktobuyDetail(Context aContext, long id,
			final WantobuyInfoCallback aCallback) {
		// Loads an ask-to-buy record by id. Its content uses the lowercase brandname key and an
		// images array of plain strings.
		RequestParams params = new RequestParams();
		params.put("id", String.valueOf(id));

		HttpUtils.post(aContext, "/after/asktobuy/asktobuydetail", params,
				new HttpCallback() {
					@Override
					public void onSuccess(String content) {

						try {
							Logger.error("WantobuyApi", content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,
									"code");
							String m = HttpUtils.getJSONString(responsejson,
									"msg");
							if (code == 1) {

								JSONObject infoJson = HttpUtils.getJSONObject(
										responsejson, "content");
								WanttobuyEntity info = new WanttobuyEntity();

								info.id = HttpUtils.getJSONLong(infoJson, "id");
								info.name = HttpUtils.getJSONString(infoJson,
										"name");
								info.brandName = HttpUtils.getJSONString(
										infoJson, "brandname");
								info.count = HttpUtils.getJSONLong(infoJson,
										"count");
								info.mindPerPrice = infoJson
										.getDouble("mindPerPrice");
								// expirationtime is treated as milliseconds since the epoch and
								// formatted in the device's default time zone. With a UTC zone,
								// 86400000 becomes 1970-01-02 00:00:00.
								long time = HttpUtils.getJSONLong(infoJson,
										"expirationtime");
								// A fresh SimpleDateFormat is built for each reply. That class is
								// not thread-safe, and building it here means no instance is
								// shared.
								SimpleDateFormat sdf = new SimpleDateFormat(
										"yyyy-MM-dd HH:mm:ss");
								info.expirationtime = sdf
										.format(new Date(time));
								info.describer = HttpUtils.getJSONString(
										infoJson, "describer");

								JSONArray imageArray = HttpUtils.getJSONArray(
										infoJson, "images");
								// productImage is always a list, filled in order from the images
								// strings.
								info.productImage = new ArrayList<String>();
								if (imageArray != null && imageArray.length() > 0) {
									int len = imageArray.length();
									for (int i = 0; i < len; i++) {
										info.productImage.add(imageArray
												.getString(i));
									}
								}
								aCallback.onSuccess(code, info);
							} else {
								aCallback.onFailure(code, m);
							}
						} catch (JSONException e) {
							Logger.error("WantobuyApi", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onNetworkError() {
						aCallback.onNetworkError();
					}
				});

	}

	/**
	 * 求购详情（求购历史）
	 * 
	 * @Title: getAsktobuyHistoryDetail
	 * */

	public void getAsktobuyHistoryDetail(Context aContext, long id,
			final WantobuyInfoCallback aCallback) {
		// Works like getAsktobuyDetail but on the history path. It reads the price from the
		// lowercase mindperprice key and sets no expiration time.
		RequestParams params = new RequestParams();
		params.put("id", String.valueOf(id));

		HttpUtils.post(aContext, "/after/asktobuy/asktobuyhistorydetail",
				params, new HttpCallback() {
					@Override
					public void onSuccess(String content) {

						try {
							Logger.error("WantobuyApi", content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,
									"code");
							String m = HttpUtils.getJSONString(responsejson,
									"msg");
							if (code == 1) {

								JSONObject infoJson = HttpUtils.getJSONObject(
										responsejson, "content");
								WanttobuyEntity info = new WanttobuyEntity();

								info.id = HttpUtils.getJSONLong(infoJson, "id");
								info.name = HttpUtils.getJSONString(infoJson,
										"name");
								info.brandName = HttpUtils.getJSONString(
										infoJson, "brandname");
								info.count = HttpUtils.getJSONLong(infoJson,
										"count");
								// getDouble throws if mindperprice is absent, which ends the parse
								// with no callback.
								info.mindPerPrice = infoJson
										.getDouble("mindperprice");
								info.describer = HttpUtils.getJSONString(
										infoJson, "describer");

								JSONArray imageArray = HttpUtils.getJSONArray(
										infoJson, "images");
								info.productImage = new ArrayList<String>();
								if (imageArray != null && imageArray.length() > 0) {
									int len = imageArray.length();
									for (int i = 0; i < len; i++) {
										info.productImage.add(imageArray
												.getString(i));
									}
								}
								aCallback.onSuccess(code, info);
							} else {
								aCallback.onFailure(code, m);
							}
						} catch (JSONException e) {
							Logger.error("WantobuyApi", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onNetworkError() {
						aCallback.onNetworkError();
					}
				});

	}

	/**
	 * 上传图片
	 * @Title: uploadImg   
	 * @param aContext
	 * @param fileName
	 * @param apic
	 * @param handler
	 */
	public void uploadImg(final Context aContext, final String fileName,final Bitmap apic,
			final Handler handler) {

		// Runs the upload on a new thread, so the call returns at once; the bitmap must stay valid
		// until that thread reads it. Results arrive only as Handler messages: PICTURE_HANDLER
		// with the picture, -1 when offline, and 0 on any exception.
		Thread thread = new Thread() {
			@Override
			public void run() {
				super.run();
				// This request does not go through HttpUtils.post. It goes to the full address
				// built here, through postData.
				String uploadImgUrl = "http://upload.example:8080/main/asktobuyattachment/import-asktobuyattachment3";
				try {
					// When offline, the Handler gets message -1, nothing is sent, and the bitmap
					// is not recycled.
					if (HttpUtils.isNetworkConnected(aContext)) {
						byte[] header = HttpUtils.GetPostHead();
						byte[] footer = HttpUtils.GetPostEnd();

						// HttpUtils.GetPostFileContent builds the file part from the field name
						// urlfile, fileName, the shared content type and the PNG bytes of the
						// bitmap.
						byte[] picdata = HttpUtils.GetPostFileContent(
								"urlfile", fileName,
								HttpUtils.GetPostContentType(),
								Bitmap2Bytes(apic));

						// The body is the header, the file part, then the footer, copied in that
						// order. With a 100-byte header, a 5000-byte part and a 40-byte footer,
						// the array is 5140 bytes and the copies start at offsets 0, 100 and 5100.
						int postdatalength = header.length + footer.length
								+ picdata.length;
						byte[] postdata = new byte[postdatalength];
						int offset = 0;
						System.arraycopy(header, 0, postdata, offset,
								header.length);
						offset = offset + header.length;
						System.arraycopy(picdata, 0, postdata, offset,
								picdata.length);
						offset = offset + picdata.length;
						System.arraycopy(footer, 0, postdata, offset,
								footer.length);
						offset = offset + footer.length;

						// postData blocks this worker thread for the whole request and posts the
						// success message itself.
						postData(aContext, uploadImgUrl, postdata,
								handler);
						// The bitmap is recycled only after postData returns normally. Once
						// uploadImg has run, the caller should not draw it. On an exception this
						// line is skipped.
						apic.recycle();
					} else {
						handler.sendEmptyMessage(-1);
					}
				} catch (Exception ex) {
					// Any failure, from compression through networking to parsing the reply,
					// becomes message 0 with no further detail.
					handler.sendEmptyMessage(0);
				}
			}
		};
		thread.start();
	}
	
	/**
	 * The what value of the success message. Failures use -1 and 0, so a Handler can tell the
	 * three outcomes apart.
	 */
	public static final int PICTURE_HANDLER = 1;
	/**
	 * Posts the body, parses the reply as a flat JSON object of picture fields and sends it to the
	 * Handler. The method returns true whenever it returns at all; every failure is thrown to
	 * uploadImg.
	 */
	private boolean postData(Context aContext, String aUrl, byte[] aData,
			Handler aHandler) throws Exception {
		boolean ret = true;
		byte[] response = HttpUtils.GetDataFromUrlByPostData(aUrl, aData,
				HttpUtils.GetPostContentType());
		// Decodes the reply bytes with the platform default charset before logging and parsing.
		String responsestr = new String(response);
		Logger.error("myTest", responsestr);
		JSONObject responsejson = new JSONObject(responsestr);

		GoodsPictureEntity picture = new GoodsPictureEntity();
		// The id arrives as text. Long.parseLong throws NumberFormatException for anything but a
		// decimal long, and uploadImg turns that into message 0.
		picture.id = Long.parseLong(HttpUtils.getJSONString(responsejson, "id"));
		picture.createUser = HttpUtils.getJSONString(responsejson, "createUser");
		picture.createdIp = HttpUtils.getJSONString(responsejson, "createdIp");
		picture.name = HttpUtils.getJSONString(responsejson, "name");
		picture.address = HttpUtils.getJSONString(responsejson, "address");

		// sendMessage queues the message on the Handler's own looper thread, so the
		// GoodsPictureEntity is handled there rather than on this worker thread.
		Message msg = new Message();
		msg.what = PICTURE_HANDLER;
		msg.obj = picture;
		aHandler.sendMessage(msg);

		return ret;
	}
	
	/**
	 * Encodes the whole bitmap into one in-memory array as PNG. PNG is lossless, so Android
	 * ignores the quality value of 100.
	 */
	public byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
}
