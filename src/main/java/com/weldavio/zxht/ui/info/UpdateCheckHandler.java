/*
 * Parses the update-check reply into an InfoSettingResult, where "url" becomes updateUrl and
 * "isMustToUpdate" becomes type. Code 0 means success here, unlike the buyer and binding handlers,
 * which expect 1. Any other code goes to onUpdateFailed with msg, and a transport failure goes to
 * onRequestFailed.
 */
package com.weldavio.zxht.ui.info;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.ui.info.setting.InfoSettingResult;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateCheckHandler extends JsonCallback {
    final InfoApi api;
    final InfoApi.UpdateCheckListener listener;

    UpdateCheckHandler(InfoApi api, InfoApi.UpdateCheckListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onResponse(String resBody) {
        try {
            Logger.verbose("InfoApi", resBody);
            JSONObject bodyObj = new JSONObject(resBody);
            InfoSettingResult bean = new InfoSettingResult();
            int code = HttpHelper.getInt(bodyObj, "code");
            String msg = HttpHelper.getString(bodyObj, "msg");
            // The content fields are read before the code is checked, but the filled entity
            // reaches the listener only when code is 0.
            JSONObject contentObj = HttpHelper.getJSONObject(bodyObj, "content");
            bean.updateUrl = HttpHelper.getString(contentObj, "url");
            bean.type = HttpHelper.getInt(contentObj, "isMustToUpdate");
            if (code == 0) {
                listener.onUpdateInfo(code, bean, msg);
            } else {
                listener.onUpdateFailed(code, msg);
            }
        } catch (JSONException e) {
            Logger.verbose("InfoApi", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        listener.onRequestFailed();
    }
}
