package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the refund reasons list for an OrderApi.ApplyBackMoneyInfoCallback.
 */
class BackReasonsCallback extends JsonCallback {
    final OrderApi owner;
    final OrderApi.ApplyBackMoneyInfoCallback callback;

    BackReasonsCallback(OrderApi paramOrderApi,OrderApi.ApplyBackMoneyInfoCallback paramCallback) {
        this.owner = paramOrderApi;
        this.callback = paramCallback;
    }

    @Override
    public void onResponse(String paramString) {
        try {
            Logger.verbose("OrderApi", paramString);
            JSONObject localJSONObject = new JSONObject(paramString);
            int i = HttpHelper.getInt(localJSONObject, "code");
            String str = HttpHelper.getString(localJSONObject, "msg");
            if (i == 1) {
                // Starts as null, so an absent or empty backMoneyReasons array reaches onSuccess
                // as null, not as an empty list.
                List<RefundReason> localArrayList = null;
                JSONArray localJSONArray = HttpHelper.getJSONArray(localJSONObject, "backMoneyReasons");
                RefundReason localRefundReason;
                if ((localJSONArray != null) && (localJSONArray.length() > 0)) {
                    int j = localJSONArray.length();
                    localArrayList = new ArrayList<>();

                    for (int l = 0; l < j; l++) {
                        JSONObject localJSONObject2 = localJSONArray.getJSONObject(l);
                        // Empty reason objects are skipped; the rest keep the array's order.
                        if ((localJSONObject2 != null) && (localJSONObject2.length() > 0)) {
                            localRefundReason = new RefundReason();
                            // The reason's "id" key fills reasonId.
                            localRefundReason.reasonId = HttpHelper.getLong(localJSONObject2, "id");
                            localRefundReason.describer = HttpHelper.getString(localJSONObject2, "describer");
                            localRefundReason.note = HttpHelper.getString(localJSONObject2, "note");
                            localArrayList.add(localRefundReason);
                        }
                    }
                }
                this.callback.onSuccess(i, localArrayList);
            } else {
                this.callback.onFailure(i, str);
            }
        } catch (JSONException localJSONException) {
            Logger.verbose("OrderApi", localJSONException.toString());
            localJSONException.printStackTrace();
            this.callback.onStart();
        }
    }

    @Override
    public void onStart() {
        this.callback.onStart();
    }
}
