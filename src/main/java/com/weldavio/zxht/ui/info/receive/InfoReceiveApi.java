/*
 * Wraps the receive-address endpoints: each method builds form parameters, posts them through
 * HttpUtils, reads the JSON reply's code and msg, and reports to a caller-supplied callback. A
 * code of 1 goes to onSuccess and other codes go to onFailure, except that the list call returns
 * with no callback on a code of 2. A network error goes to onNetworkError. Parse errors are only
 * logged, so no callback fires for them. The class is a lazily made singleton with no state of its
 * own.
 */
package com.weldavio.zxht.ui.info.receive;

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

public class InfoReceiveApi {
	protected static final String TAG = "InfoReceiveApi";

	/**
	 * Public, so outside code can read or replace it; getInstance only builds one when it is null.
	 */
	public static InfoReceiveApi mInstance = null;

	public static InfoReceiveApi getInstance() {
		if (mInstance == null) {
			mInstance = new InfoReceiveApi();
		}
		return mInstance;
	}

	/**
	 * Posts an empty parameter set and delivers the parsed addresses through the callback rather
	 * than as a return value.
	 */
	public void getReceiveAddList(Context aContext, final InfoReceiveListCallback aInfoReceiveListCallback) {
		RequestParams params = new RequestParams();
		HttpUtils.post(aContext, "/after/receiveaddress/getreceiveaddresslist", params, new HttpCallback() {

			@Override
			public void onSuccess(String content) {
				try {
					// The raw reply is written to the error log on every successful response.
					Logger.error(TAG, content);
					JSONObject responsejson = new JSONObject(content);
					int code = HttpUtils.getJSONInt(responsejson, "code");
					String m = HttpUtils.getJSONString(responsejson, "msg");
					List<ReceiveInfo> receiveEntitys = new ArrayList<ReceiveInfo>();
					// Only code 1 builds a list; a missing or empty content array still reaches
					// onSuccess, with an empty list.
					if (code == 1) {
						JSONArray receiveList = HttpUtils.getJSONArray(responsejson, "content");
						if (receiveList != null && receiveList.length() > 0) {
							int len = receiveList.length();
							for (int x = 0; x < len; x++) {
								// optJSONObject gives null for entries that are not objects, and
								// those entries are skipped, so the list can be shorter than the
								// array; for example, three entries of which one is a plain number
								// yield two ReceiveInfo objects.
								JSONObject arrayGoodsContents = receiveList.optJSONObject(x);
								if (arrayGoodsContents != null) {
									ReceiveInfo receiveEntity = new ReceiveInfo();
									// Every ReceiveInfo field except isChecked is filled from the
									// key of the same name, so isChecked stays false on each
									// parsed entry.
									receiveEntity.id = HttpUtils.getJSONLong(arrayGoodsContents, "id");
									receiveEntity.isDefault = HttpUtils.getJSONInt(arrayGoodsContents, "isDefault");
									receiveEntity.isUploadCer = HttpUtils.getJSONInt(arrayGoodsContents, "isUploadCer");
									receiveEntity.county = HttpUtils.getJSONString(arrayGoodsContents, "county");
									receiveEntity.tel = HttpUtils.getJSONString(arrayGoodsContents, "tel");
									receiveEntity.postCode = HttpUtils.getJSONString(arrayGoodsContents, "postCode");
									receiveEntity.receiveName = HttpUtils.getJSONString(arrayGoodsContents, "receiveName");
									receiveEntity.province = HttpUtils.getJSONString(arrayGoodsContents, "province");
									receiveEntity.detailAddress = HttpUtils.getJSONString(arrayGoodsContents, "detailAddress");
									receiveEntity.city = HttpUtils.getJSONString(arrayGoodsContents, "city");
									receiveEntity.buyerId = HttpUtils.getJSONString(arrayGoodsContents, "buyerId");
									receiveEntity.buyerName = HttpUtils.getJSONString(arrayGoodsContents, "buyerName");
									receiveEntity.cerNum = HttpUtils.getJSONString(arrayGoodsContents, "cerNum");
									receiveEntity.cerUpUrl = HttpUtils.getJSONString(arrayGoodsContents, "cerUpUrl");
									receiveEntity.cerDownUrl = HttpUtils.getJSONString(arrayGoodsContents, "cerDownUrl");
									receiveEntity.email = HttpUtils.getJSONString(arrayGoodsContents, "email");
									receiveEntitys.add(receiveEntity);
								}
							}
						}
						// The list is handed over whole after the loop, so the callback sees every
						// parsed entry at once.
						aInfoReceiveListCallback.onSuccess(code, receiveEntitys);
					} else if (code == 2) {
						// Code 2 ends here: neither onSuccess nor onFailure is called, so a caller
						// waiting on the callback hears nothing.
						return;
					} else {
						aInfoReceiveListCallback.onFailure(code, m);
					}
				} catch (JSONException e) {
					Logger.error(TAG, e.toString());
					e.printStackTrace();
				}
			}

			@Override
			public void onNetworkError() {
				aInfoReceiveListCallback.onNetworkError();
			}
		});
	}

	/**
	 * buyerId is sent as its decimal text, and every String argument goes through String.valueOf,
	 * so a null argument is sent as the text "null" rather than left out.
	 */
	public void addReceiveInfo(Context aContext, long buyerId, String receiveName, String tel, String province, String city, String county,
			String postCode, String detailAddress, String cerNum, String cerUpUrl, String cerDownUrl, String email,
			final InfoReceiveCallback aInfoReceiveCallback) {
		RequestParams params = new RequestParams();
		params.put("buyerId", String.valueOf(buyerId));
		params.put("receiveName", String.valueOf(receiveName));
		params.put("tel", String.valueOf(tel));
		params.put("province", String.valueOf(province));
		params.put("city", String.valueOf(city));
		params.put("county", String.valueOf(county));
		params.put("postCode", String.valueOf(postCode));
		params.put("detailAddress", String.valueOf(detailAddress));
		params.put("cerNum", String.valueOf(cerNum));
		params.put("cerUpUrl", String.valueOf(cerUpUrl));
		params.put("cerDownUrl", String.valueOf(cerDownUrl));
		params.put("email", String.valueOf(email));
		HttpUtils.post(aContext, "/after/receiveaddress/addreceiveaddress", params, new HttpCallback() {

			@Override
			public void onSuccess(String content) {
				try {
					Logger.error(TAG, content);
					JSONObject responsejson = new JSONObject(content);
					int code = HttpUtils.getJSONInt(responsejson, "code");
					String m = HttpUtils.getJSONString(responsejson, "msg");
					// Both branches pass the server's msg through unchanged, so the caller sees
					// the server's own wording.
					if (code == 1) {
						aInfoReceiveCallback.onSuccess(code, m);
					} else {
						aInfoReceiveCallback.onFailure(code, m);
					}
				} catch (JSONException e) {
					Logger.error(TAG, e.toString());
					e.printStackTrace();
				}
			}

			@Override
			public void onNetworkError() {
				aInfoReceiveCallback.onNetworkError();
			}
		});
	}
	
	/**
	 * Posts to the same path as addReceiveInfo and adds the record id and isUploadCer as decimal
	 * text; reply handling is identical to the add call.
	 */
	public void changeReceiveInfo(Context aContext, long buyerId, long id, String receiveName, String tel, String province, String city, String county,
			String postCode, String detailAddress, String cerNum, String cerUpUrl, String cerDownUrl,int isUploadCer, String email,
			final InfoReceiveCallback aInfoReceiveCallback) {
		RequestParams params = new RequestParams();
		params.put("buyerId", String.valueOf(buyerId));
		params.put("id", String.valueOf(id));
		params.put("receiveName", String.valueOf(receiveName));
		params.put("tel", String.valueOf(tel));
		params.put("province", String.valueOf(province));
		params.put("city", String.valueOf(city));
		params.put("county", String.valueOf(county));
		params.put("postCode", String.valueOf(postCode));
		params.put("detailAddress", String.valueOf(detailAddress));
		params.put("cerNum", String.valueOf(cerNum));
		params.put("cerUpUrl", String.valueOf(cerUpUrl));
		params.put("cerDownUrl", String.valueOf(cerDownUrl));
		params.put("isUploadCer", String.valueOf(isUploadCer));
		params.put("email", String.valueOf(email));
		HttpUtils.post(aContext, "/after/receiveaddress/addreceiveaddress", params, new HttpCallback() {

			@Override
			public void onSuccess(String content) {
				try {
					Logger.error(TAG, content);
					JSONObject responsejson = new JSONObject(content);
					int code = HttpUtils.getJSONInt(responsejson, "code");
					String m = HttpUtils.getJSONString(responsejson, "msg");
					if (code == 1) {
						aInfoReceiveCallback.onSuccess(code, m);
					} else {
						aInfoReceiveCallback.onFailure(code, m);
					}
				} catch (JSONException e) {
					Logger.error(TAG, e.toString());
					e.printStackTrace();
				}
			}

			@Override
			public void onNetworkError() {
				aInfoReceiveCallback.onNetworkError();
			}
		});
	}
	/**
	 * Sends only the address id; the reply is handled as in addReceiveInfo.
	 */
	public void setReceiveDefault(Context aContext,long id,final InfoReceiveCallback aInfoReceiveCallback) {
		RequestParams params = new RequestParams();
		params.put("id", String.valueOf(id));
		HttpUtils.post(aContext, "/after/receiveaddress/setisdefault", params, new HttpCallback() {

			@Override
			public void onSuccess(String content) {
				try {
					Logger.error(TAG, content);
					JSONObject responsejson = new JSONObject(content);
					int code = HttpUtils.getJSONInt(responsejson, "code");
					String m = HttpUtils.getJSONString(responsejson, "msg");
					if (code == 1) {
						aInfoReceiveCallback.onSuccess(code, m);
					} else {
						aInfoReceiveCallback.onFailure(code, m);
					}
				} catch (JSONException e) {
					Logger.error(TAG, e.toString());
					e.printStackTrace();
				}
			}

			@Override
			public void onNetworkError() {
				aInfoReceiveCallback.onNetworkError();
			}
		});
	}

	/**
	 * Goes through HttpUtils.post2 instead of post, with the same reply handling as the other
	 * single-address calls.
	 */
	public void deleteReceiveAddress(Context aContext, long id, final InfoReceiveCallback aInfoReceiveCallback) {
		RequestParams params = new RequestParams();
		params.put("id", String.valueOf(id));
		HttpUtils.post2(aContext, "/after/receiveaddress/deletereceiveaddress", params, new HttpCallback() {

			@Override
			public void onSuccess(String content) {
				try {
					Logger.error(TAG, content);
					JSONObject responsejson = new JSONObject(content);
					int code = HttpUtils.getJSONInt(responsejson, "code");
					String m = HttpUtils.getJSONString(responsejson, "msg");
					if (code == 1) {
						aInfoReceiveCallback.onSuccess(code, m);
					} else {
						aInfoReceiveCallback.onFailure(code, m);
					}
				} catch (JSONException e) {
					Logger.error(TAG, e.toString());
					e.printStackTrace();
				}
			}

			@Override
			public void onNetworkError() {
				aInfoReceiveCallback.onNetworkError();
			}
		});
	}

	/**
	 * Callback for the list request; onSuccess always gets code 1 and a non-null list, which may
	 * be empty.
	 */
	public interface InfoReceiveListCallback {
		void onSuccess(int code, List<ReceiveInfo> aList);

		void onNetworkError();

		void onFailure(int code, String msg);
	}

	/**
	 * Callback for the single-address writes; onSuccess gets code 1 and the server's msg, and
	 * onFailure gets any other code.
	 */
	public interface InfoReceiveCallback {
		void onSuccess(int code, String msg);

		void onNetworkError();

		void onFailure(int code, String msg);
	}

}
