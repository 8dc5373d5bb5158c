/*
 * Converts a shipment-tracking reply into a list of ShippingInfo, each with its trace of TraceNode
 * steps, for an OrderApi.ExpressInfoCallback. With code 1, every element of "content" becomes one
 * ShippingInfo and every element of its "data" array becomes one TraceNode. Other codes go to
 * onFailure with the server message. A parse failure is logged and reported through the callback's
 * onStart.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExpressListCallback extends JsonCallback {
    final OrderApi owner;
    final OrderApi.ExpressInfoCallback callback;

    ExpressListCallback(OrderApi owner, OrderApi.ExpressInfoCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(String body) {
        try {
            Logger.verbose("OrderApi", body);
            JSONObject json = new JSONObject(body);
            int code = HttpHelper.getInt(json, "code");
            String msg = HttpHelper.getString(json, "msg");
            if (code == 1) {
                // Created before the array is read, so success always delivers a list, which is
                // empty when "content" is missing or empty.
                List<ShippingInfo> shippingInfos = new ArrayList<>();
                JSONArray contentArray = HttpHelper.getJSONArray(json, "content");
                ShippingInfo shippingInfo;
                if ((contentArray != null) && (contentArray.length() > 0)) {
                    int k = contentArray.length();
                    for (int m = 0; m < k; m++) {
                        JSONObject shippingJson = contentArray.getJSONObject(m);
                        shippingInfo = new ShippingInfo();
                        shippingInfo.id = HttpHelper.getLong(shippingJson, "id");
                        // Two carrier and number pairs are kept: the transfer keys fill carrier
                        // and transferNumber, and the express keys fill domesticCarrier and
                        // domesticNumber.
                        shippingInfo.carrier = HttpHelper.getString(shippingJson, "transferCompanyName");
                        shippingInfo.transferNumber= HttpHelper.getString(shippingJson, "transferNum");
                        shippingInfo.domesticCarrier = HttpHelper.getString(shippingJson, "expressCompanyName");
                        shippingInfo.domesticNumber = HttpHelper.getString(shippingJson, "expressNum");
                        shippingInfo.shippingStatus = HttpHelper.getLong(shippingJson, "status");
                        shippingInfo.shippingCreateTime = HttpHelper.getString(shippingJson, "createTime");
                        // traces is assigned only when "data" has entries; otherwise it keeps
                        // whatever value ShippingInfo starts with.
                        JSONArray dataArray = HttpHelper.getJSONArray(shippingJson, "data");
                        if ((dataArray != null) && (dataArray.length() > 0)) {
                            int traceCount = dataArray.length();
                            shippingInfo.traces = new ArrayList<>();
                            for (int i2 = 0; i2 < traceCount; i2++) {
                                JSONObject traceJson = dataArray.getJSONObject(i2);
                                TraceNode traceNode = new TraceNode();
                                traceNode.place= HttpHelper.getString(traceJson, "context");
                                String time = HttpHelper.getString(traceJson, "time");
                                // A null time is replaced by "", and splitting "" still yields one
                                // element, so parts[0] always exists. The -1 limit keeps trailing
                                // empty pieces, so "D " gives ["D", ""].
                                String[] parts = (time == null ? "" : time).split(" ", -1);
                                // Everything before the first space becomes the date and the next
                                // piece becomes the time. "D T" gives date "D" and time "T", "D"
                                // alone gives time "", and "D T X" drops "X".
                                traceNode.date = parts[0];
                                traceNode.time = parts.length > 1 ? parts[1] : "";
                                shippingInfo.traces.add(traceNode);
                            }
                        }
                        shippingInfos.add(shippingInfo);
                    }
                }

                this.callback.onSuccess(code, shippingInfos);
            } else {
                this.callback.onFailure(code, msg);
            }
        } catch (JSONException e) {
            Logger.verbose("OrderApi", e.toString());
            e.printStackTrace();
            this.callback.onStart();
        }
    }

    @Override
    public void onStart() {
        this.callback.onStart();
    }
}
