/*
 * Holds the server endpoint paths as string constants, each a relative path starting with "/",
 * together with three static strings that the rest of the app reads as shared mutable state:
 * baseUrl, IMG_BASE_PATH and UPLOAD_IMG_BASE_PATH. init fills those three from a string resource
 * and from preferences stored under keys in AppKeys, and it does so only while initialized is
 * false. imageUrl turns a stored image path into a full image address. It puts IMG_BASE_PATH in
 * front and, when baseUrl contains a fixed marker, appends one of the size suffixes defined in
 * ImageConfig. Because imageUrl reads both baseUrl and IMG_BASE_PATH, init has to run before the
 * first call to imageUrl.
 */
package com.weldavio.zxht.config;

import android.content.Context;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.log.Logger;

public class ApiConfig {
	private static final String TAG = "ApiConfig";
	
	/**
	 * Most paths here begin with either "/view" or "/after"; these opinion paths sit under
	 * "/after", while the has-buyer and login paths just below sit under "/view".
	 */
	public static final String GET_OPINION_TYPES_URL = "/after/opinion/getopiniontypes";
	
	public static final String ADD_OPINION_URL = "/after/opinion/addopinion";
	
	public static final  String HAS_BUYER_URL = "/view/buyer/has-buyer";
	
	public static final  String BUYER_ADD_URL = "/view/buyer/buyer-add";
	
	public static final  String LOGIN_URL = "/view/login/login";
	
	public static final  String FULL_BUYER_ADD_URL ="/after/buyer/full-buyer-add";

	// 产品分类
	public static final  String GET_PRODUCT_TYPES_URL = "/after/producttype/getproducttypes";
	
	public static final  String GET_PRODUCT_BRANDS_URL = "/after/productbrand/getproductbrands";

    public static final String GET_AREAS_URL = "/view/area/getareas";

    public static final String ADD_ASK_TO_BUY_APPLY_URL = "/after/asktobuyapply/addasktobuyapply";

    public static final String UPDATE_ASK_TO_BUY_STATE_URL = "/after/asktobuy/updateasktobuystate";

    public static final String DELETE_ASK_TO_BUY_URL = "/after/asktobuy/deleteasktobuy";

    public static final String GET_ASK_TO_BUY_HISTORY_URL = "/after/asktobuyapply/getasktobuyhistory";

    public static final String GET_ASK_TO_BUY_INFO_URL = "/after/asktobuyapply/getasktobuyinfo";

    public static final String DELETE_ASK_TO_BUY_APPLY_URL = "/after/asktobuyapply/deleteasktobuyappply";

    public static final String TO_UPDATE_ASK_TO_BUY_APPLY_URL = "/after/asktobuyapply/toupdateasktobuyapply";

    public static final String UPDATE_ASK_TO_BUY_APPLY_URL = "/after/asktobuyapply/updateasktobuyapply";

    public static final String ASK_TO_BUY_APPLY_DETAIL_URL = "/after/asktobuyapply/asktobuyapplydetail";

    public static final String RELEASE_ASK_TO_BUY_URL = "/after/asktobuyapply/releaseAskToBuy";

    public static final String CONTINUE_RELEASE_URL = "/after/asktobuy/continuerelease";

    public static final String GET_OFFERS_URL = "/after/offer/getoffers";

    public static final String GET_OFFER_PRODUCT_DETAIL_URL = "/after/offer/getofferproductdetail";

    public static final String ASK_TO_BUY_DETAIL_URL = "/after/asktobuy/asktobuydetail";

    public static final String ASK_TO_BUY_HISTORY_DETAIL_URL = "/after/asktobuy/asktobuyhistorydetail";
	
	public static final  String SEARCH_RESULT_URL = "/view/search/result";

    public static final String ALL_PRODUCTS_URL = "/view/buyersearch/allproducts";

    public static final String BAR_PRODUCTS_URL = "/view/buyersearch/barproducts";
    
    public static final String ASK_TO_BUY_AGAIN_URL = "/after/asktobuy/asktobuyagain";
    
    /**
     * These two upload paths are the only ones in this class whose first segment is neither
     * "/view" nor "/after".
     */
    public static final String ATTACHMENT_IMPORT_URL = "/attachment/import-attachment3";
    
    public static final String ASK_TO_BUY_ATTACHMENT_IMPORT_URL="/asktobuyattachment/import-asktobuyattachment3";
    
    public static final String PASSWORD_MODIFY_URL = "/view/buyer/password-modify";
    
    public static final String PAY_PASSWORD_MODIFY_URL = "/view/buyer/pay-password-modify";

    public static final String PRODUCT_RANDOM_URL = "/view/randomcoderecords/productRandom";

    public static final String CODE_CHECK_URL = "/view/buyer/code-check";

    public static final String DIRECT_ACTIVITY_INDEX_URL = "/view/directactivity/toindex";

    public static final String DIRECT_PRODUCTS_URL = "/view/directproduct/directproducts";

    public static final String GET_DIRECT_PRODUCT_DETAIL_URL = "/view/directproduct/getdirectproductdetail";

    public static final String GET_DIRECT_PRODUCT_NUM_URL = "/view/directproduct/getdirectproductnum";

    public static final String GET_DIRECT_STORE_URL = "/view/directproduct/get-direct-store";

    public static final String GET_PRODUCT_STORE_NUM_URL = "/view/productstorenum/getproductstorenum";

    public static final String ADD_COLLECTION_URL = "/after/collection/addcollection";

    public static final String DELETE_COLLECTION_URL = "/after/collection/deletecollection";

    public static final String ADD_ATTENTION_URL = "/after/attention/addattention";

    public static final String DELETE_ATTENTION_URL = "/after/attention/deleteattention";

    public static final String GET_COLLECTIONS_URL = "/after/collection/getcollections";

    public static final String SHOW_BUYER_URL = "/after/buyer/showbuyer";

    public static final String TO_MODIFY_BUYER_URL = "/after/buyer/tomodifybuyer";

    public static final String SUBMIT_MODIFY_BUYER_URL = "/after/buyer/submitmodify";

    public static final String CHECK_PAY_URL = "/after/buyer/checkpay";

    public static final String SUBMIT_ORDER_URL = "/after/order/submitorder";

    public static final String TO_APPLY_FOR_BACK_GOOD_URL = "/after/applyforbackgood/toapplyforbackgood";

    public static final String ADD_BACK_GOOD_URL = "/after/applyforbackgood/add";

    public static final String GET_ORDER_INFO_TO_APPLY_BACK_MONEY_URL = "/after/applyforbackmoney/getOrderInfoToApplyBackMoney";

    public static final String APPLY_BACK_MONEY_URL = "/after/applyforbackmoney/ApplyBackMoney";

    public static final String SURE_GET_GOOD_URL = "/after/order/suregetgood";

    public static final String TO_RETURN_GOOD_URL = "/after/order/toreturngood";

    public static final String ADD_RETURN_GOOD_URL = "/after/order/addreturngood";

    public static final String ADD_APP_EVALUATE_URL = "/after/order/addappevaluate";

    public static final String TO_DELAY_URL = "/after/applyfordelay/todelay";

    public static final String CANCEL_APPLY_BACK_DEPOSIT_URL = "/after/applyforbackdeposit/cancel-apply-back-deposit";

    public static final String ORDER_TO_PAY_ALL_URL = "/after/order/ordertopayall";

    public static final String ORDER_TO_SHOUYINTAI_URL = "/after/order/ordertoshouyintai";

    public static final String CHECK_UPDATE_URL = "/view/update/checkUpdate";

    public static final String ORDER_EXPRESS_INFO_URL = "/after/order/order-expressinfo";

    public static final String GET_ORDER_PARAM_URL = "/after/order/getorderparam";

    public static final String GET_LAST_MSG_PUSH_LOG_URL = "/after/msgpushing/getlastmsgpushlog";

    public static final String GET_MSG_PUSH_LOG_BY_TYPE_URL = "/after/msgpushing/getmsgpushlogbymsgtype";

    public static final String GO_ON_BUY_URL = "/after/order/goonbuy";

    public static final String CANCEL_APPLY_BACK_MONEY_URL = "/after/applyforbackmoney/cancelapplybackmoney";

    public static final String MEDIATE_URL = "/after/order/mediate";

    public static final String SHARE_URL = "/after/order/share";

    public static final String CANCEL_APPLY_BACK_GOODS_URL = "/after/applyforbackgood/cancel-apply-back-goods";

    public static final String ADD_DIRECT_REPORT_URL = "/view/directreport/add-directreport";

    public static final String THIRD_PARTY_ACCOUNT_LOGIN_URL = "/view/buyer/third-party-account-login";

    public static final String BIND_THIRD_PARTY_ACCOUNT_URL = "/view/buyer/bind-third-party-account";

    public static final String UNBIND_THIRD_PARTY_ACCOUNT_URL = "/view/buyer/unbind-third-party-account";

    public static final String ATTENTION_LIST_URL = "/after/attention/attentionList";

    public static final String SET_ATTENTION_TOP_URL = "/after/attention/setattentiontop";

    public static final String GET_RECEIVE_ADDRESS_LIST_URL = "/after/receiveaddress/getreceiveaddresslist";

    public static final String ADD_RECEIVE_ADDRESS_URL = "/after/receiveaddress/addreceiveaddress";

    /**
     * Holds exactly the same path as ADD_RECEIVE_ADDRESS_URL, so code using either constant
     * targets the same endpoint.
     */
    public static final String ADD_RECEIVE_ADDRESS_V2_URL = "/after/receiveaddress/addreceiveaddress";

    public static final String SET_IS_DEFAULT_ADDRESS_URL = "/after/receiveaddress/setisdefault";

    public static final String DELETE_RECEIVE_ADDRESS_URL = "/after/receiveaddress/deletereceiveaddress";

    public static final String PRODUCT_LOG_URL = "/after/order/productlog";

    public static final String TO_PAY_ALL_URL = "/after/order/topayall";

    public static final String SELLER_LIST_URL = "/after/seller/seller-list";

    public static final String SELLER_DETAILED_INFO_ACT_PRO_LIST_URL = "/after/seller/seller-detailed-info-act-pro-list";

    public static final String ACT_PRO_LIST_URL = "/after/seller/act-pro-list";

    public static final String DIRECT_PRODUCT_STORE_SPEC_LIST_URL = "/view/directstore/directproduct-store-spec-list";

    public static final String GET_CODE_TO_MODIFY_MOBILE_OR_EMAIL_URL = "/after/buyer/get-code-to-modify-mobile-or-email";

    public static final String CHECK_CODE_TO_MODIFY_MOBILE_OR_EMAIL_URL = "/after/buyer/check-code-to-modify-mobile-or-email";

    public static final String MODIFY_MOBILE_OR_EMAIL_URL = "/after/buyer/modify-mobile-or-email";

    public static final String GET_CODE_TO_BINDING_MOBILE_OR_EMAIL_URL = "/after/buyer/get-code-to-binding-mobile-or-email";

    public static final String BINDING_MOBILE_OR_EMAIL_URL = "/after/buyer/binding-mobile-or-email";
    
    public static final String APPLY_BACK_DEPOSIT_PAGE_URL = "/after/applyforbackdeposit/apply-back-deposit-page";
    
    public static final String APPLY_BACK_DEPOSIT_URL = "/after/applyforbackdeposit/apply-back-deposit";
    
    public static final String SUBMIT_ORDER_FINAL_URL = "/after/order/submitorderfinal";
    
    public static final String TO_PAY_PRODUCT_ALL_URL = "/after/order/topayproductall";
    
    public static final String SUBMIT_ORDER_PAY_URL = "/after/order/submitorderpay";
    
    public static final String ORDER_PAY_PARAM_URL = "/after/order/orderpayparam";
    
    public static final String CANCEL_BACK_MONEY_URL = "/after/order/cancelbackmoney";

    /**
     * Set by init from the base_url string resource and read by imageUrl to decide whether size
     * suffixes apply. It must be non-null before imageUrl builds a relative path, because imageUrl
     * calls indexOf on it.
     */
    public static String baseUrl;

    /**
     * Loaded by init from preferences under AppKeys.IMG_BASE_PATH_KEY. imageUrl uses it as the
     * prefix of every relative image path, so its value at call time decides where each built
     * address points.
     */
    public static String IMG_BASE_PATH;
    
    /**
     * Loaded by init from preferences under AppKeys.UPLOAD_IMG_BASE_PATH_KEY; nothing in this
     * class reads it after loading.
     */
    public static String UPLOAD_IMG_BASE_PATH;
    
    public static final String CANCEL_ORDER_BY_WAIT_PAY_DEPOSIT_URL = "/after/order/cancelorderbywaitpaydeposit";
    
    public static final String SEND_IM_MSG_PUSHING_URL = "/after/msgpushing/sendim";
    
    public static final String SEND_IM_URL = "/after/im/sendim";
    
    public static final String DIRECT_PRODUCT_TO_SHOUYINTAI_URL = "/view/directproduct/toshouyintai";

    public static final String DEL_MSG_LOG_BY_ID_URL = "/after/msgpushlog/delmsglogbyid";

    public static final String DEL_MSG_LOG_BY_TYPE_URL = "/after/msgpushlog/delmsglogbytype";

    public static final String CHECK_PAY_SECRITE_URL = "/after/buyer/chechpaysecrite";

    public static final String PRODUCT_SHARE_URL = "/after/buyer/product-share";

    public static final String REMIND_SELLER_TO_SEND_GOOD_URL = "/after/order/remindsellertosendgood";

    public static final String ORDER_DETAIL_URL = "/after/order/orderdetail";

    public static final String CONSTANTS_URL = "/view/common/constants";

    public static final String WAIT_RECEIVE_RED_PACKET_COUPON_LIST_URL = "/after/redpacketcoupon/getwaitreceive-redpacketcouponlist";

    public static final String NOT_USE_RED_PACKET_COUPON_LIST_URL = "/after/redpacketcoupon/getnotuse-redpacketcouponlist";

    public static final String DELETE_RED_PACKET_COUPON_URL = "/after/redpacketcoupon/delete-redpacketcoupon";

    public static final String GET_RED_PACKET_COUPON_URL = "/after/redpacketcoupon/get-redpacketcoupon";

    /**
     * Guard for init: the three values are loaded only while this is false. It is public, so code
     * elsewhere can read or change it.
     */
    public static boolean initialized = false;

    /**
     * Each value is read from its source at the moment init runs, so a preference written later
     * under IMG_BASE_PATH_KEY or UPLOAD_IMG_BASE_PATH_KEY is not seen until init loads again. The
     * context is used only for these three reads and is not kept.
     */
    public static void init(Context context){
        if(!initialized){
            baseUrl = context.getString(R.string.base_url);
            IMG_BASE_PATH = PrefsUtil.getString(context, AppKeys.IMG_BASE_PATH_KEY);
            UPLOAD_IMG_BASE_PATH = PrefsUtil.getString(context, AppKeys.UPLOAD_IMG_BASE_PATH_KEY);
        }
    }

    /**
     * Builds the address for an image. Null or empty input gives null, and input already holding
     * an http or https scheme comes back unchanged. Anything else becomes IMG_BASE_PATH, a slash
     * and the path, possibly followed by a size suffix chosen by size from the
     * ImageConfig.SIZE_TYPE_ constants.
     */
    public static String imageUrl(String imgPath, int size){
        // Callers must handle a null result, which comes back for both a null and an empty string.
        if(imgPath == null || (imgPath != null && imgPath.length() == 0)){
            return null;
        }else{
            // The scheme is matched anywhere in the string, not only at its start, and such input
            // skips both the suffix step and the log line.
            if(imgPath != null && (imgPath.indexOf("http://") >= 0 || imgPath.indexOf("https://") >= 0)){
                return imgPath;
            }else{
                // Example: with IMG_BASE_PATH "B", imgPath "p/1.jpg" and size SIZE_TYPE_2 on a
                // matching baseUrl, the result is "B/p/1.jpg" followed by SUFFIX_666_396; on a
                // non-matching baseUrl it is just "B/p/1.jpg". A leading slash in imgPath is kept,
                // which gives a double slash.
                StringBuilder sb = new StringBuilder(IMG_BASE_PATH);
                sb.append("/").append(imgPath);
                // size suffixes are only appended for this image host
                if(baseUrl.indexOf("mall.example") > 0){
                    // SIZE_TYPE_1 and SIZE_TYPE_4 append identical strings. Any size outside 1 to
                    // 4, such as 0, appends nothing and leaves the plain path.
                    switch (size){
                        case ImageConfig.SIZE_TYPE_1:
                            sb.append(ImageConfig.SUFFIX_640_233);
                            break;
                        case ImageConfig.SIZE_TYPE_2:
                            sb.append(ImageConfig.SUFFIX_666_396);
                            break;
                        case ImageConfig.SIZE_TYPE_3:
                            sb.append(ImageConfig.SUFFIX_720_432);
                            break;
                        case ImageConfig.SIZE_TYPE_4:
                            sb.append(ImageConfig.SUFFIX_640_233_ALT);
                            break;
                        default:
                            break;
                    }
                }
                // Each composed address is written to the verbose log before it is returned; the
                // builder is turned into a string twice, once for the log and once for the result.
                Logger.verbose(TAG, sb.toString());
                return sb.toString();
            }
        }
    }
}
