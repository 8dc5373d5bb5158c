/*
 * Builds request parameters for the message endpoints and sends them through HttpHelper. Each
 * request is paired with a handler class that parses the JSON reply and reports to one of the
 * nested callback interfaces. Every method returns at once, and results arrive later through the
 * callback. The object is a lazily created singleton with no instance fields.
 */
package com.weldavio.zxht.ui.msg;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.http.HttpHelper;

import java.util.List;

public class MessageApi {
	
	/**
	 * Log tag shared by the response handlers in this package.
	 */
	protected static final String TAG = "MessageApi";
	
	private static MessageApi instance;
	
	public static MessageApi getInstance(){
		if(instance == null){
			instance = new MessageApi();
		}
		return instance;
	}

	private MessageApi(){}
	
	public void sendPushMessage(Context c,String buyerId,String buyerName,String buyerHead,
			String sellerId,String sellerName,String content,
			SendCallback callback){
		RequestParams params = new RequestParams();
		params.put("sellerId", sellerId);
		params.put("sellerName", sellerName);
		params.put("buyerHead", buyerHead);
		params.put("buyerId", buyerId);
		params.put("buyerName", buyerName);
		params.put("content", content);
		// The reply is parsed by SendResponseHandler and reported through SendCallback.
		HttpHelper.post(c, "/after/msgpushing/sendim", params, new SendResponseHandler(this,callback,c));
	}
	
	public void deleteMsgById(final Context c,long id,final DeleteByIdCallback callback){
		RequestParams params = new RequestParams();
		// The id is sent as its decimal string under msgId.
		params.put("msgId", String.valueOf(id));
		HttpHelper.get(c,"/after/msgpushlog/delmsglogbyid", params,new DeleteByIdResponseHandler(this,callback,c));
	}
	
	public void deleteMsgByType(final Context c,String type,final DeleteTypeCallback callback){
		RequestParams params = new RequestParams();
		// The type goes under pushTypeEnglishName; DeleteClickListener passes the row's msgType
		// here.
		params.put("pushTypeEnglishName", type);
		HttpHelper.get(c,"/after/msgpushlog/delmsglogbytype", params,new DeleteByTypeResponseHandler(this,callback,c));
	}
	
	public void sendImMessage(final Context c, String sellerId,String sellerName,String buyerId,String buyerName,
			String content,int contenttype, final ImSendCallback callback){
		RequestParams params = new RequestParams();
		params.put("sellerId", sellerId);
		params.put("sellerName", sellerName);
		params.put("buyerId", buyerId);
		params.put("buyerName", buyerName);
		params.put("content", content);
		// contentType is sent as a decimal string; ChatMessageAdapter treats 0 as text and 1 as an
		// image.
		params.put("contentType", String.valueOf(contenttype));
		HttpHelper.post(c, "/after/im/sendim", params, new ImSendResponseHandler(this, callback, c));
	}
	
	/**
	 * A true flush sends a GET handled by LastPushLogGetHandler, and false sends a POST handled by
	 * LastPushLogPostHandler. Both send only buyerId from InfoBuyerStorage, and both save the
	 * parsed rows locally.
	 */
	public void getLastPushLog(Context c,MsgListCallback callback,boolean flush){
		RequestParams params = new RequestParams();
		params.put("buyerId", String.valueOf(InfoBuyerStorage.getInstance(c).getBuyerId()));
		if (flush) {
			HttpHelper.get(c, "/after/msgpushing/getlastmsgpushlog", params, new LastPushLogGetHandler(this, c, callback));
		} else {
			HttpHelper.post(c, "/after/msgpushing/getlastmsgpushlog", params, new LastPushLogPostHandler(this, c, callback));
		}
	}
	
	/**
	 * page and rows pass through as strings with no range check; the results are neither saved
	 * locally nor given a userId.
	 */
	public void getPushLogByType(Context c,String type,long page,long rows,MsgListCallback callback){
		RequestParams params = new RequestParams();
		params.put("msgType", String.valueOf(type));
		params.put("page", String.valueOf(page));
		params.put("rows", String.valueOf(rows));
		HttpHelper.get(c, "/after/msgpushing/getmsgpushlogbymsgtype", params, new PushLogByTypeHandler(this, callback));
	}
	
	/**
	 * Each of the four code-and-message interfaces gets onSuccess for code 1, and onFailure for
	 * any other code or, with code 0, for a reply that fails to parse. A transport failure calls
	 * onNetworkError.
	 */
	public interface ImSendCallback {
		public void onSuccess(int code,String msg);
		public void onFailure(int code,String msg);
		public void onNetworkError();
	}
	
	public interface SendCallback {
		public void onSuccess(int code,String msg);
		public void onFailure(int code,String msg);
		public void onNetworkError();
	}
	
	public interface DeleteByIdCallback {
		public void onSuccess(int code,String msg);
		public void onFailure(int code,String msg);
		public void onNetworkError();
	}
	
	public interface DeleteTypeCallback {
		public void onSuccess(int code,String msg);
		public void onFailure(int code,String msg);
		public void onNetworkError();
	}
	
	/**
	 * For list results a parse error calls onNetworkError instead of onFailure, and a reply with
	 * code 2 calls no method at all.
	 */
	public interface MsgListCallback {
		public void onSuccess(int code,List<MessageInfoEntity> date);
		public void onFailure(int code,String msg);
		public void onNetworkError();
	}
	
}
