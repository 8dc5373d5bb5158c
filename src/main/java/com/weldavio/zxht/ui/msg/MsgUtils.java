/*
 * Parses one incoming chat payload into a ChatEntity stamped with the local receive time. It
 * returns null when the JSON is malformed or any required field is absent.
 */
package com.weldavio.zxht.ui.msg;

import com.weldavio.zxht.log.Logger;

import org.json.JSONObject;

public class MsgUtils {
	
	private static final String TAG = "MsgUtils";
	
	public static ChatEntity parse(String data){
		ChatEntity items =null;
		try {
			Logger.verbose(TAG, data);
			JSONObject obj = new JSONObject(data);
			items = new ChatEntity();
			// The timestamp is the device clock at parse time, not a value from the payload.
			items.timestamp = System.currentTimeMillis();
			items.content  = obj.getString("content");
			items.contentType = obj.getInt("conentType");
			items.sellerId = obj.getString("senderId");
			items.senderName =obj.getString("senderName");
			// senderType fills isseller, which ChatMessageAdapter compares with 0 to choose the
			// row layout and avatar.
			items.isseller =obj.getInt("senderType");
		} catch (Exception e) {
			Logger.verbose(TAG, e+"");
			items = null;
		}
		return items;
	}
	
}
