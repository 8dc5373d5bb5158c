/*
 * Sends address-book requests to the server through HttpHelper. Each reply goes to a matching
 * response class, which parses it and calls the caller's callback. List fetches report through
 * ReceiveAddressListCallback. Add, update, set-default and delete report through
 * ReceiveAddressStatusCallback. Each call sends one request, and its result arrives only through
 * the callback object passed in.
 */
package com.weldavio.zxht.ui.info.receive;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.weldavio.zxht.http.HttpHelper;

import java.util.List;

public class ReceiveAddressApi {
    /**
     * Log tag used by every response class in this package when logging reply bodies and parse
     * errors.
     */
    protected static final String TAG = "InfoReceiveApi";
    
    /**
     * The shared instance. getInstance creates it on the first call and returns that same object
     * on later calls.
     */
    public static ReceiveAddressApi instance = null;

    public static ReceiveAddressApi getInstance() {
        
        if(instance == null){
            instance = new ReceiveAddressApi();
        }
        return instance;
        
    }
    
    public void fetchReceiveAddressList(Context context, ReceiveAddressListCallback callback){
        
        // No parameters are sent. ReceiveAddressListResponse parses the reply into ReceiveInfo
        // objects.
        HttpHelper.post(context, "/after/receiveaddress/getreceiveaddresslist", new RequestParams(), new ReceiveAddressListResponse(this, callback));
        
    }
    
    public void addReceiveAddress(Context context, long buyerId, String receiveName, String tel, String province, String city,
            String county, String postCode, String detailAddress, String cerNum, String cerUpUrl, String cerDownUrl,
            String email, ReceiveAddressStatusCallback callback){
     
        // Every value is sent as text. String.valueOf turns a null argument into the four letters
        // "null", so a missing field reaches the server as that word rather than being left out.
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
        
        HttpHelper.post(context, "/after/receiveaddress/addreceiveaddress",params, new AddAddressResponse(this, callback));
        
    }
    
    /**
     * Sends the same fields as addReceiveAddress plus id, which names the address to change, and
     * isUploadCer. It posts to the same path that addReceiveAddress uses, and
     * UpdateAddressResponse handles the reply.
     */
    public void updateReceiveAddress(Context context, long buyerId, long id, String receiveName, String tel, String province, String city,
            String county, String postCode, String detailAddress, String cerNum, String cerUpUrl, String cerDownUrl,
            int isUploadCer, String email, ReceiveAddressStatusCallback callback){
     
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
        
        HttpHelper.post(context, "/after/receiveaddress/addreceiveaddress",params, new UpdateAddressResponse(this, callback));
        
    }
    
    /**
     * Sends only the address id. SetDefaultResponse turns the reply code into onSuccess or
     * onFailure.
     */
    public void setDefaultAddress(Context context, long id, ReceiveAddressStatusCallback callback){
        
        RequestParams params = new RequestParams();
        params.put("id", String.valueOf(id));
        
        HttpHelper.post(context, "/after/receiveaddress/setisdefault", params, new SetDefaultResponse(this, callback));
        
    }
    
    public void deleteReceiveAddress(Context context, long id, ReceiveAddressStatusCallback callback){
        
        RequestParams params = new RequestParams();
        params.put("id", String.valueOf(id));
        
        // Unlike the other calls, delete is sent with HttpHelper.get, with the id as its only
        // parameter.
        HttpHelper.get(context, "/after/receiveaddress/deletereceiveaddress", params, new DeleteAddressResponse(this, callback));
        
    }
    
    /**
     * Receives the result of fetchReceiveAddressList. onSuccess gets the parsed list, onFailure
     * gets the server's code and msg, and onRequestError means the request failed.
     */
    public interface ReceiveAddressListCallback{
        
        void onSuccess(int code, List<ReceiveInfo> list);

        void onRequestError();

        void onFailure(int code, String msg);
        
    }
    
    /**
     * Receives the result of the add, update, set-default and delete calls. onSuccess and
     * onFailure get the server's code and msg.
     */
    public interface ReceiveAddressStatusCallback{
        
        void onRequestError();
        
        void onSuccess(int code, String msg);

        void onFailure(int code, String msg);
        
    }
    
}
