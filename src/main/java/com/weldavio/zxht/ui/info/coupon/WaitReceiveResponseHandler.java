/*
 * Parses the reply to the waiting-to-claim coupon list request and reports it through
 * WaitReceiveCallback. On code 1 it reads the content object and copies both counts. It builds one
 * Coupon per entry of the datas array inside a single CouponListResult, then calls onSuccess.
 * Other codes go to onFailure with the server message, and transport failures pass through as
 * onNetworkError.
 */
package com.weldavio.zxht.ui.info.coupon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.info.coupon.CouponApi.WaitReceiveCallback;
import com.weldavio.zxht.ui.info.coupon.CouponListResult.Coupon;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

class WaitReceiveResponseHandler extends JsonCallback {

	private final CouponApi api;
    private final WaitReceiveCallback callback;

    WaitReceiveResponseHandler(CouponApi api, WaitReceiveCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        try {
            Logger.verbose("CouponApi", response);

            JSONObject root = new JSONObject(response);

            int code = HttpHelper.getInt(root, "code");
            String msg = HttpHelper.getString(root, "msg");

            // The result and list exist before the code check but reach the callback only when the
            // code is 1.
            CouponListResult couponResult = new CouponListResult();
        	List<Coupon> couponList = new ArrayList<Coupon>(1);
               
            if (code == 1) {
           
            	JSONObject object = HttpHelper.getJSONObject(root, "content");
                // The not-used count is read here too, so the first tab can update both tab titles
                // from its own reply.
                couponResult.notUseNum = HttpHelper.getInt(object, "notUseNum");
                couponResult.waitReceiveNum = HttpHelper.getInt(object, "waitReceiveNum");
                
                JSONArray array =  HttpHelper.getJSONArray(object, "datas");
                
                for(int i=0;i<array.length();i++){
                	
                	JSONObject temp = array.getJSONObject(i);       	
                	// Coupon is an inner class, so each entry is created through this result
                	// instance.
                	Coupon coupon = couponResult.new Coupon();
                	// The server key rcId becomes Coupon.id; for this tab it is the id a claim
                	// would refer to.
                	coupon.id = HttpHelper.getLong(temp, "rcId");
                	coupon.name = HttpHelper.getString(temp, "redpacketCouponName");
                	coupon.productTypeId = HttpHelper.getString(temp, "productTypeId");
                	coupon.productTypeName = HttpHelper.getString(temp, "productTypeName");
                	coupon.describers = HttpHelper.getString(temp, "describers");
                	coupon.price = HttpHelper.getDouble(temp, "price");
                	coupon.meetMoney = HttpHelper.getDouble(temp, "meetMoney");
                	coupon.startDate = HttpHelper.getString(temp, "startDate");
                	coupon.endDate = HttpHelper.getString(temp, "endDate");
                	coupon.validDate = HttpHelper.getString(temp, "validDate");
                	coupon.objType = HttpHelper.getInt(temp, "objType");
                	coupon.type = HttpHelper.getInt(temp, "type");
                	coupon.publisher = HttpHelper.getString(temp, "publisher");
                	coupon.useConditions = HttpHelper.getString(temp, "useConditions");
                	// status decides the row style in CouponListAdapter, where 3 draws the expired
                	// look.
                	coupon.status = HttpHelper.getInt(temp, "status");
                	coupon.serialNum = HttpHelper.getString(temp, "serialNum");
                	couponList.add(coupon);
                	 
                	
                }
                couponResult.coupons = couponList;
                // onSuccess gets the list even when datas is empty; the tab callback then clears
                // its items only on page 1.
                callback.onSuccess(code, couponResult);
                
            }else {           	
                callback.onFailure(code, msg);
            }
        } catch (JSONException ex) {
            // A JSONException, even from a single entry, stops parsing before onSuccess. No
            // partial list is delivered; the failure is logged and reported as onNetworkError.
            Logger.verbose("CouponApi", ex.toString());
            ex.printStackTrace();
            callback.onNetworkError();
        }
    }

    @Override
    public void onNetworkError() {
        callback.onNetworkError();
    }

}
