/*
 * Reads the user's editable profile from a JSON reply. The profile fields sit at the top level of
 * the object, beside "code" and "msg". With code 1 they fill a UserInfoBean that goes to
 * onModifyFormLoaded. Other codes go to onModifyFailed, and a network failure calls onError.
 */
package com.weldavio.zxht.ui.info;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoHandler extends JsonCallback {
    final InfoApi api;
    final InfoApi.BuyerModifyListener callback;

    UserInfoHandler(InfoApi api, InfoApi.BuyerModifyListener callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            Logger.verbose("InfoApi", response);
            JSONObject data = new JSONObject(response);
            int status = HttpHelper.getInt(data, "code");
            String message = HttpHelper.getString(data, "msg");
            // The bean is created for every reply but delivered only when the code is 1.
            UserInfoBean info = new UserInfoBean();
            if (status == 1) {
                info.id = HttpHelper.getLong(data, "id");
                info.email = HttpHelper.getString(data, "email");
                info.mobile = HttpHelper.getString(data, "mobile");
                info.logo = HttpHelper.getString(data, "logo");
                info.nick = HttpHelper.getString(data, "nick");
                info.address = HttpHelper.getString(data, "address");
                info.gender = HttpHelper.getInt(data, "gender");
                info.birthday = HttpHelper.getLong(data, "birthday");
                callback.onModifyFormLoaded(status, info);
            } else {
                callback.onModifyFailed(status, message);
            }
        } catch (JSONException e) {
            Logger.verbose("InfoApi", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        callback.onError();
    }
}
