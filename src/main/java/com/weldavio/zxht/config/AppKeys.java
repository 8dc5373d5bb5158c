/*
 * Gathers the string keys and integer codes shared across the app; the class has no behaviour of
 * its own. Two of the keys, IMG_BASE_PATH_KEY and UPLOAD_IMG_BASE_PATH_KEY, are the preference
 * names ApiConfig.init reads. The integer groups define order status codes, account types, coupon
 * tabs and a few numeric limits.
 */
package com.weldavio.zxht.config;

public class AppKeys {
	
	public static final String ORDER_ID_KEY = "orderId";
	
	public static final String PRODUCT_ID_KEY = "productId";
	
	public static final String ORDER_NUM_KEY = "orderNum";
		
	public static final String DEPOSITS_KEY = "deposits";
	
	public static final String PRODUCT_NUM_KEY = "productNum";
	
	public static final String PRODUCT_IMAGE_KEY = "productImage";
	
	public static final String PRODUCT_NAME_KEY = "productName";
	
	public static final String REFUSE_REASON_KEY = "refuseReason";

	public static final String REFUSE_REASON_URL_KEY = "refuseReasonUrl";

	public static final String ORDER_MOBILE_STATE_KEY = "key_order_mobilestate";

	public static final String ORDER_TYPE_KEY = "key_order_type";

	public static final String ORDER_STATE_KEY = "key_order_orderstate";

	/**
	 * ORDER_STATUS_ALL is 0 and the five specific states follow as 1 to 5, giving one contiguous
	 * range from 0 to 5 with no gaps.
	 */
	public static final int ORDER_STATUS_ALL = 0;

	public static final int ORDER_STATUS_WAIT_PAY = 1;

	public static final int ORDER_STATUS_WAIT_SEND = 2;

	public static final int ORDER_STATUS_WAIT_RECEIVE = 3;

	public static final int ORDER_STATUS_DONE = 4;

	public static final int ORDER_STATUS_CLOSED = 5;

    /**
     * Only two account type codes exist, 0 and 1.
     */
    public static final int ACCOUNT_TYPE_NORMAL = 0;

    public static final int ACCOUNT_TYPE_THIRD = 1;

    public static final String COUPON_TYPE_KEY = "coupon_type";

    public static final String COUPON_TAB_TYPE_KEY = "coupon_tab_type";

    /**
     * Coupon tabs are numbered 0 and 1, with the unused list first.
     */
    public static final int COUPON_TAB_UNUSED = 0;

    public static final int COUPON_TAB_WAIT_RECEIVE = 1;

	/**
	 * One minute as 60 seconds times 1000 milliseconds.
	 */
	public static final long ONE_MINUTE_MS = 60000L;

	/**
	 * Ten digits before the decimal point and two after it, the largest value with cent precision
	 * in that width.
	 */
	public static final double MAX_PRICE = 9999999999.99;

	public static final long MAX_ID_LIMIT = 99L;

	public static final int DEFAULT_PAGE_SIZE = 9;

	public static final int RETRY_COUNT = 3;

    public static final String SHARE_MEDIA_KEY = "key_share_media";

    public static final String THIRD_PART_LOGIN_JSON_KEY = "key_third_part_login_json";

    public static final String THIRD_PART_LOGIN_UID_KEY = "key_third_part_login_uid";

	public static final String SELLER_ID_KEY = "key_seller_id";

	public static final String SELLER_NAME_KEY = "key_seller_name";

	public static final String SELLER_ICON_KEY = "key_seller_icon";

	public static final String SELLER_ENTITY_KEY = "key_seller_entity";

	public static final String IS_LOGIN_KEY = "key_is_login";

	/**
	 * Preference key read by ApiConfig.init to fill ApiConfig.IMG_BASE_PATH; the value stored
	 * under it becomes the prefix of the relative image paths built by ApiConfig.imageUrl.
	 */
	public static final String IMG_BASE_PATH_KEY = "key_img_basepath";

	public static final String UPLOAD_IMG_BASE_PATH_KEY = "key_uploadimg_basepath";

	public static final String HAS_NEW_MSG_KEY = "key_has_new_msg";

	public static final String SAVE_HOMEPAGE_KEY = "key_save_homepage";
	
	public static final String CHANGE_PAY_PWD_KEY = "key_change_pay_pwd";
	
	public static final String ATTENTION_IS_CHANGE_KEY = "attention_ischange";
	
	public static final String BINDING_IS_CHANGE_KEY = "ischange_binding";
	
	public static final String ORDER_IS_CHANGE_KEY = "order_ischange";
	
	public static final String ORDER_CURRENT_PAGE_KEY = "order_current_page";

	public static final String ORDER_TO_CASHIERDESK_KEY = "order_to_cashierdesk";
	
	public static final String ORDER_TO_PAYMENT_KEY = "order_to_payment";

	public static final String ORDER_TO_PAYMENT_FINAL_KEY = "order_to_paymentfinal";
	
	public static final String STATE_KEY = "state";
}
