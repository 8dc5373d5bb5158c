/*
 * Handles the server's reply to an add-address request and passes the result to one
 * ReceiveAddressStatusCallback. The reply's code decides the path: code 1 goes to onSuccess and
 * any other code to onFailure, both with the reply's msg. A failed request goes to onRequestError.
 */
package com.weldavio.zxht.ui.info.receive;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.http.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加收件信息响应类。
 */
class AddAddressResponse extends JsonCallback{
    final ReceiveAddressApi addressApi;
    final ReceiveAddressApi.ReceiveAddressStatusCallback callbackImpl;

    AddAddressResponse(ReceiveAddressApi receiveAddressApi, ReceiveAddressApi.ReceiveAddressStatusCallback receiveAddressStatusCallback)
    {
        super();
        addressApi = receiveAddressApi;
        callbackImpl = receiveAddressStatusCallback;
    }

    @Override
    public void onResponse(String s)
    {
        try{
            Logger.verbose(ReceiveAddressApi.TAG, s);
            JSONObject jsonobject1 = new JSONObject(s);
            int i = HttpHelper.getInt(jsonobject1, "code");
            String s1 = HttpHelper.getString(jsonobject1, "msg");
            // Only a code of exactly 1 counts as success. For example, a reply with code 0 and msg
            // "x" calls onFailure(0, "x").
            if(i == 1){
                callbackImpl.onSuccess(i, s1);
            }
            else{
                callbackImpl.onFailure(i, s1);
            }
            
        }catch (JSONException jsonexception){
            // A body that is not valid JSON is only logged, and no callback method runs for it.
            Logger.verbose(ReceiveAddressApi.TAG, jsonexception.toString());
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onError()
    {
        callbackImpl.onRequestError();
    }
}
