/*
 * Sends this package's coupon requests to the server through HttpHelper: claiming a coupon,
 * deleting one, and fetching paged lists of coupons waiting to be claimed and of coupons not yet
 * used. Each method builds RequestParams and adds the buyer id read from InfoBuyerStorage. It then
 * hands the request a response handler from this package, which parses the JSON reply and calls
 * one of the four callback interfaces declared below. A single instance is shared through
 * getInstance.
 */
package com.weldavio.zxht.ui.info.coupon;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;

public class CouponApi {

    private static CouponApi instance;
    
    private static final Object LOCK = new Object();

    private static final String TAG = "CouponApi";
    
    private Context context;

    private CouponApi(Context context) {
        // Keeping the application context rather than the passed one stops the static instance
        // from holding an Activity alive after it closes.
        this.context = context.getApplicationContext();
    }

    /**
     * Created lazily under LOCK so that concurrent first calls build only one instance. Only the
     * first caller's application context is kept, and later arguments are ignored.
     */
    public static CouponApi getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new CouponApi(context);
            }
            return instance;
        }
    }
    
    
    /**
     * 领取卡券
     */
    public void receiveCoupon(int type,long id,ReceiveCallback callback){
    	
    	 // Claiming is the only request here sent with HttpHelper.get, and the only one that also
    	 // sends the buyer's nickname under buyerName next to the buyer id.
    	 RequestParams params = new RequestParams();
         params.put("type", String.valueOf(type));
         params.put("id", String.valueOf(id));
         long buyerId = InfoBuyerStorage.getInstance(context).getBuyerId();
         String nickName = InfoBuyerStorage.getInstance(context).getNick();
         params.put("buyerId", String.valueOf(buyerId));
         params.put("buyerName", nickName);	
         HttpHelper.get(context, "/after/redpacketcoupon/get-redpacketcoupon", params,new ReceiveResponseHandler(this,callback));
    }
    
    
    /**
     * 删除我的卡券
     */
    public void deleteCoupon(final int couponType,long id,DeleteCallback callback){
    	
    	// The single coupon id goes out under the key ids, while the claim request uses id; it is
    	// the rcId value the list handlers parse into Coupon.id.
    	RequestParams params = new RequestParams();
        params.put("type", String.valueOf(couponType));
        params.put("ids", String.valueOf(id));
        long buyerId = InfoBuyerStorage.getInstance(context).getBuyerId();
        params.put("buyerId", String.valueOf(buyerId));
        HttpHelper.post(context, "/after/redpacketcoupon/delete-redpacketcoupon", params,new DeleteResponseHandler(this,callback));
    
    }
    
 
    
    /**
     * 获取待领取的卡券列表
     */
    public void getWaitReceiveList(final int couponType,int page,int rows,WaitReceiveCallback callback){
    	
    	// page and rows are passed through as given, with no range checks; the tab callbacks
    	// decide whether to replace or append from the fragment's own pageIndex, not from this
    	// argument.
    	RequestParams params = new RequestParams();
        params.put("type", String.valueOf(couponType));
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(rows));
        long buyerId = InfoBuyerStorage.getInstance(context).getBuyerId();
        params.put("buyerId", String.valueOf(buyerId));
        HttpHelper.post(context, "/after/redpacketcoupon/getwaitreceive-redpacketcouponlist", params,new WaitReceiveResponseHandler(this,callback));
    }
    
    
    /**
     * 获取未使用的卡券列表(待领取数量相关数据在回调中)
     */
    public void getNotUseList(final int couponType,int page,int rows,NotUseCallback callback){
    	
    	// Same parameters as getWaitReceiveList but a different path; the reply, parsed by
    	// NotUseResponseHandler, also carries the count of coupons waiting to be claimed.
    	RequestParams params = new RequestParams();
        params.put("type", String.valueOf(couponType));
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(rows));
        long buyerId = InfoBuyerStorage.getInstance(context).getBuyerId();
        params.put("buyerId", String.valueOf(buyerId));
        HttpHelper.post(context, "/after/redpacketcoupon/getnotuse-redpacketcouponlist", params,new NotUseResponseHandler(this,callback));
    }
    
    
    /**
     * For both list callbacks, onSuccess runs only after a code of 1 and a fully parsed list, and
     * a JSON parse error is reported through onNetworkError instead.
     */
    public interface WaitReceiveCallback {
        void onSuccess(int code,CouponListResult couponListResult);
        void onNetworkError();
        void onFailure(int code, String errMsg);
    }
    
    
    public interface NotUseCallback {
        void onSuccess(int code,CouponListResult couponListResult);
        void onNetworkError();
        void onFailure(int code, String errMsg);
    }

    
    /**
     * ReceiveResponseHandler and DeleteResponseHandler call onSuccess only for code 1 and
     * onFailure with the server msg otherwise; on a JSON parse error they call neither.
     */
    public interface ReceiveCallback {
        void onSuccess(int code);
        void onNetworkError();
        void onFailure(int code, String errMsg);
    }
    
    public interface DeleteCallback {
        void onSuccess(int code);
        void onNetworkError();
        void onFailure(int code, String errMsg);
    }

}
