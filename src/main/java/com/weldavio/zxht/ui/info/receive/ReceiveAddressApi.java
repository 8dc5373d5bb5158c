package com.weldavio.zxht.ui.info.receive;

import android.content.Context;

import com.a.a.a.ak;
import com.weldavio.zxht.http.HttpHelper;

import java.util.List;

/**
 * Wraps the receive-address endpoints. Every result reaches the caller only through the callback
 * passed to each method.
 */
public class ReceiveAddressApi {
    protected static final String TAG = "InfoReceiveApi";
    
    public static ReceiveAddressApi instance = null;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards. The
     * field is public, so it can also be replaced directly.
     */
    public static ReceiveAddressApi getInstance() {
        
        if(instance == null){
            instance = new ReceiveAddressApi();
        }
        return instance;
        
    }
    
    public void fetchReceiveAddressList(Context context, ReceiveAddressListCallback callback){
        
        // Sends an empty parameter set. ReceiveAddressListResponse parses the reply.
        HttpHelper.post(context, "/after/receiveaddress/getreceiveaddresslist", new ak(), new ReceiveAddressListResponse(this, callback));
        
    }
    
    public void addReceiveAddress(Context context, long buyerId, String receiveName, String tel, String province, String city,
            String county, String postCode, String detailAddress, String cerNum, String cerUpUrl, String cerDownUrl,
            String email, ReceiveAddressStatusCallback callback){
     
        // Every field is sent as text through String.valueOf, so a null string argument is sent as
        // the literal "null" rather than left out.
        ak params = new ak();
        params.a("buyerId", String.valueOf(buyerId));
        params.a("receiveName", String.valueOf(receiveName));
        params.a("tel", String.valueOf(tel));
        params.a("province", String.valueOf(province));
        params.a("city", String.valueOf(city));
        params.a("county", String.valueOf(county));
        params.a("postCode", String.valueOf(postCode));
        params.a("detailAddress", String.valueOf(detailAddress));
        params.a("cerNum", String.valueOf(cerNum));
        params.a("cerUpUrl", String.valueOf(cerUpUrl));
        params.a("cerDownUrl", String.valueOf(cerDownUrl));
        params.a("email", String.valueOf(email));
        
        HttpHelper.post(context, "/after/receiveaddress/addreceiveaddress",params, new AddAddressResponse(this, callback));
        
    }
    
    public void updateReceiveAddress(Context context, long buyerId, long id, String receiveName, String tel, String province, String city,
            String county, String postCode, String detailAddress, String cerNum, String cerUpUrl, String cerDownUrl,
            int isUploadCer, String email, ReceiveAddressStatusCallback callback){
     
        // Sends the same fields as addReceiveAddress plus id and isUploadCer. Null strings again
        // become "null".
        ak params = new ak();
        params.a("buyerId", String.valueOf(buyerId));
        params.a("id", String.valueOf(id));
        params.a("receiveName", String.valueOf(receiveName));
        params.a("tel", String.valueOf(tel));
        params.a("province", String.valueOf(province));
        params.a("city", String.valueOf(city));
        params.a("county", String.valueOf(county));
        params.a("postCode", String.valueOf(postCode));
        params.a("detailAddress", String.valueOf(detailAddress));
        params.a("cerNum", String.valueOf(cerNum));
        params.a("cerUpUrl", String.valueOf(cerUpUrl));
        params.a("cerDownUrl", String.valueOf(cerDownUrl));
        params.a("isUploadCer", String.valueOf(isUploadCer));
        params.a("email", String.valueOf(email));
        
        HttpHelper.post(context, "/after/receiveaddress/addreceiveaddress",params, new UpdateAddressResponse(this, callback));
        
    }
    
    public void setDefaultAddress(Context context, long id, ReceiveAddressStatusCallback callback){
        
        // The address id is the only parameter.
        ak params = new ak();
        params.a("id", String.valueOf(id));
        
        HttpHelper.post(context, "/after/receiveaddress/setisdefault", params, new SetDefaultResponse(this, callback));
        
    }
    
    public void deleteReceiveAddress(Context context, long id, ReceiveAddressStatusCallback callback){
        
        // Uses GET, unlike the other calls, with the id as the only parameter.
        ak params = new ak();
        params.a("id", String.valueOf(id));
        
        HttpHelper.get(context, "/after/receiveaddress/deletereceiveaddress", params, new DeleteAddressResponse(this, callback));
        
    }
    
    /**
     * onSuccess receives the server code and the parsed list, which may be empty. onRequestError
     * covers failures reported through JsonCallback.onError.
     */
    public interface ReceiveAddressListCallback{
        
        void onSuccess(int code, List<ReceiveInfo> list);

        void onRequestError();

        void onFailure(int code, String msg);
        
    }
    
    /**
     * onSuccess and onFailure carry the server code and the msg text from the reply.
     */
    public interface ReceiveAddressStatusCallback{
        
        void onRequestError();
        
        void onSuccess(int code, String msg);

        void onFailure(int code, String msg);
        
    }
    
}
