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
 * Parses the shipment list response into ShippingInfo items, each with its trace nodes, for an
 * OrderApi.ExpressInfoCallback.
 */
class ExpressListCallback extends JsonCallback {
    final OrderApi owner;
    final OrderApi.ExpressInfoCallback callback;

    ExpressListCallback(OrderApi paramOrderApi, OrderApi.ExpressInfoCallback paramCallback) {
        this.owner = paramOrderApi;
        this.callback = paramCallback;
    }

    @Override
    public void onResponse(String paramString) {
        try {
            Logger.verbose("OrderApi", paramString);
            JSONObject localJSONObject1 = new JSONObject(paramString);
            int i = HttpHelper.getInt(localJSONObject1, "code");
            String str = HttpHelper.getString(localJSONObject1, "msg");
            if (i == 1) {
                List<ShippingInfo> localArrayList = new ArrayList<>();
                JSONArray localJSONArray1 = HttpHelper.getJSONArray(localJSONObject1, "content");
                ShippingInfo localShippingInfo;
                // An absent or empty content array still reaches onSuccess, with an empty list
                // rather than null.
                if ((localJSONArray1 != null) && (localJSONArray1.length() > 0)) {
                    int k = localJSONArray1.length();
                    for (int m = 0; m < k; m++) {
                        JSONObject localJSONObject2 = localJSONArray1.getJSONObject(m);
                        localShippingInfo = new ShippingInfo();
                        localShippingInfo.id = HttpHelper.getLong(localJSONObject2, "id");
                        localShippingInfo.carrier = HttpHelper.getString(localJSONObject2, "transferCompanyName");
                        localShippingInfo.title= HttpHelper.getString(localJSONObject2, "transferNum");
                        localShippingInfo.domesticCarrier = HttpHelper.getString(localJSONObject2, "expressCompanyName");
                        localShippingInfo.domesticNumber = HttpHelper.getString(localJSONObject2, "expressNum");
                        localShippingInfo.updateTime = HttpHelper.getLong(localJSONObject2, "status");
                        localShippingInfo.remark = HttpHelper.getString(localJSONObject2, "createTime");
                        JSONArray localJSONArray2 = HttpHelper.getJSONArray(localJSONObject2, "data");
                        // When data is absent or empty, traces is not assigned and stays as a new
                        // ShippingInfo has it.
                        if ((localJSONArray2 != null) && (localJSONArray2.length() > 0)) {
                            int i1 = localJSONArray2.length();
                            localShippingInfo.traces = new ArrayList<>();
                            for (int i2 = 0; i2 < i1; i2++) {
                                JSONObject localJSONObject3 = localJSONArray2.getJSONObject(i2);
                                TraceNode localTraceNode = new TraceNode();
                                localTraceNode.place= HttpHelper.getString(localJSONObject3, "context");
                                String str2 = HttpHelper.getString(localJSONObject3, "time");
                                // The time string is split on single spaces, so "A B" gives date
                                // "A" and time "B". Anything after a second space is dropped.
                                String[] arrayOfString = (str2 == null ? "" : str2).split(" ", -1);
                                localTraceNode.date = arrayOfString[0];
                                localTraceNode.time = arrayOfString.length > 1 ? arrayOfString[1] : "";
                                // Trace nodes keep the order of the data array.
                                localShippingInfo.traces.add(localTraceNode);
                            }
                        }
                        localArrayList.add(localShippingInfo);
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
