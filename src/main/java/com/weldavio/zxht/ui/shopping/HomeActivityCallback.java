/*
 * Parses the home reply that lists app areas and direct activities and hands the result to a
 * FlashSaleApi.ActivityListCallback. Code 1 builds an AppAreasEntity array from content.appAreas
 * and an Activity2 list from content.directActivities, then calls onAreasLoaded once with both.
 * Code 2 calls nothing, and any other code goes to onFailure2 with msg. A transport error becomes
 * onEmpty, and a JSON error is only logged.
 */
package com.weldavio.zxht.ui.shopping;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.model.Activity2;

class HomeActivityCallback extends JsonCallback {
    final FlashSaleApi owner;
    final FlashSaleApi.ActivityListCallback callback;

    HomeActivityCallback(FlashSaleApi owner, FlashSaleApi.ActivityListCallback cb) {
        super();
        this.owner = owner;
        this.callback = cb;
    }

    @Override
    public void onResponse(String json) {
        try {
            Logger.verbose("FrashSaleApi", json);
            // parse json data
            JSONObject o = new JSONObject(json);
            int code = HttpHelper.getInt(o, "code");
            String error = HttpHelper.getString(o, "msg");
            // valid
            switch (code) {
            case 1: {
                // ready to parse
                JSONObject jo = HttpHelper.getJSONObject(o, "content");
                JSONArray ja = HttpHelper.getJSONArray(jo, "appAreas");
                JSONArray ja2 = HttpHelper.getJSONArray(jo, "directActivities");
                // array
                AppAreasEntity[] areas = null;
                List<Activity2> activities = null;
                // region AppAreasEntity
                if (ja != null && ja.length() > 0) {
                    int count = ja.length();
                    // The array keeps server order: appAreas entry i becomes areas[i], filled from
                    // its id, areaName, areaUrl and code.
                    areas = new AppAreasEntity[count];

                    for (int i = 0; i < count; i++) {
                        // current
                        JSONObject j = ja.getJSONObject(i);

                        areas[i] = new AppAreasEntity();
                        areas[i].areaId = HttpHelper.getInt(j, "id");
                        areas[i].areaName = HttpHelper.getString(j, "areaName");
                        areas[i].areaUrl = HttpHelper.getString(j, "areaUrl");
                        areas[i].code = HttpHelper.getString(j, "code");
                    }
                }
                // endregion
                // region Activity
                if (ja2 != null && ja2.length() > 0) {
                    int count = ja2.length();
                    // Activities are collected in server order, one Activity2 per directActivities
                    // element.
                    List<Activity2> items = new ArrayList<Activity2>();

                    for (int i = 0; i < count; i++) {
                        JSONObject j = ja2.getJSONObject(i);
                        Activity2 item = new Activity2();
                        // region Activity detail
                        item.id = HttpHelper.getLong(j, "id");
                        item.theme = HttpHelper.getString(j, "theme");
                        item.address = HttpHelper.getString(j,
                                "activityAddress");
                        item.brand = HttpHelper.getString(j, "brand");
                        item.describer = HttpHelper.getString(j, "describer");
                        item.startTime = HttpHelper.getLong(j, "startTime");
                        item.endTime = HttpHelper.getLong(j, "endTime");
                        item.sellerId = HttpHelper.getLong(j, "sellerId");
                        item.state = HttpHelper.getLong(j, "state");
                        item.remainTime = HttpHelper.getLong(j, "timeOut");
                        item.themeImage = HttpHelper.getString(j, "themeImage");
                        item.sellerHead = HttpHelper.getString(j, "sellerHead");
                        item.grsAddress = HttpHelper.getString(j, "grsAddress");
                        item.logoCountryImage = HttpHelper.getString(j,
                                "logoCountryImage");
                        item.logoCountry = HttpHelper.getString(j,
                                "logoCountry");
                        item.nick = HttpHelper.getString(j, "nick");
                        item.sellerType = HttpHelper
                                .getString(j, "sellerType");
                        // endregion
                        // add
                        items.add(item);
                    }

                    // assign
                    activities = items;
                }
                // endregion
                // callback
                callback.onAreasLoaded(code, areas, activities);
            }
                break;
            // Code 2 ends the request quietly, and the caller gets neither data nor a failure.
            case 2: {
                // no callback
            }
                break;
            // Any code other than 1 and 2, such as 0, reaches onFailure2 with that code and the
            // msg text.
            default: {
                // alert error
                callback.onFailure2(code, error);
            }
                break;
            }
        } catch (JSONException e) {
            // An invalid body, or an array element that is not an object, drops everything parsed
            // so far and calls no callback method.
            Logger.verbose("FrashSaleApi", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {
        // A transport error carries no code or message and is reported only as onEmpty.
        callback.onEmpty();
    }
}
