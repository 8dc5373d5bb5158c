/*
 * In-memory, process-wide holder for two want-to-buy lists: the active requests and the history.
 * The single instance is created lazily under a lock. The refresh methods replace a list's
 * contents in place, so a list already handed out by a getter shows the new items. A null argument
 * leaves the stored data as it was.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.content.Context;

import com.weldavio.zxht.ui.base.ObservableAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WanttobuyDataStorage extends ObservableAdapter {
	private List<WanttobuyEntity> wanttobuyList = new ArrayList<WanttobuyEntity>(1);
	private List<WanttobuyEntity> wanttobuyHistoryList = new ArrayList<WanttobuyEntity>(1);
	private Context mContext;
	/**
	 * Lazily created in newInstance; the context passed on the first call is the one kept.
	 */
	private static WanttobuyDataStorage storage;
	private static Object syncObj = new Object();
	
	private WanttobuyDataStorage(Context context) {
		mContext = context;
	}

	public static WanttobuyDataStorage newInstance(Context context) {
		// Locking on syncObj stops two threads that call at the same time from each building an
		// instance.
		synchronized (syncObj) {
			if (storage == null) {
				storage = new WanttobuyDataStorage(context);
			}
			return storage;
		}
	}

	/**
	 * For example, refreshing [a,b] with [c] leaves the same list object holding [c], while
	 * refreshing with null keeps [a,b].
	 */
	public void refreshData(List<WanttobuyEntity> newDatas) {
		if (newDatas!=null) {
			if (wanttobuyList != null) {
				wanttobuyList.clear();
				wanttobuyList.addAll(newDatas);
			}else{
				wanttobuyList = new ArrayList<WanttobuyEntity>(1);
			}
		}
	}
	
	public boolean isWanttobuyEmpty() {
		return wanttobuyList == null || wanttobuyList.isEmpty();
	}
	
	public void refreshHistoryData(List<WanttobuyEntity> newDatas) {
		if (newDatas!=null) {
			if (wanttobuyHistoryList != null) {
				wanttobuyHistoryList.clear();
				wanttobuyHistoryList.addAll(newDatas);
			}else{
				wanttobuyHistoryList = new ArrayList<WanttobuyEntity>(1);
			}
		}
	}
	
	/**
	 * 返回当前保存的正在求购数据集合
	 * @return
	 */
	public List<WanttobuyEntity> getWanttobuyDataList() {
		// The live list is returned rather than a copy, so changes made by callers alter the
		// stored data.
		return (wanttobuyList == null ? Collections
				.<WanttobuyEntity> emptyList() : wanttobuyList);
	}
	
	/**
	 * 返回当前保存的历史求购数据集合
	 * @return
	 */
	public List<WanttobuyEntity> getWanttobuyHistoryDataList() {
		return (wanttobuyHistoryList == null ? Collections
				.<WanttobuyEntity> emptyList() : wanttobuyHistoryList);
	}

	public void clear() {
		if (wanttobuyList != null) {
			wanttobuyList.clear();
		}
	}
	
	public void clearHistory() {
		if (wanttobuyHistoryList != null) {
			wanttobuyHistoryList.clear();
		}
	}
}
