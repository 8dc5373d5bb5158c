/*
 * Turns the server's address-list reply into ReceiveInfo objects for a ReceiveAddressListCallback.
 * The reply's code selects the path: code 1 parses the content array and calls onSuccess. Code 2
 * calls nothing. Any other code calls onFailure with the msg. A failed request goes to
 * onRequestError, and a body that is not JSON is only logged.
 */
package com.weldavio.zxht.ui.info.receive;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReceiveAddressListResponse extends JsonCallback{
    final ReceiveAddressApi addressApi;
    final ReceiveAddressApi.ReceiveAddressListCallback callbackImpl;

    ReceiveAddressListResponse(ReceiveAddressApi receiveAddressApi, ReceiveAddressApi.ReceiveAddressListCallback receiveAddressListCallback)
    {
        super();
        addressApi = receiveAddressApi;
        callbackImpl = receiveAddressListCallback;
    }

    @Override
    public void onResponse(String s)
    {
        try{
            Logger.verbose(ReceiveAddressApi.TAG, s);
            JSONObject jsonobject1 = new JSONObject(s);
            int i = HttpHelper.getInt(jsonobject1, "code");
            String s1 = HttpHelper.getString(jsonobject1, "msg");
            // The list is created before the code check, so onSuccess always gets a list. It is
            // empty when content is missing or has no entries.
            List<ReceiveInfo> receivelist = new ArrayList<ReceiveInfo>();
            if(i == 1){
                JSONArray jsonarray;
                jsonarray = HttpHelper.getJSONArray(jsonobject1, "content");
                // Example: if content holds three entries and the second is a string, the result
                // is two ReceiveInfo objects, in reply order.
                if(jsonarray != null && jsonarray.length() > 0){
                    int j = jsonarray.length();
                    for(int i1 = 0; i1 < j; i1++){
                        // optJSONObject gives null for an entry that is not an object, and that
                        // entry is skipped.
                        JSONObject jobj = jsonarray.optJSONObject(i1);
                        if(jobj == null)
                            continue;
                        ReceiveInfo receiveinfo = new ReceiveInfo();
                        // Each field is read by its JSON key through HttpHelper. id is read as a
                        // long, isDefault and isUploadCer as ints, and every other field, buyerId
                        // included, as a string.
                        receiveinfo.id = HttpHelper.getLong(jobj, "id");
                        receiveinfo.isDefault = HttpHelper.getInt(jobj, "isDefault");
                        receiveinfo.isUploadCer = HttpHelper.getInt(jobj, "isUploadCer");
                        receiveinfo.county = HttpHelper.getString(jobj, "county");
                        receiveinfo.tel = HttpHelper.getString(jobj, "tel");
                        receiveinfo.postCode = HttpHelper.getString(jobj, "postCode");
                        receiveinfo.receiveName = HttpHelper.getString(jobj, "receiveName");
                        receiveinfo.province = HttpHelper.getString(jobj, "province");
                        receiveinfo.detailAddress = HttpHelper.getString(jobj, "detailAddress");
                        receiveinfo.city = HttpHelper.getString(jobj, "city");
                        receiveinfo.buyerId = HttpHelper.getString(jobj, "buyerId");
                        receiveinfo.buyerName = HttpHelper.getString(jobj, "buyerName");
                        receiveinfo.cerNum = HttpHelper.getString(jobj, "cerNum");
                        receiveinfo.cerUpUrl = HttpHelper.getString(jobj, "cerUpUrl");
                        receiveinfo.cerDownUrl = HttpHelper.getString(jobj, "cerDownUrl");
                        receiveinfo.email = HttpHelper.getString(jobj, "email");
                        receivelist.add(receiveinfo);
                    }

                }
                callbackImpl.onSuccess(i, receivelist);
            }
            else if(i != 2){
                // A code of 2 never reaches this line, so the caller gets neither onSuccess nor
                // onFailure for it.
                callbackImpl.onFailure(i, s1);
            }
            
        }catch (JSONException jsonexception){
            // After a parse error no callback runs, so a caller such as InfoReceiveListCallback
            // keeps its old rows.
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
