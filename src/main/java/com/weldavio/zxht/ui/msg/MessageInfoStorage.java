/*
 * Lazily creates one shared store that passes message-info reads, saves and per-buyer clears
 * through to MsgInfoService. The first context given to newInstance is kept for all later calls.
 * refreshData saves each entry in list order and ignores a null list.
 */
package com.weldavio.zxht.ui.msg;

import android.content.Context;

import com.weldavio.zxht.ui.base.DataManager;
import com.weldavio.zxht.ui.sqlite.service.MsgInfoService;

import java.util.List;

public class MessageInfoStorage extends DataManager {
	private static MessageInfoStorage storage;
	private static Object syncObj = new Object();
	private Context context;

	private MessageInfoStorage(Context context) {
		this.context = context;
	}

	/**
	 * Creation is guarded by syncObj, so concurrent first calls still build only one instance;
	 * later context arguments are ignored.
	 */
	public static MessageInfoStorage newInstance(Context context) {
		synchronized (syncObj) {
			if (storage == null) {
				storage = new MessageInfoStorage(context);
			}
			return storage;
		}
	}

	public List<MessageInfoEntity> findAll() {
		return MsgInfoService.getInstance(context).findAll();
	}

	public void refreshData(List<MessageInfoEntity> data) {
		if (data != null) {
			for (MessageInfoEntity item : data) {
				MsgInfoService.getInstance(context).saveOrUpdate(item);
			}
		}
	}

	/**
	 * 根据买家id清除所有信息
	 * 
	 * @param buyerId
	 */
	public void clear(long buyerId) {
		MsgInfoService.getInstance(context).clear(buyerId);
	}
}
