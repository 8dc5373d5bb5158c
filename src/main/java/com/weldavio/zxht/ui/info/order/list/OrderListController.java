/*
 * Drives a paged order list in an XListView. loadPage sets the page and requests it from OrderApi
 * at five orders per page, and OrderListCallback writes the result back into orders, page and the
 * adapter. The first loadPage also creates the adapter and wires the list listener, item clicks
 * and empty view, with pulling off until page 1 returns rows. clearOrders empties the list and
 * turns pulling off again.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.weldavio.zxht.ui.info.order.OrderApi;
import com.weldavio.zxht.ui.info.order.OrderItem;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.util.List;

public class OrderListController {
	private int pageType = -1;
	int page = 1;
	private final int pageSize = 5;		// 每页数据条数
	
	List<OrderItem> orders;
	Context context;
	OrderListAdapter adapter;
	XListView listView;
	private IXListViewListener listViewListener;
	private ImageView emptyView;
	
	public OrderListController(int type, int page, XListView listView, IXListViewListener lvListener, Context context, ImageView emptyView) {
		super();
		this.pageType = type;
		this.page = page;
		this.listView = listView;
		this.context = context;
		this.listViewListener = lvListener;
		this.emptyView = emptyView;
	}

	private AdapterView.OnItemClickListener itemClickListener = new OrderListItemClickListener(this);
	
	public void loadPage(int p) {
		this.page = p;
		if (adapter == null) {
			listView.setPullLoadEnable(false);
			listView.setPullRefreshEnable(false);
			listView.setXListViewListener(listViewListener);
			adapter = new OrderListAdapter(context);
			listView.setAdapter(adapter);
			requestOrders();
			listView.setOnItemClickListener(itemClickListener);
			listView.setEmptyView(emptyView);
		} else 
			requestOrders();
	}
	
	/**
	 * Given to the adapter with each data set, so a row action can re-request the current page.
	 */
	OrderListAdapter.RefreshCallback loadListener = new OrderListRefreshListener(this);
	
	final void requestOrders() {
		OrderApi.getInstance().loadProductLog(context, pageType, page, pageSize, new OrderListCallback(this));
	}
	
	public int getPage() {
		return page;
	}
	
	/**
	 * 判断解析出来的order对象是否重复,
	 */
	public boolean isSameAsFirst(List<OrderItem> newData){
	  OrderItem orderFirstNew = newData.get(0);
	  long idFirstNew = orderFirstNew.orderId;
	  
	  // Compares against the row where newData would start if it were the list's tail: 12 rows
	  // held and 5 new gives index 7. newData must be non-empty, and orders must hold at least as
	  // many rows.
	  int idx = orders.size() - newData.size();
	  OrderItem orderFirst = orders.get(idx);
	  long idFirst = orderFirst.orderId;
    
	  return idFirst == idFirstNew;
	}
	
	/**
	 * 清空数据
	 */
	final void clearOrders() {
		if (orders != null) {
			orders.clear();
		}
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
		
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}
}
