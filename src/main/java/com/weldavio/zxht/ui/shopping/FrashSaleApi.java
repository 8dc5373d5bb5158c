/*
 * Wraps five shopping endpoints. Each public method puts its arguments into RequestParams as
 * strings, posts them through HttpUtils, and in an anonymous HttpCallback parses the JSON reply
 * into entity objects for the caller-supplied callback interface declared at the bottom. Replies
 * share one envelope: an integer "code", where 1 means success, and a "msg" text passed to
 * onFailure for most other codes. In four of the methods a JSONException caught in the reply
 * handler is reported as onNetworkError, so callers see malformed replies and transport failures
 * the same way. Apart from the lazily created shared instance, the class keeps no state between
 * requests.
 */
package com.weldavio.zxht.ui.shopping;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.utils.HttpCallback;
import com.weldavio.zxht.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrashSaleApi {

	protected static final String TAG = "FrashSaleApi";
	static FrashSaleApi mInstance = null;

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards; no
	 * constructor is declared, so other code can still create separate instances with new.
	 */
	public static FrashSaleApi getInstance() {
		if (mInstance == null) {
			mInstance = new FrashSaleApi();
		}
		return mInstance;
	}

	/**
	 * Requests one page of sale activities together with the list of areas, and reports both
	 * through aFrashSaleCallback once the reply arrives.
	 */
	public void getFrashSaleList(Context aContext, int page, int rows,int state,int areaId, final FrashSaleCallback aFrashSaleCallback) {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		params.put("rows", String.valueOf(rows));
		params.put("state", String.valueOf(state));
		// page, rows and state are always sent, but areaId is sent only when it is zero or
		// positive: with areaId -1 the parameter is left out entirely, while 0 is sent as "0".
		if (areaId>=0) {
			params.put("areaId", String.valueOf(areaId));
		}
		
		HttpUtils.post(aContext, "/view/directactivity/toindex",
				params, new HttpCallback() {
					@Override
					public void onSuccess(String content) {
						try {
							Logger.error(TAG, content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson, "code");
							String m = HttpUtils.getJSONString(responsejson,
									"msg");
							// Both stay null unless the reply holds a non-empty array, so
							// onSuccess receives null rather than an empty array or list when the
							// server sends none, and callers must check both for null.
							AppAreasEntity[] appAreas = null;
							List<DirectActivitiesEntity> activities = null;
							if (code == 1) {
								// The areas and the activities are sibling arrays inside the
								// nested "content" object, not at the top level of the reply.
								JSONObject contents = HttpUtils.getJSONObject(
										responsejson, "content");

								JSONArray arrayAppAreas = HttpUtils
										.getJSONArray(contents, "appAreas");
								JSONArray arrayDirectActivities = HttpUtils
										.getJSONArray(contents,
												"directActivities");
								// The array is sized exactly to the JSON array, so appAreas[x]
								// corresponds to element x in server order.
								if (arrayAppAreas != null
										&& arrayAppAreas.length() > 0) {
									int len = arrayAppAreas.length();
									appAreas = new AppAreasEntity[len];
									for (int x = 0; x < len; x++) {
										JSONObject aArea = arrayAppAreas
												.getJSONObject(x);
										appAreas[x] = new AppAreasEntity();
										appAreas[x].id = HttpUtils
												.getJSONInt(aArea, "id");
										appAreas[x].areaName = HttpUtils
												.getJSONString(aArea, "areaName");
										appAreas[x].areaUrl = HttpUtils
												.getJSONString(aArea, "areaUrl");
										appAreas[x].code = HttpUtils
												.getJSONString(aArea, "code");
									}
								}

								// Each activity object is copied field by field into a new entity
								// and appended, keeping the server's order in the list.
								if (arrayDirectActivities != null
										&& arrayDirectActivities.length() > 0) {
									int len = arrayDirectActivities.length();
									activities = new ArrayList<DirectActivitiesEntity>();
									for (int y = 0; y < len; y++) {
										JSONObject activity = arrayDirectActivities
												.getJSONObject(y);
										DirectActivitiesEntity dirActivitiesEntity = new DirectActivitiesEntity();
										dirActivitiesEntity.id = HttpUtils
												.getJSONLong(activity, "id");
										dirActivitiesEntity.theme = HttpUtils
												.getJSONString(activity,
														"theme");
										dirActivitiesEntity.activityAddress = HttpUtils
												.getJSONString(activity,
														"activityAddress");
										dirActivitiesEntity.brand = HttpUtils
												.getJSONString(activity,
														"brand");
										dirActivitiesEntity.describer = HttpUtils
												.getJSONString(activity,
														"describer");
										dirActivitiesEntity.startTime = HttpUtils
												.getJSONLong(activity,
														"startTime");
										dirActivitiesEntity.endTime = HttpUtils
												.getJSONLong(activity,
														"endTime");
										dirActivitiesEntity.sellerId = HttpUtils
												.getJSONLong(activity,
														"sellerId");
										dirActivitiesEntity.state = HttpUtils
												.getJSONLong(activity, "state");
										dirActivitiesEntity.timeOut = HttpUtils
												.getJSONLong(activity,
														"timeOut");
										dirActivitiesEntity.themeImage = HttpUtils
												.getJSONString(activity,
														"themeImage");
										dirActivitiesEntity.sellerHead = HttpUtils
												.getJSONString(activity,
														"sellerHead");
										dirActivitiesEntity.grsAddress = HttpUtils
												.getJSONString(activity,
														"grsAddress");
										dirActivitiesEntity.logoCountryImage = HttpUtils
												.getJSONString(activity,
														"logoCountryImage");
										dirActivitiesEntity.logoCountry = HttpUtils
												.getJSONString(activity,
														"logoCountry");
										dirActivitiesEntity.nick = HttpUtils
												.getJSONString(activity, "nick");

										activities.add(dirActivitiesEntity);
									}
								}

								// Reached only for code 1, and it passes that code through so the
								// callback receives it as well as the data.
								aFrashSaleCallback.onSuccess(code, appAreas,
										activities);
							} else if(code==2){
								
							} else {
								aFrashSaleCallback.onFailure(code, m);
							}
						} catch (JSONException e) {
							Logger.error(TAG, e.toString());
							e.printStackTrace();
							aFrashSaleCallback.onNetworkError();
						}
					}

					// Transport failures reported by HttpUtils pass straight through to the
					// caller's callback.
					@Override
					public void onNetworkError() {
						aFrashSaleCallback.onNetworkError();
					}
				});
	}

	/**
	 * Fetches one page of the products in one sale activity of one seller, together with that
	 * seller's profile, and reports both through aGoodsDetailCallback.
	 */
	public void getGoodsList(Context aContext, long sellerId,
			long directactivityId, int page, int rows,final FrashDetailCallback aGoodsDetailCallback) {
		RequestParams params = new RequestParams();
		params.put("sellerId", String.valueOf(sellerId));
		params.put("directactivityId", String.valueOf(directactivityId));
		params.put("page", String.valueOf(page));
		params.put("rows", String.valueOf(rows));
		
		HttpUtils.post(aContext, "/view/directproduct/directproducts",
				params, new HttpCallback() {
					@Override
					public void onSuccess(String content) {
						try {
							Logger.error(TAG,content);
							JSONObject responsejson;
							responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,"code");
							String m = HttpUtils.getJSONString(responsejson,"msg");
							// The list is created before the code is checked, so onSuccess always
							// gets a non-null list, empty when "productList" is missing or empty,
							// unlike getFrashSaleList which passes null.
							List<DirectProductsEntity> directProducteEntities = new ArrayList<DirectProductsEntity>();
							if (code == 1) {
								JSONObject contents =HttpUtils.getJSONObject(responsejson,"content");
								
								// The seller object comes from "sellerBean", while attentionState
								// sits beside it in "content" and is copied onto the seller so the
								// callback receives both in one object.
								JSONObject arraySellerBeans =HttpUtils.getJSONObject(contents,"sellerBean");
								int attentionState =HttpUtils.getJSONInt(contents,"attentionState");
								
								SellerEntity aSellerEntity=new SellerEntity();
								aSellerEntity.id=HttpUtils.getJSONLong(arraySellerBeans, "id");
								aSellerEntity.fanNumber=HttpUtils.getJSONLong(arraySellerBeans, "fanNumber");
								aSellerEntity.nickName=HttpUtils.getJSONString(arraySellerBeans, "nickName");
								aSellerEntity.sellerAvatar=HttpUtils.getJSONString(arraySellerBeans, "sellerAvatar");
								aSellerEntity.country=HttpUtils.getJSONString(arraySellerBeans, "country");
								aSellerEntity.attentionState=attentionState;
								aSellerEntity.level=HttpUtils.getJSONString(arraySellerBeans, "level");
								
								JSONArray goodsList =HttpUtils.getJSONArray(contents,"productList");
								if (goodsList != null&& goodsList.length() > 0) {
									int len = goodsList.length();
									for (int x = 0; x < len; x++) {
										// Each productList element wraps the product fields under
										// "directProduct" and carries its "specification" array as
										// a sibling, so the specifications are read from
										// arrayContents rather than from the product object.
										JSONObject arrayContents =goodsList.getJSONObject(x);
										JSONObject arrayDirectProducts = HttpUtils.getJSONObject(arrayContents,"directProduct");
										
										DirectProductsEntity directProducteEntity = new DirectProductsEntity();
										directProducteEntity.id = HttpUtils.getJSONLong(arrayDirectProducts,"id");
										directProducteEntity.productName = HttpUtils.getJSONString(arrayDirectProducts,"productName");
										directProducteEntity.brand = HttpUtils.getJSONString(arrayDirectProducts,"brand");
										directProducteEntity.origin = HttpUtils.getJSONString(arrayDirectProducts,"origin");
										directProducteEntity.describer = HttpUtils.getJSONString(arrayDirectProducts,"describer");
										directProducteEntity.activityId = HttpUtils.getJSONString(arrayDirectProducts,"activityId");
										directProducteEntity.sellerId = HttpUtils.getJSONString(arrayDirectProducts,"sellerId");
										directProducteEntity.isSpecification = HttpUtils.getJSONInt(arrayDirectProducts,"isSpecification");
										directProducteEntity.storeNum = HttpUtils.getJSONLong(arrayDirectProducts,"storeNum");
										directProducteEntity.isConutermand = HttpUtils.getJSONInt(arrayDirectProducts,"isConutermand");
										directProducteEntity.isPost = HttpUtils.getJSONInt(arrayDirectProducts,"isPost");
										directProducteEntity.deposit = HttpUtils.getJSONDouble(arrayDirectProducts,"deposit");
										directProducteEntity.isSevenDaysWithoutSorrow = HttpUtils.getJSONInt(arrayDirectProducts,"isSevenDaysWithoutSorrow");
										directProducteEntity.price = HttpUtils.getJSONDouble(arrayDirectProducts,"price");
										directProducteEntity.freeTax = HttpUtils.getJSONInt(arrayDirectProducts,"freeTax");
										directProducteEntity.collectionState = HttpUtils.getJSONInt(arrayDirectProducts,"collectionState");
										// The image list is always non-null, and stays empty when
										// the product has no "images" array or it is empty.
										directProducteEntity.images = new ArrayList<String>();
										JSONArray productImageArray = HttpUtils.getJSONArray(arrayDirectProducts,"images");
										if (productImageArray != null && productImageArray.length() > 0) {
											int imageLen=productImageArray.length();
											for (int j = 0; j < imageLen; j++) {
												directProducteEntity.images.add(productImageArray.getString(j));
											}
										}
										
										JSONArray specifications =HttpUtils.getJSONArray(arrayContents,"specification");
										
										// Builds a two-level tree: each specification has a sort,
										// a type and a "value" array of items with id and data.
										// For example
										// [{"sort":1,"type":"color","value":[{"id":3,"data":"red"}]}]
										// yields one SpecificationEntity holding one item with id
										// 3 and data "red". Both lists are always non-null.
										List<SpecificationEntity> specificationEntitys=new ArrayList<SpecificationEntity>();
										if (specifications != null && specifications.length() > 0) {
											int lenSpecificateion = specifications.length();
											for (int j = 0; j < lenSpecificateion; j++) {
												JSONObject arraySpe = specifications.getJSONObject(j);
												SpecificationEntity specificationEntity =new SpecificationEntity();
												specificationEntity.sort = HttpUtils.getJSONLong(arraySpe,"sort");
												specificationEntity.type = HttpUtils.getJSONString(arraySpe,"type");
												
												JSONArray listSpeItems = HttpUtils.getJSONArray(arraySpe,"value");
												List<SpecificationItemEntity> speItemEntitysEntitys=new ArrayList<SpecificationItemEntity>();
												if (listSpeItems != null && listSpeItems.length() > 0) {
													int lenSpeItem = listSpeItems.length();
													for (int k = 0; k < lenSpeItem; k++) {
														JSONObject arraySpeItem = listSpeItems.getJSONObject(k);
														SpecificationItemEntity speItemEntity =new SpecificationItemEntity();
														speItemEntity.id = HttpUtils.getJSONInt(arraySpeItem,"id");
														speItemEntity.data = HttpUtils.getJSONString(arraySpeItem,"data");
														speItemEntitysEntitys.add(speItemEntity);
														
													}
												}
												specificationEntity.value=speItemEntitysEntitys;
												specificationEntitys.add(specificationEntity);
											}
										}
										directProducteEntity.specificationEntitys=specificationEntitys;
										directProducteEntities.add(directProducteEntity);
									}
								} 
								 
								// Only code 1 reaches here, with every product of the page parsed
								// in server order.
								aGoodsDetailCallback.onSuccess(code,directProducteEntities,aSellerEntity);
							} else if(code==2){
								
							}else {
								aGoodsDetailCallback.onFailure(code, m);
							}
						} catch (JSONException e) {
							Logger.error(TAG, e.toString());
							e.printStackTrace();
							aGoodsDetailCallback.onNetworkError();
						}
					}

					@Override
					public void onNetworkError() {
						aGoodsDetailCallback.onNetworkError();
					}
				});
	}

	/**
	 * Fetches the full detail of one product. Unlike the other methods, its fields are read
	 * straight from the top level of the reply rather than from a nested "content" object.
	 */
	public void getContinentGoodsDetail(Context aContext,long productId,final FrashGoodsDetailCallback aGoodsDetailCallback) {
		RequestParams params = new RequestParams();
		params.put("productId", String.valueOf(productId));
		HttpUtils.post(aContext, "/view/directproduct/getdirectproductdetail",
				params, new HttpCallback() {
					@Override
					public void onSuccess(String content) {
						try {
							Logger.error(TAG, content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,
									"code");
							String m = HttpUtils.getJSONString(responsejson,
									"msg");
							if (code == 1) {
								DirectGoodsEntity directProducteEntities = new DirectGoodsEntity();
								List<SpecificationEntity> specificationEntitys=new ArrayList<SpecificationEntity>();
								directProducteEntities.id = HttpUtils.getJSONLong(responsejson,
										"id");
								directProducteEntities.productName = HttpUtils.getJSONString(responsejson,
										"productName");
								directProducteEntities.brand = HttpUtils.getJSONString(responsejson,
										"brand");
								directProducteEntities.origin = HttpUtils.getJSONString(responsejson,
										"origin");
								
								directProducteEntities.describer = HttpUtils.getJSONString(responsejson,
										"describer");
								directProducteEntities.isSpecification = HttpUtils.getJSONInt(responsejson,
										"isSpecification");
								directProducteEntities.storeNum = HttpUtils.getJSONLong(responsejson,
										"storeNum");
								directProducteEntities.isConutermand = HttpUtils.getJSONInt(responsejson,
										"isConutermand");
								directProducteEntities.isPost = HttpUtils.getJSONInt(responsejson,
										"isPost");
								directProducteEntities.deposit = HttpUtils.getJSONDouble(responsejson,
										"deposit");
								
								directProducteEntities.price = HttpUtils.getJSONDouble(responsejson,
										"price");
								directProducteEntities.freeTax = HttpUtils.getJSONInt(responsejson,
										"freeTax");
								// collectionState is read as text and then parsed, so "1" gives 1,
								// while non-numeric text throws NumberFormatException, which is
								// caught below and reported as a network error.
								directProducteEntities.collectionState = Integer.parseInt(HttpUtils.getJSONString(responsejson,
										"collectionState"));
								directProducteEntities.sellerId = HttpUtils.getJSONLong(responsejson,
										"sellerId");
								
								directProducteEntities.avater= HttpUtils.getJSONString(responsejson,
										"avater");
								directProducteEntities.nick= HttpUtils.getJSONString(responsejson,
										"nick");
								directProducteEntities.isSevenDaysWithoutSorrow= HttpUtils.getJSONInt(responsejson,
										"isSevenDaysWithoutSorrow");
								
								
								// The image list is always non-null and stays empty when the reply
								// has no images.
								directProducteEntities.images = new ArrayList<String>();
								
								JSONArray productImageArray = HttpUtils.getJSONArray(responsejson,
										"images");
								if (productImageArray != null
										&& productImageArray.length() > 0) {
									int imageLen = productImageArray.length();
									for (int j = 0; j < imageLen; j++) {

										directProducteEntities.images
												.add(productImageArray
														.getString(j));
									}
								}
								
								
								// Uses the same specification and item layout as getGoodsList, but
								// the array is read from the top level of the reply.
								JSONArray specifications =HttpUtils.getJSONArray(responsejson,"specification");
								if (specifications != null && specifications.length() > 0) {
									int lenSpecificateion = specifications.length();
									for (int j = 0; j < lenSpecificateion; j++) {
										JSONObject arraySpe = specifications.getJSONObject(j);
										SpecificationEntity specificationEntity =new SpecificationEntity();
										specificationEntity.sort = HttpUtils.getJSONLong(arraySpe,"sort");
										specificationEntity.type = HttpUtils.getJSONString(arraySpe,"type");
										
										JSONArray listSpeItems = HttpUtils.getJSONArray(arraySpe,"value");
										List<SpecificationItemEntity> speItemEntitysEntitys=new ArrayList<SpecificationItemEntity>();
										if (listSpeItems != null && listSpeItems.length() > 0) {
											int lenSpeItem = listSpeItems.length();
											for (int k = 0; k < lenSpeItem; k++) {
												JSONObject arraySpeItem = listSpeItems.getJSONObject(k);
												SpecificationItemEntity speItemEntity =new SpecificationItemEntity();
												speItemEntity.id = HttpUtils.getJSONInt(arraySpeItem,"id");
												speItemEntity.data = HttpUtils.getJSONString(arraySpeItem,"data");
												speItemEntitysEntitys.add(speItemEntity);
												
											}
										}
										specificationEntity.value=speItemEntitysEntitys;
										specificationEntitys.add(specificationEntity);
									}
								}
								directProducteEntities.specificationEntitys=specificationEntitys;
								
								Logger.error("myTest", "=++==="+directProducteEntities.specificationEntitys);
								
								aGoodsDetailCallback.onSuccess(code, directProducteEntities);
							} else {
								aGoodsDetailCallback.onFailure(code, m);
							}
						} catch (JSONException e) {
							Logger.error(TAG, e.toString());
							e.printStackTrace();
							aGoodsDetailCallback.onNetworkError();
						} catch (NumberFormatException e) {
							Logger.error(TAG, e.toString());
							e.printStackTrace();
							aGoodsDetailCallback.onNetworkError();
						}
					}

					@Override
					public void onNetworkError() {
						aGoodsDetailCallback.onNetworkError();
					}
				});
	}

	/**
	 * Asks for the count of one product that matches a specification string. It posts through
	 * postWithoutLoading2 instead of post. Because String.valueOf receives a String here, a null
	 * specification is sent as the text "null".
	 */
	public void getCountBySpecification(Context aContext,String specification,long directproductId,final GoodsNumCallback aCallback) {
		RequestParams params = new RequestParams();
		params.put("specification", String.valueOf(specification));
		params.put("directproductId", String.valueOf(directproductId));
		HttpUtils.postWithoutLoading2(aContext, "/view/directproduct/getdirectproductnum",
				params, new HttpCallback() {
					@Override
					public void onSuccess(String content) {
						try {
							Logger.error(TAG, content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,"code");
							String m = HttpUtils.getJSONString(responsejson,"msg");
							// The count is read before the code is checked, so it is parsed on
							// failure replies too, but it is handed to the callback only for code
							// 1.
							long num = HttpUtils.getJSONLong(responsejson,"content");
							if (code == 1) {
								aCallback.onSuccess(code, num);
							} else {
								aCallback.onFailure(code, m);
							}
						} catch (JSONException e) {
							Logger.error(TAG, e.toString());
							e.printStackTrace();
							aCallback.onFailure();
						}
					}

					@Override
					public void onNetworkError() {
						aCallback.onNetworkError();
					}
				});
	}
	
	
	/**
	 * Posts one product id to the add-directreport endpoint; the server's msg goes to onSuccess
	 * for code 1 and to onFailure for any other code.
	 */
	public void jubaoDirectreport(Context aContext,long directProductId,final JubaoCallback aCallback) {
		RequestParams params = new RequestParams();
		params.put("directProductId", String.valueOf(directProductId));
		HttpUtils.post(aContext, "/view/directreport/add-directreport",params, new HttpCallback() {
					@Override
					public void onSuccess(String content) {
						try {
							Logger.error(TAG, content);
							JSONObject responsejson = new JSONObject(content);
							int code = HttpUtils.getJSONInt(responsejson,"code");
							String m = HttpUtils.getJSONString(responsejson,"msg");
							if (code == 1) {
								aCallback.onSuccess(code,m);
							} else {
								aCallback.onFailure(code, m);
							}
						} catch (JSONException e) {
							Logger.error(TAG, e.toString());
							e.printStackTrace();
							aCallback.onNetworkError();
						}
					}

					@Override
					public void onNetworkError() {
						aCallback.onNetworkError();
					}
				});
	}

	/**
	 * Receives the result of getFrashSaleList; areas and activities may each be null when the
	 * server sent none.
	 */
	public interface FrashSaleCallback {
		public void onSuccess(int code,AppAreasEntity[] areas,List<DirectActivitiesEntity> activities);
		public void onFailure(int code, String msg);
		public void onNetworkError();
	}
	
	/**
	 * Receives the result of getGoodsList; directProducts is never null but may be empty.
	 */
	public interface FrashDetailCallback {
		public void onSuccess(int code,List<DirectProductsEntity> directProducts,SellerEntity seller);
		public void onFailure(int code, String msg);
		public void onNetworkError();
	}
	
	/**
	 * Receives the result of getContinentGoodsDetail; its images and specification lists are
	 * always non-null.
	 */
	public interface FrashGoodsDetailCallback {
		public void onSuccess(int code,DirectGoodsEntity directGoods);
		public void onFailure(int code, String msg);
		public void onNetworkError();
	}
	
	/**
	 * The two-argument onFailure carries a server code other than 1 with its message, while the
	 * no-argument form signals a reply that could not be parsed.
	 */
	public interface GoodsNumCallback {
		public void onSuccess(int code,long num);
		public void onFailure(int code, String msg);
		public void onFailure();
		public void onNetworkError();
	}
	
	/**
	 * Receives the outcome of jubaoDirectreport; both onSuccess and onFailure carry the server's
	 * msg text.
	 */
	public interface JubaoCallback {
		public void onSuccess(int code,String msg);
		public void onFailure(int code, String msg);
		public void onNetworkError();
	}

}
