/*
 * Wraps form-encoded POST calls to the backend for favouriting products, following sellers and
 * loading seller, activity and favourite lists. Results go back through a caller-supplied listener
 * interface. Each public method builds a RequestParams with values turned into strings by
 * String.valueOf, hands it to HttpUtils with a path, and passes an anonymous HttpCallback that
 * parses the reply text as a JSON object. A reply whose "code" is 1 counts as success
 * (getSellerList also accepts 2); other codes go to onFailure with the reply's "msg". A transport
 * error from HttpUtils, or a JSONException while parsing, reaches the listener's onNetworkError.
 * The list methods map JSON arrays field by field into entity objects, including nested
 * specification arrays of items, and the class itself keeps no per-request state.
 */
package com.weldavio.zxht.ui.info.collect;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.shopping.DirectGoodsEntity;
import com.weldavio.zxht.ui.shopping.SpecificationEntity;
import com.weldavio.zxht.ui.shopping.SpecificationItemEntity;
import com.weldavio.zxht.utils.HttpCallback;
import com.weldavio.zxht.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoCollectApi {


	/**
	 * Tag passed to every Logger.error call in this class, used both for raw reply bodies and for
	 * parse exceptions.
	 */
	protected static final String TAG = "InfoCollectApi";

	/**
	 * Shared instance that getInstance creates lazily; it stays null until the first getInstance
	 * call, and because the field is public and non-final, other code can read or replace it
	 * directly.
	 */
	public static InfoCollectApi mInstance = null;


	/**
	 * Returns the shared instance, constructing it only when mInstance is still null, so later
	 * calls return the same object. The class has no instance fields, so every instance behaves
	 * the same.
	 */
	public static InfoCollectApi getInstance() {

		if (mInstance == null) {
			mInstance = new InfoCollectApi();
		}

		return mInstance;
	}


	/**
	 * Listener for the calls that only report a message: add and delete favourite, add and delete
	 * attention, and set top. onSuccess receives code 1 with the reply's msg, and onFailure
	 * receives any other code with msg.
	 */
	public interface InfoCollectCallback {


		public void onSuccess(int code, String msg);

		public void onFailure(int code, String msg);

		/**
		 * This is called when HttpUtils reports a network error, or when the reply body could not
		 * be parsed.
		 */
		public void onNetworkError();

	}
	
	
	/**
	 * Listener for getSellerList. onSuccess receives code 1 or 2 and a non-null list, which is
	 * empty when the reply has no content entries.
	 */
	public interface InfoSellerListCallback {


		public void onSuccess(int code, List<SellerInfoEntity> mSellerInfoEntitys);

		public void onFailure(int code, String msg);

		public void onNetworkError();

	}
	
	
	/**
	 * Listener for getSellerDetailList. The seller passed to onSuccess is always a built object,
	 * while the ongoing activity and the ended-activity list are null when the reply lacks them or
	 * they are empty.
	 */
	public interface SellerDetailListCallback {


		public void onSuccess(int code, SellerInfoEntity aSellerEntity, InfoActivityEntity infoActivityEntity, List<InfoActivityEntity> mEndedActivitys);

		public void onFailure(int code, String msg);

		public void onNetworkError();

	}
	
	
	/**
	 * Listener for getSellerGoodsList. The product list given to onSuccess is never null but may
	 * be empty.
	 */
	public interface SellerGoodsListCallback {
		
		public void onSuccess(int code, List<InfoProductEntity> mInfoProductEntitys);

		public void onFailure(int code, String msg);

		public void onNetworkError();

	}
	
	
	/**
	 * Listener for getCollectionList. It delivers two separately parsed lists, both non-null and
	 * possibly empty.
	 */
	public interface InfoCollectListCallback {
		
		public void onSuccess(int code, List<DirectGoodsEntity> mDirectProducteEntities, List<ProductCollectListEntity> mProductCollectListEntitys);

		public void onFailure(int code, String msg);

		public void onNetworkError();

	}

	/**
	 * Listener for getAttentionList. The list passed to onSuccess is never null.
	 */
	public interface InfoAttentionListCallback{
		public void onSuccess(int code, List<AttentionEntity> mAttentionEntitys);

		public void onFailure(int code, String msg);

		public void onNetworkError();
	}
	
	/**
	 * Posts proId and state as decimal strings, so proId 42 and state 1 are sent as "42" and "1".
	 * Each reply ends in exactly one listener call: onSuccess for code 1, onFailure for any other
	 * code, or onNetworkError when the body fails to parse.
	 */
	public void addInfoCollect(Context aContext,long proId ,int state, final InfoCollectCallback aInfoCollectCallback) {

		RequestParams params = new RequestParams();
		params.put("proId", String.valueOf(proId));
		params.put("state", String.valueOf(state));
		HttpUtils.post(aContext, "/after/collection/addcollection", params, new HttpCallback() {


			@Override
			public void onSuccess(String content) {
				try {
					// The raw reply is logged before parsing, so even a body that is not valid
					// JSON shows up in the log.
					Logger.error(TAG, content);
					JSONObject responsejson = new JSONObject(content);
					int code = HttpUtils.getJSONInt(responsejson, "code");
					String m = HttpUtils.getJSONString(responsejson, "msg");
					// Only code 1 counts as success; every other value goes to onFailure together
					// with the server's msg.
					if (code == 1) {
					aInfoCollectCallback.onSuccess(code, m);
					}else {
						aInfoCollectCallback.onFailure(code, m);
					}

				} catch (JSONException e) {
					// A body that is not a JSON object is reported through onNetworkError, so the
					// listener cannot tell it apart from a transport fault.
					Logger.error(TAG, e.toString());
					e.printStackTrace();
					aInfoCollectCallback.onNetworkError();
				}
			}

			@Override
			public void onNetworkError() {
				// Transport errors reported by HttpUtils are forwarded to the listener unchanged.
				aInfoCollectCallback.onNetworkError();
			}

		});

	}
	
	
	/**
	 * Same request fields and reply handling as addInfoCollect, but posted to the delete path;
	 * proId and state are again sent as decimal strings.
	 */
	public void deleteInfoCollect(Context aContext,long proId ,int state, final InfoCollectCallback aInfoCollectCallback) {

		RequestParams params = new RequestParams();
		params.put("proId", String.valueOf(proId));
		params.put("state", String.valueOf(state));
		
		HttpUtils.post(aContext, "/after/collection/deletecollection", params, new HttpCallback() {


			@Override
			public void onSuccess(String content) {
				try {
					Logger.error(TAG, content);
					JSONObject responsejson = new JSONObject(content);
					int code = HttpUtils.getJSONInt(responsejson, "code");
					String m = HttpUtils.getJSONString(responsejson, "msg");
					if (code == 1) {
					aInfoCollectCallback.onSuccess(code, m);
					}else {
						aInfoCollectCallback.onFailure(code, m);
					}

				} catch (JSONException e) {
					Logger.error(TAG, e.toString());
					e.printStackTrace();
					aInfoCollectCallback.onNetworkError();
				}
			}

			@Override
			public void onNetworkError() {
				aInfoCollectCallback.onNetworkError();
			}

		});

	}
	
	
	/**
	 * Follows a seller by posting both ids and both names. String.valueOf is applied to the names
	 * too, so a null buyerName or sellerName is sent as the literal text "null" and is not left
	 * out.
	 */
	public void addInfoAttention(Context aContext,long buyerId ,long sellerId,String buyerName,String sellerName, final InfoCollectCallback aInfoCollectCallback) {

		RequestParams params = new RequestParams();
		params.put("buyerId", String.valueOf(buyerId));
		params.put("sellerId", String.valueOf(sellerId));
		params.put("buyerName", String.valueOf(buyerName));
		params.put("sellerName", String.valueOf(sellerName));

		HttpUtils.post(aContext, "/after/attention/addattention", params, new HttpCallback() {


			@Override
			public void onSuccess(String content) {
				try {
					Logger.error(TAG, content);
					JSONObject responsejson = new JSONObject(content);
					int code = HttpUtils.getJSONInt(responsejson, "code");
					String m = HttpUtils.getJSONString(responsejson, "msg");
					if (code == 1) {
					aInfoCollectCallback.onSuccess(code, m);
					}else {
						aInfoCollectCallback.onFailure(code, m);
					}
				} catch (JSONException e) {
					Logger.error(TAG, e.toString());
					e.printStackTrace();
					aInfoCollectCallback.onNetworkError();
				}

			}

			@Override
			public void onNetworkError() {
				aInfoCollectCallback.onNetworkError();
			}

		});

	}
	
	
	/**
	 * Unfollows using only the buyer and seller ids, without names. The reply is handled the same
	 * way as in the other message-only calls.
	 */
	public void deleteInfoAttention(Context aContext,long buyerId ,long sellerId, final InfoCollectCallback aInfoCollectCallback) {

		RequestParams params = new RequestParams();
		params.put("buyerId", String.valueOf(buyerId));
		params.put("sellerId", String.valueOf(sellerId));
	
		
		HttpUtils.post(aContext, "/after/attention/deleteattention", params, new HttpCallback() {


			@Override
			public void onSuccess(String content) {
				try {
					Logger.error(TAG, content);
					JSONObject responsejson = new JSONObject(content);
					int code = HttpUtils.getJSONInt(responsejson, "code");
					String m = HttpUtils.getJSONString(responsejson, "msg");
					if (code == 1) {
					aInfoCollectCallback.onSuccess(code, m);
					}else {
						aInfoCollectCallback.onFailure(code, m);
					}

				} catch (JSONException e) {
					Logger.error(TAG, e.toString());
					e.printStackTrace();
					aInfoCollectCallback.onNetworkError();
				}
			}

			@Override
			public void onNetworkError() {
				aInfoCollectCallback.onNetworkError();
			}

		});

	}
	
	
	/**
	 * Loads one page of a buyer's favourites. The reply's content object carries two arrays,
	 * directColleactionList and productCollectionList, which are parsed in separate try blocks so
	 * that a problem in one does not empty the other. onSuccess is called with both lists whenever
	 * code is 1, even if both are empty.
	 */
	public void getCollectionList(Context aContext,long buyerId ,int page, int rows, final InfoCollectListCallback aInfoCollectListCallback) {

		RequestParams params = new RequestParams();
		params.put("buyerId", String.valueOf(buyerId));
		params.put("page", String.valueOf(page));
		params.put("rows", String.valueOf(rows));
		HttpUtils.post(aContext, "/after/collection/getcollections", params, new HttpCallback() {


			// Field of this anonymous callback that holds the entity being built; it is given a
			// new DirectGoodsEntity each time an element object is read from the array.
			private DirectGoodsEntity directProducteEntity;

			@Override
			public void onSuccess(String content) {
				try {
					Logger.error(TAG, content);
					JSONObject responsejson = new JSONObject(content);
					int code = HttpUtils.getJSONInt(responsejson, "code");
					String m = HttpUtils.getJSONString(responsejson, "msg");
					
					// Both lists are created before the code check, so they exist and stay empty
					// when the arrays are missing.
					List<DirectGoodsEntity> mDirectProducteEntities = new ArrayList<DirectGoodsEntity>();
					List<ProductCollectListEntity> mProductCollectListEntitys = new ArrayList<ProductCollectListEntity>();
					if (code == 1) {
				
						JSONObject contents = HttpUtils.getJSONObject(responsejson, "content");
					
						// Outer try: an Exception while locating or looping over
						// directColleactionList keeps the items already added and moves on to the
						// second list.
						try {
							JSONArray goodsList = HttpUtils.getJSONArray(contents,"directColleactionList");
							if (goodsList != null && goodsList.length() > 0) {
								int len = goodsList.length();
								for (int x = 0; x < len; x++) {

									// Per-item try: an Exception while parsing one element skips
									// adding that element and continues with the next index.
									try {
										JSONObject arrayGoodsContents = goodsList.getJSONObject(x);
										if (arrayGoodsContents != null) {
											directProducteEntity = new DirectGoodsEntity();
											directProducteEntity.id = HttpUtils.getJSONLong(arrayGoodsContents, "id");
											directProducteEntity.productName = HttpUtils.getJSONString(arrayGoodsContents,"productName");
											directProducteEntity.brand = HttpUtils.getJSONString(arrayGoodsContents, "brand");
											directProducteEntity.origin = HttpUtils.getJSONString(arrayGoodsContents, "origin");
											directProducteEntity.describer = HttpUtils.getJSONString(arrayGoodsContents, "describer");
											directProducteEntity.activityId = HttpUtils.getJSONString(arrayGoodsContents, "activityId");
											directProducteEntity.sellerId = HttpUtils.getJSONLong(arrayGoodsContents, "sellerId");
											// Reply keys differ from field names here:
											// sellerAvator is read from the address key and
											// sellerNick from the nick key.
											directProducteEntity.sellerAvator = HttpUtils.getJSONString(arrayGoodsContents, "address");
											directProducteEntity.sellerNick = HttpUtils.getJSONString(arrayGoodsContents, "nick");
											directProducteEntity.isSpecification = HttpUtils.getJSONInt(arrayGoodsContents, "isSpecification");
											directProducteEntity.storeNum = HttpUtils.getJSONLong(arrayGoodsContents, "storeNum");
											directProducteEntity.time = HttpUtils.getJSONLong(arrayGoodsContents, "time");
											directProducteEntity.endTime = HttpUtils.getJSONLong(arrayGoodsContents, "endTime");
											directProducteEntity.startTime = HttpUtils.getJSONLong(arrayGoodsContents, "startTime");
											directProducteEntity.isConutermand = HttpUtils.getJSONInt(arrayGoodsContents,"isConutermand");
											directProducteEntity.isPost = HttpUtils.getJSONInt(arrayGoodsContents, "isPost");
											directProducteEntity.deposit = HttpUtils.getJSONDouble(arrayGoodsContents,"deposit");
											directProducteEntity.price = HttpUtils.getJSONDouble(arrayGoodsContents,"price");
											directProducteEntity.freeTax = HttpUtils.getJSONInt(arrayGoodsContents, "freeTax");
											directProducteEntity.collectionState = HttpUtils.getJSONInt(arrayGoodsContents,"collectionState");
											directProducteEntity.state = HttpUtils.getJSONInt(arrayGoodsContents, "state");
											directProducteEntity.isSevenDaysWithoutSorrow = HttpUtils.getJSONInt(arrayGoodsContents,"isSevenDaysWithoutSorrow");

											// images always starts as an empty list, so callers
											// get an empty list and not null when the reply has no
											// images key or an empty array.
											directProducteEntity.images = new ArrayList<String>();
											JSONArray productImageArray = HttpUtils.getJSONArray(arrayGoodsContents, "images");
											if (productImageArray != null && productImageArray.length() > 0) {
												int imageLen = productImageArray.length();
												for (int j = 0; j < imageLen; j++) {

													directProducteEntity.images.add(productImageArray.getString(j));
												}

											}
											
											// specificationEntitys is assigned only when the
											// specification array is present; otherwise that field
											// keeps the entity's default value.
											JSONArray specifications = HttpUtils.getJSONArray(arrayGoodsContents, "specification");
											if (specifications != null) {

												List<SpecificationEntity> specificationEntitys = new ArrayList<SpecificationEntity>();

												if (specifications != null && specifications.length() > 0) {
													int lenSpecificateion = specifications.length();

													// Each entry becomes a SpecificationEntity with its
													// sort and type, and its value array becomes id/data
													// items. For example,
													// {"sort":1,"type":"Colour","value":[{"id":3,"data":"Red"}]}
													// yields one entity holding one item.
													for (int j = 0; j < lenSpecificateion; j++) {

														JSONObject arraySpe = specifications.getJSONObject(j);
														SpecificationEntity specificationEntity = new SpecificationEntity();
														specificationEntity.sort = HttpUtils.getJSONLong(arraySpe,"sort");
														specificationEntity.type = HttpUtils.getJSONString(arraySpe, "type");												
														JSONArray listSpeItems = HttpUtils.getJSONArray(arraySpe, "value");
														// The item list is always assigned, empty when value
														// is missing, so value is never null on entities
														// built here.
														List<SpecificationItemEntity> speItemEntitysEntitys = new ArrayList<SpecificationItemEntity>();
														
														if (listSpeItems != null && listSpeItems.length() > 0) {			
															int lenSpeItem = listSpeItems.length();
														
															for(int k = 0;k < lenSpeItem; k++){
																JSONObject arraySpeItem = listSpeItems.getJSONObject(k);
																SpecificationItemEntity speItemEntity = new SpecificationItemEntity();
																speItemEntity.id = HttpUtils.getJSONInt(arraySpeItem, "id");
																speItemEntity.data =HttpUtils.getJSONString(arraySpeItem,"data");
																speItemEntitysEntitys.add(speItemEntity);																
															}													
														}														
														specificationEntity.value = speItemEntitysEntitys;
														specificationEntitys.add(specificationEntity);												
													}
												}
												directProducteEntity.specificationEntitys = specificationEntitys;
											}
										} 

										mDirectProducteEntities.add(directProducteEntity);
									} catch (Exception e) {
									}

								}

							}

						} catch (Exception e) {
						}
						
						
						// The second array is parsed in its own try, so it still runs after the
						// first list threw.
						try {
							JSONArray goodsCollectList = HttpUtils.getJSONArray(contents,"productCollectionList");
							if (goodsCollectList != null && goodsCollectList.length() > 0) {
								int lenghth = goodsCollectList.length();
								for (int x = 0; x < lenghth; x++) {

									try {
										JSONObject arrayContents = goodsCollectList.getJSONObject(x);
										if (arrayContents != null) {
											ProductCollectListEntity productCollectListEntity = new ProductCollectListEntity();
											productCollectListEntity.id = HttpUtils.getJSONLong(arrayContents, "id");
											// This array uses a different key set from
											// directColleactionList: name instead of productName,
											// brandName, originPlace, sid read as a string seller
											// id, and iamges for the images.
											productCollectListEntity.productName = HttpUtils.getJSONString(arrayContents,"name");
											productCollectListEntity.brandName = HttpUtils.getJSONString(arrayContents, "brandName");
											productCollectListEntity.isPutAway = HttpUtils.getJSONInt(arrayContents, "isPutAway");
											productCollectListEntity.originPlace = HttpUtils.getJSONString(arrayContents, "originPlace");
											productCollectListEntity.describer = HttpUtils.getJSONString(arrayContents, "describer");
											productCollectListEntity.activityId = HttpUtils.getJSONString(arrayContents, "activityId");
											productCollectListEntity.sellerId = HttpUtils.getJSONString(arrayContents, "sid");
											productCollectListEntity.isSpecification = HttpUtils.getJSONInt(arrayContents, "isSpecification");
											productCollectListEntity.storeNum = HttpUtils.getJSONLong(arrayContents, "storeNum");
											productCollectListEntity.isConutermand = HttpUtils.getJSONInt(arrayContents,"isConutermand");
											productCollectListEntity.isPost = HttpUtils.getJSONInt(arrayContents, "isPost");
											productCollectListEntity.deposit = HttpUtils.getJSONDouble(arrayContents,"deposit");
											productCollectListEntity.price = HttpUtils.getJSONDouble(arrayContents,"price");
											productCollectListEntity.freeTax = HttpUtils.getJSONInt(arrayContents, "freeTax");
											productCollectListEntity.collectionState = HttpUtils.getJSONInt(arrayContents,"collectionState");
											productCollectListEntity.address = HttpUtils.getJSONString(arrayContents,"address");
											productCollectListEntity.name = HttpUtils.getJSONString(arrayContents, "nick");
											
											// iamges is always set to an empty list first, for the
											// same null-free result as images in the direct list.
											productCollectListEntity.iamges = new ArrayList<String>();
											JSONArray productImageArray = HttpUtils.getJSONArray(arrayContents, "iamges");
											
											if (productImageArray != null && productImageArray.length() > 0) {
												int imageLen = productImageArray.length();
												for (int j = 0; j < imageLen; j++) {

													productCollectListEntity.iamges.add(productImageArray.getString(j));
												}

											}
											
											JSONArray specifications = HttpUtils.getJSONArray(arrayContents, "specification");
											// Unlike in the direct list, specification is always
											// assigned here, as an empty list when the reply has
											// none.
											List<SpecificationEntity> specificationEntitys = new ArrayList<SpecificationEntity>();

											if (specifications != null && specifications.length() > 0) {
												int lenSpecificateion = specifications.length();
												
												for (int j = 0; j < lenSpecificateion; j++) {

													JSONObject arraySpe = specifications.getJSONObject(j);
													SpecificationEntity specificationEntity = new SpecificationEntity();
													specificationEntity.sort = HttpUtils.getJSONLong(arraySpe,"sort");
													specificationEntity.type = HttpUtils.getJSONString(arraySpe, "type");												
													JSONArray listSpeItems = HttpUtils.getJSONArray(arraySpe, "value");
													List<SpecificationItemEntity> speItemEntitysEntitys = new ArrayList<SpecificationItemEntity>();
													
													if (listSpeItems != null && listSpeItems.length() > 0) {			
														int lenSpeItem = listSpeItems.length();
													
														for(int k = 0;k < lenSpeItem; k++){
															JSONObject arraySpeItem = listSpeItems.getJSONObject(k);
															SpecificationItemEntity speItemEntity = new SpecificationItemEntity();
															speItemEntity.id = HttpUtils.getJSONInt(arraySpeItem, "id");
															speItemEntity.data = HttpUtils.getJSONString(arraySpeItem,"data");
															speItemEntitysEntitys.add(speItemEntity);																
														}													
													}														
													specificationEntity.value = speItemEntitysEntitys;
													specificationEntitys.add(specificationEntity);												
												}
											}
											productCollectListEntity.specification = specificationEntitys;
											mProductCollectListEntitys.add(productCollectListEntity);
										}
									} catch (Exception e) {
									}

								}

							}

						} catch (Exception e) {
						}									
						// Reached after both parses no matter how many items made it through, so a
						// page with some malformed elements still reports success.
						aInfoCollectListCallback.onSuccess(code,mDirectProducteEntities,mProductCollectListEntitys);
					}else {
						// Any code other than 1 skips parsing entirely and passes only the
						// server's msg.
						aInfoCollectListCallback.onFailure(code, m);
					}
				} catch (JSONException e) {
					Logger.error(TAG, e.toString());
					e.printStackTrace();
					aInfoCollectListCallback.onNetworkError();
				}
			}

			@Override
			public void onNetworkError() {
				aInfoCollectListCallback.onNetworkError();
			}

		});

	}
	
	
	public void setAttentionTop(Context aContext,long id ,final InfoCollectCallback aInfoCollectCallback) {
		
		RequestParams params = new RequestParams();
		params.put("id", String.valueOf(id));
		HttpUtils.post(aContext, "/after/attention/setattentiontop", params, new HttpCallback() {


			@Override
			public void onSuccess(String content) {
				try {
					Logger.error(TAG, content);
					JSONObject responsejson = new JSONObject(content);
					int code = HttpUtils.getJSONInt(responsejson, "code");
					String m = HttpUtils.getJSONString(responsejson, "msg");
					if (code == 1) {
						
					aInfoCollectCallback.onSuccess(code, m);
					}else {
						aInfoCollectCallback.onFailure(code, m);
					}

				} catch (JSONException e) {
					Logger.error(TAG, e.toString());
					e.printStackTrace();
					aInfoCollectCallback.onNetworkError();
				}
			}

			@Override
			public void onNetworkError() {
				aInfoCollectCallback.onNetworkError();
			}

		});
	}

	/**
	 * Loads a page of followed sellers. Unlike getCollectionList, no buyerId is sent, and content
	 * is read as a top-level array rather than an object.
	 */
	public void getAttentionList(Context aContext,int page, int rows, final InfoAttentionListCallback aInfoAttentionListCallback) {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		params.put("rows", String.valueOf(rows));

		HttpUtils.post(aContext, "/after/attention/attentionList", params, new HttpCallback() {


			// Field of this anonymous callback that holds the entity being built; it gets a new
			// AttentionEntity each time an element object is read.
			private AttentionEntity attentionEntity;

			@Override
			public void onSuccess(String content) {
				try {
					Logger.error(TAG, content);
					JSONObject responsejson = new JSONObject(content);
					int code = HttpUtils.getJSONInt(responsejson, "code");
					String m = HttpUtils.getJSONString(responsejson, "msg");
					
					List<AttentionEntity> attentionEntitys = new ArrayList<AttentionEntity>();
					if (code == 1) {

						// Any Exception while reading the content array is swallowed, so success
						// is still reported with whatever entries were collected before it.
						try {
							JSONArray goodsList = HttpUtils.getJSONArray(responsejson, "content");
							if (goodsList != null && goodsList.length() > 0) {
								int len = goodsList.length();
								for (int x = 0; x < len; x++) {

									// An Exception in one element stops that element's add and the
									// loop carries on with the next index.
									try {
										JSONObject arrayGoodsContents = goodsList.getJSONObject(x);
										if (arrayGoodsContents != null) {
											attentionEntity = new AttentionEntity();
											attentionEntity.id = HttpUtils.getJSONLong(arrayGoodsContents, "id");
											attentionEntity.attentionId = HttpUtils.getJSONLong(arrayGoodsContents,"attentionId");
											attentionEntity.actNum = HttpUtils.getJSONLong(arrayGoodsContents, "actNum");
											attentionEntity.time = HttpUtils.getJSONString(arrayGoodsContents, "time");
											attentionEntity.fan_number = HttpUtils.getJSONLong(arrayGoodsContents, "fan_number");
											attentionEntity.level = HttpUtils.getJSONString(arrayGoodsContents, "level");
											attentionEntity.area = HttpUtils.getJSONString(arrayGoodsContents, "area");
											attentionEntity.nick = HttpUtils.getJSONString(arrayGoodsContents, "nick");

											attentionEntity.countryImg = HttpUtils.getJSONString(arrayGoodsContents,"countryImg");
											attentionEntity.address = HttpUtils.getJSONString(arrayGoodsContents, "address");
											// is_top and state are read as ints; time and level
											// are kept as strings and are not parsed.
											attentionEntity.is_top = HttpUtils.getJSONInt(arrayGoodsContents, "is_top");
											attentionEntity.state = HttpUtils.getJSONInt(arrayGoodsContents, "state");
											

										} 

										attentionEntitys.add(attentionEntity);
									} catch (Exception e) {
									}

								}

							}

						} catch (Exception e) {
						}
						
						// Success is reported even when content is missing or empty, with an empty
						// list.
						aInfoAttentionListCallback.onSuccess(code,attentionEntitys);
					}else if(code == 2){
						aInfoAttentionListCallback.onFailure(code, m);
					}else {
						aInfoAttentionListCallback.onFailure(code, m);
					}
				} catch (JSONException e) {
					Logger.error(TAG, e.toString());
					e.printStackTrace();
					aInfoAttentionListCallback.onNetworkError();
				}
			}

			@Override
			public void onNetworkError() {
				aInfoAttentionListCallback.onNetworkError();
			}

		});

	
	} 
	
	/**
	 * Searches sellers by key, one page at a time, through HttpUtils.postWithoutLoading2 rather
	 * than post. String.valueOf turns a null key into the text "null".
	 */
	public void getSellerList(Context aContext,String key, int page, int rows, final InfoSellerListCallback aInfoSellerListCallback) {

		RequestParams params = new RequestParams();
		params.put("key", String.valueOf(key));
		params.put("page", String.valueOf(page));
		params.put("rows", String.valueOf(rows));
		HttpUtils.postWithoutLoading2(aContext, "/after/seller/seller-list", params, new HttpCallback() {


			

			@Override
			public void onSuccess(String content) {
				try {
					Logger.error(TAG, content);
					JSONObject responsejson = new JSONObject(content);
					int code = HttpUtils.getJSONInt(responsejson, "code");
					String m = HttpUtils.getJSONString(responsejson, "msg");
					
					List<SellerInfoEntity> mSellerInfoEntitys = new ArrayList<SellerInfoEntity>();
					// Both code 1 and code 2 are parsed and passed to onSuccess. For example,
					// {"code":2,"content":[]} reaches onSuccess with code 2 and an empty list.
					if (code == 1 || code == 2) {
						
						JSONArray goodsList = HttpUtils.getJSONArray(responsejson,"content");
						if (goodsList != null && goodsList.length() > 0) {
							int len = goodsList.length();
							// There is no per-item try here: a JSONException from any element,
							// such as an entry that is not an object, abandons the whole list and
							// reports onNetworkError instead of success.
							for (int x = 0; x < len; x++) {
										
										JSONObject arraySellerInfos = goodsList.getJSONObject(x);
										SellerInfoEntity sellerInfoEntity = new SellerInfoEntity();
										sellerInfoEntity.id = HttpUtils.getJSONLong(arraySellerInfos, "id");
										sellerInfoEntity.fanCount = HttpUtils.getJSONLong(arraySellerInfos,"fanCount");
										sellerInfoEntity.nick = HttpUtils.getJSONString(arraySellerInfos, "nick");
										sellerInfoEntity.headPortrait = HttpUtils.getJSONString(arraySellerInfos, "headPortrait");
										sellerInfoEntity.country = HttpUtils.getJSONString(arraySellerInfos, "country");
										sellerInfoEntity.level = HttpUtils.getJSONString(arraySellerInfos, "level");
										sellerInfoEntity.directActivityCount = HttpUtils.getJSONLong(arraySellerInfos, "directActivityCount");
										sellerInfoEntity.directProductCount = HttpUtils.getJSONLong(arraySellerInfos,"directProductCount");
										sellerInfoEntity.latestActivityType = HttpUtils.getJSONString(arraySellerInfos, "latestActivityType");
										sellerInfoEntity.latestActivityTime = HttpUtils.getJSONString(arraySellerInfos, "latestActivityTime");
										mSellerInfoEntitys.add(sellerInfoEntity);
									} 
								}
							 
						aInfoSellerListCallback.onSuccess(code,mSellerInfoEntitys);
					}else { 
						aInfoSellerListCallback.onFailure(code, m); 
					}
				} catch (JSONException e) {
					Logger.error(TAG, e.toString());
					e.printStackTrace();
					aInfoSellerListCallback.onNetworkError();
				}
			}

			@Override
			public void onNetworkError() {
				aInfoSellerListCallback.onNetworkError();
			}

		});

	} 
	
	/**
	 * Loads, in one request, a seller's profile as seen by buyerId, the seller's ongoing activity
	 * with its products, and the ended activities.
	 */
	public void getSellerDetailList(Context aContext,long buyerId ,long sellerId, final SellerDetailListCallback aSellerDetailListCallback) {

		RequestParams params = new RequestParams();
		params.put("buyerId", String.valueOf(buyerId));
		params.put("sellerId", String.valueOf(sellerId));
		HttpUtils.post(aContext, "/after/seller/seller-detailed-info-act-pro-list", params, new HttpCallback() {

			// Holders for the optional parts. Each call creates a new callback, so they start null
			// for every request and are passed to onSuccess as null when the reply does not fill
			// them.
			private InfoActivityEntity infoActivityEntity = null;
			private List<InfoActivityEntity> mEndedActivitys = null;

			@Override
			public void onSuccess(String content) {
				try {
					Logger.error(TAG, content);
					JSONObject responsejson = new JSONObject(content);
					int code = HttpUtils.getJSONInt(responsejson, "code");
					String m = HttpUtils.getJSONString(responsejson, "msg");

					if (code == 1) {

						// A SellerInfoEntity is always built, so the seller given to onSuccess is
						// never null. isAttention is read here but not in getSellerList.
						JSONObject sellerInfo = HttpUtils.getJSONObject(responsejson, "sellerInfo");
						SellerInfoEntity aSellerEntity = new SellerInfoEntity(); 
						aSellerEntity.id = HttpUtils.getJSONLong(sellerInfo, "id");
						aSellerEntity.fanCount = HttpUtils.getJSONLong(sellerInfo, "fanCount");
						aSellerEntity.nick = HttpUtils.getJSONString(sellerInfo, "nick");
						aSellerEntity.headPortrait = HttpUtils.getJSONString(sellerInfo, "headPortrait");
						aSellerEntity.country = HttpUtils.getJSONString(sellerInfo, "country");
						aSellerEntity.level = HttpUtils.getJSONString(sellerInfo, "level");
						aSellerEntity.directActivityCount = HttpUtils.getJSONLong(sellerInfo, "directActivityCount");
						aSellerEntity.directProductCount = HttpUtils.getJSONLong(sellerInfo, "directProductCount");
						aSellerEntity.latestActivityType = HttpUtils.getJSONString(sellerInfo, "latestActivityType");
						aSellerEntity.latestActivityTime = HttpUtils.getJSONString(sellerInfo, "latestActivityTime");	
						aSellerEntity.isAttention = HttpUtils.getJSONInt(sellerInfo, "isAttention");
						
						
						// The ongoing activity comes from the key goningActivity, spelled exactly
						// like that. It is parsed only when that object is present and has at
						// least one key.
						JSONObject arrayDirectProducts = HttpUtils.getJSONObject(responsejson, "goningActivity");
						if (arrayDirectProducts != null && arrayDirectProducts.length() > 0) {
							
							infoActivityEntity = new InfoActivityEntity();
							infoActivityEntity.id = HttpUtils.getJSONLong(arrayDirectProducts, "id");
							infoActivityEntity.theme = HttpUtils.getJSONString(arrayDirectProducts, "theme");
							infoActivityEntity.activityAddress = HttpUtils.getJSONString(arrayDirectProducts,"activityAddress");
							infoActivityEntity.brand = HttpUtils.getJSONString(arrayDirectProducts, "brand");
							infoActivityEntity.describer = HttpUtils.getJSONString(arrayDirectProducts, "describer");
							infoActivityEntity.startTime = HttpUtils.getJSONLong(arrayDirectProducts, "startTime");
							infoActivityEntity.endTime = HttpUtils.getJSONLong(arrayDirectProducts, "endTime");
							infoActivityEntity.sellerId = HttpUtils.getJSONLong(arrayDirectProducts, "sellerId");
							infoActivityEntity.state = HttpUtils.getJSONInt(arrayDirectProducts,"state");
							infoActivityEntity.grsAddress = HttpUtils.getJSONString(arrayDirectProducts, "grsAddress");
							
							
							
							JSONArray products = HttpUtils.getJSONArray(arrayDirectProducts,"products");
							// products is always assigned, so an ongoing activity that is present
							// always has a non-null product list, possibly empty.
							infoActivityEntity.products = new ArrayList<InfoProductEntity>();
							if (products != null && products.length() > 0) {
								int lenproducts = products.length();
								for (int j = 0; j < lenproducts; j++) {
									 JSONObject arrayProducts = products.getJSONObject(j);
									 InfoProductEntity infoProductEntity = new InfoProductEntity();
									 infoProductEntity.id = HttpUtils.getJSONLong(arrayProducts, "id");
									 infoProductEntity.sellerId = HttpUtils.getJSONLong(arrayProducts, "sellerId");
									 infoProductEntity.directActivityId= HttpUtils.getJSONLong(arrayProducts, "directActivityId");
									 infoProductEntity.productName = HttpUtils.getJSONString(arrayProducts, "productName");
									 infoProductEntity.brand = HttpUtils.getJSONString(arrayProducts, "brand");
									 infoProductEntity.origin = HttpUtils.getJSONString(arrayProducts, "origin");
									 infoProductEntity.isSpecification = HttpUtils.getJSONInt(arrayProducts, "isSpecification");
									 infoProductEntity.storeNum = HttpUtils.getJSONLong(arrayProducts, "storeNum");								
									 infoProductEntity.price = HttpUtils.getJSONDouble(arrayProducts, "price");								
									 infoProductEntity.deposit = HttpUtils.getJSONDouble(arrayProducts, "deposit");								
									 infoProductEntity.describer = HttpUtils.getJSONString(arrayProducts, "describer");								
									 infoProductEntity.state = HttpUtils.getJSONInt(arrayProducts, "state");								
									 infoProductEntity.timeOut = HttpUtils.getJSONLong(arrayProducts, "timeOut");								
									 infoProductEntity.picInfos = HttpUtils.getJSONString(arrayProducts, "picInfos");								
									 infoProductEntity.isFav = HttpUtils.getJSONInt(arrayProducts, "isFav");	
									 infoProductEntity.freeTax = HttpUtils.getJSONInt(arrayProducts, "freeTax");								
									 infoProductEntity.isConutermand = HttpUtils.getJSONInt(arrayProducts, "isConutermand");								
									 infoProductEntity.isPost = HttpUtils.getJSONInt(arrayProducts, "isPost");								
									 // specDatas is a JSON array stored inside a string field, and
									 // it is parsed a second time below.
									 infoProductEntity.specDatas = HttpUtils.getJSONString(arrayProducts, "specDatas");
									 
									 if(infoProductEntity.specDatas != null){
										 
										// A specDatas string that is not a JSON array throws a
										// JSONException. That exception escapes to the outer catch
										// and turns the whole reply into onNetworkError,
										// discarding the seller and the activities.
										JSONArray jsonArray =  new JSONArray(infoProductEntity.specDatas);
										if(jsonArray != null && jsonArray.length() > 0){
											int len = jsonArray.length();
											// specs is assigned only when the decoded array has
											// elements, and each entry's value list only when its
											// value array is non-empty; otherwise those fields are
											// left unassigned. No sort is read here, unlike the
											// collection list.
											infoProductEntity.specs = new ArrayList<SpecificationEntity>();
											for(int i = 0;i < len;i++){
												JSONObject jsonObject = jsonArray.getJSONObject(i);
												SpecificationEntity specDatasEntity =  new SpecificationEntity();
												specDatasEntity.type = HttpUtils.getJSONString(jsonObject, "type");
												JSONArray valueArray = HttpUtils.getJSONArray(jsonObject,"value");
												if(valueArray != null && valueArray.length() > 0){
													int lenValueArray = valueArray.length();
													specDatasEntity.value = new ArrayList<SpecificationItemEntity>();
													for(int k = 0;k < lenValueArray;k++){
														JSONObject  valueArrayObj = valueArray.getJSONObject(k); 
														SpecificationItemEntity specificationItemEntity = new SpecificationItemEntity();
														specificationItemEntity.id = HttpUtils.getJSONInt(valueArrayObj, "id");
														specificationItemEntity.data = HttpUtils.getJSONString(valueArrayObj, "data");												
														specDatasEntity.value.add(specificationItemEntity);
													}
												}
												infoProductEntity.specs.add(specDatasEntity);
											}
										}
									}									
									infoActivityEntity.products.add(infoProductEntity);
								}
							}						
						}
								
						
						// Ended activities are mapped with the same fields as the ongoing one, but
						// without products. mEndedActivitys stays null when the array is missing
						// or empty.
						JSONArray arrayEndedActivitys = HttpUtils.getJSONArray(responsejson, "endedActivitys");
						if (arrayEndedActivitys != null && arrayEndedActivitys.length() > 0) {
							
							mEndedActivitys = new ArrayList<InfoActivityEntity>();
							for (int x = 0; x < arrayEndedActivitys.length(); x++) {
								
								JSONObject endedActivitys = arrayEndedActivitys.getJSONObject(x);
								InfoActivityEntity endedActivityEntity = new InfoActivityEntity();
								endedActivityEntity.id = HttpUtils.getJSONLong(endedActivitys, "id");
								endedActivityEntity.theme = HttpUtils.getJSONString(endedActivitys, "theme");
								endedActivityEntity.activityAddress = HttpUtils.getJSONString(endedActivitys,"activityAddress");
								endedActivityEntity.brand = HttpUtils.getJSONString(endedActivitys, "brand");
								endedActivityEntity.describer = HttpUtils.getJSONString(endedActivitys, "describer");
								endedActivityEntity.startTime = HttpUtils.getJSONLong(endedActivitys, "startTime");
								endedActivityEntity.endTime = HttpUtils.getJSONLong(endedActivitys, "endTime");
								endedActivityEntity.sellerId = HttpUtils.getJSONLong(endedActivitys, "sellerId");
								endedActivityEntity.state = HttpUtils.getJSONInt(endedActivitys,"state");
								endedActivityEntity.grsAddress = HttpUtils.getJSONString(endedActivitys, "grsAddress");
								mEndedActivitys.add(endedActivityEntity);												
							}
						}		
						// Passes the seller together with the optional activity and the ended
						// list, each of which may be null as described above.
						aSellerDetailListCallback.onSuccess(code,aSellerEntity,infoActivityEntity,mEndedActivitys);
					}else if(code == 2){
						aSellerDetailListCallback.onFailure(code, m);
					}else {
						aSellerDetailListCallback.onFailure(code, m);
					}
				} catch (JSONException e) {
					Logger.error(TAG, e.toString());
					e.printStackTrace();
					aSellerDetailListCallback.onNetworkError();
				}
			}

			@Override
			public void onNetworkError() {
				aSellerDetailListCallback.onNetworkError();
			}

		});

	} 
	
	
	
	/**
	 * Loads the products of one activity, actId, for a buyer. The reply's content is a top-level
	 * array of products.
	 */
	public void getSellerGoodsList(Context aContext,long buyerId ,long actId, final SellerGoodsListCallback aSellerGoodsListCallback) {
		
		RequestParams params = new RequestParams();
		params.put("buyerId", String.valueOf(buyerId));
		params.put("actId", String.valueOf(actId));
		HttpUtils.post(aContext, "/after/seller/act-pro-list", params, new HttpCallback() {

			@Override
			public void onSuccess(String content) {
				try {
					Logger.error(TAG, content);
					JSONObject responsejson = new JSONObject(content);
					int code = HttpUtils.getJSONInt(responsejson, "code");
					String m = HttpUtils.getJSONString(responsejson, "msg");

					if (code == 1) {
						JSONArray products = HttpUtils.getJSONArray(responsejson,"content");
						List<InfoProductEntity> mInfoProductEntitys = new ArrayList<InfoProductEntity>();
						if (products != null && products.length() > 0) {
							int lenproducts = products.length();
							for (int j = 0; j < lenproducts; j++) {
								 JSONObject arrayProducts = products.getJSONObject(j);
								 InfoProductEntity infoProductEntity = new InfoProductEntity();
								 infoProductEntity.id = HttpUtils.getJSONLong(arrayProducts, "id");
								 infoProductEntity.sellerId = HttpUtils.getJSONLong(arrayProducts, "sellerId");
								 infoProductEntity.directActivityId= HttpUtils.getJSONLong(arrayProducts, "directActivityId");
								 infoProductEntity.productName = HttpUtils.getJSONString(arrayProducts, "productName");
								 infoProductEntity.brand = HttpUtils.getJSONString(arrayProducts, "brand");
								 infoProductEntity.origin = HttpUtils.getJSONString(arrayProducts, "origin");
								 infoProductEntity.isSpecification = HttpUtils.getJSONInt(arrayProducts, "isSpecification");
								 infoProductEntity.storeNum = HttpUtils.getJSONLong(arrayProducts, "storeNum");								
								 // Unlike getSellerDetailList, this method does not read deposit,
								 // freeTax, isConutermand or isPost, so those fields keep the
								 // entity's defaults.
								 infoProductEntity.price = HttpUtils.getJSONDouble(arrayProducts, "price");												
								 infoProductEntity.describer = HttpUtils.getJSONString(arrayProducts, "describer");								
								 infoProductEntity.state = HttpUtils.getJSONInt(arrayProducts, "state");								
								 infoProductEntity.timeOut = HttpUtils.getJSONLong(arrayProducts, "timeOut");								
								 infoProductEntity.picInfos = HttpUtils.getJSONString(arrayProducts, "picInfos");								
								 infoProductEntity.isFav = HttpUtils.getJSONInt(arrayProducts, "isFav");								
								 // Here the specDatas string is decoded as specName/specData pairs
								 // into listSpecDatas, not into specs. For example,
								 // [{"specName":"Size","specData":"L"}] yields one
								 // InfoSpecDatasEntity.
								 infoProductEntity.specDatas = HttpUtils.getJSONString(arrayProducts, "specDatas");
								 
								 if(infoProductEntity.specDatas != null){
									
									// A specDatas string that is not a JSON array throws a
									// JSONException, and the whole reply becomes onNetworkError
									// rather than a partial list.
									JSONArray jsonArray =  new JSONArray(infoProductEntity.specDatas);
									if(jsonArray != null && jsonArray.length() > 0){
										int len = jsonArray.length();
										infoProductEntity.listSpecDatas = new ArrayList<InfoSpecDatasEntity>();
										for(int i = 0;i < len;i++){
											JSONObject jsonObject = jsonArray.getJSONObject(i);
											InfoSpecDatasEntity specDatasEntity =  new InfoSpecDatasEntity();
											specDatasEntity.specName = HttpUtils.getJSONString(jsonObject, "specName");
											specDatasEntity.specData = HttpUtils.getJSONString(jsonObject, "specData");												
											infoProductEntity.listSpecDatas.add(specDatasEntity);
										}
									}
								}									
								 mInfoProductEntitys.add(infoProductEntity);
							}
						}
						// Success carries a non-null list, which is empty when content is missing
						// or has no entries.
						aSellerGoodsListCallback.onSuccess(code,mInfoProductEntitys);
					}else if(code == 2){
						// Code 2 is routed to onFailure just like any other code except 1.
						aSellerGoodsListCallback.onFailure(code, m);
					}else {
						aSellerGoodsListCallback.onFailure(code, m);
					}
				} catch (JSONException e) {
					// Parse failures anywhere in this reply, including inside the nested specDatas
					// decode, end here and are reported as a network error.
					Logger.error(TAG, e.toString());
					e.printStackTrace();
					aSellerGoodsListCallback.onNetworkError();
				}

			}

			@Override
			public void onNetworkError() {
				aSellerGoodsListCallback.onNetworkError();
			}
		});
	}
}
