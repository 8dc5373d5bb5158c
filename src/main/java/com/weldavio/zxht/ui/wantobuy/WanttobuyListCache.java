/*
 * Process-wide cache of two request lists, the user's own list and the history, shared by the
 * history screen and its listeners. Setters copy the given entries into the cache's own lists,
 * getters hand out those live lists, and the clear methods empty one or both.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.content.Context;

import com.weldavio.zxht.ui.base.ObservableAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WanttobuyListCache extends ObservableAdapter {
	private List<WanttobuyInfo> myList = new ArrayList<WanttobuyInfo>(1);
	private List<WanttobuyInfo> historyList = new ArrayList<WanttobuyInfo>(1);
	/**
	 * Kept from the first getInstance call, and contexts passed later are ignored. The callers
	 * shown here pass the application context.
	 */
	private Context context;
	
	private static WanttobuyListCache instance;
	private static Object lock = new Object();
	
	private WanttobuyListCache(Context context) {
		this.context = context;
	}
	
	public static WanttobuyListCache getInstance(Context context) {
		// Creation happens under a lock, so concurrent first calls still build a single instance.
		synchronized (lock) {
			if(instance == null) {
				instance = new WanttobuyListCache(context);
			}
			
			return instance;
		}
	}
	
	/**
	 * A null list is ignored and leaves the cache as it was. Otherwise the contents are replaced
	 * by a copy, so later changes to the caller's list do not reach the cache.
	 */
	public void setMyList(List<WanttobuyInfo> list) {
		if (list != null) {
			if(myList == null) {
				myList = new ArrayList<WanttobuyInfo>(1);
			} else {
				myList.clear();
				myList.addAll(list);
			}
		}
	}
	
	public boolean isMyListEmpty() {
		return myList == null || myList.isEmpty();
	}
	
	public void setHistoryList(List<WanttobuyInfo> list) {
		if (list != null) {
			if(historyList == null) {
				historyList = new ArrayList<WanttobuyInfo>(1);
			} else {
				historyList.clear();
				historyList.addAll(list);
			}
		}
	}
	
	/**
	 * Returns the cache's own list, not a copy, so callers that index it by position always see
	 * the latest set.
	 */
	public List<WanttobuyInfo> getMyList() {
		return myList == null ? Collections.<WanttobuyInfo> emptyList() : myList;
	}
	
	public List<WanttobuyInfo> getHistoryList() {
		return historyList == null ? Collections.<WanttobuyInfo> emptyList() : historyList;
	}
	
	public void clearAll()
	{
		if(myList != null) {
			myList.clear();
		}

		if(historyList != null) {
			historyList.clear();
		}
	}
	
	public void clearHistory()
	{
		if(historyList != null) {
			historyList.clear();
		}
	}
}
