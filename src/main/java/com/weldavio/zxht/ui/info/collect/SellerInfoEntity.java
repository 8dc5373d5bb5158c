/*
 * One seller as returned by getSellerList; InfoSearchActivity shows these fields in its rows, and
 * id is what row clicks and the repeat check use.
 */
package com.weldavio.zxht.ui.info.collect;

public class SellerInfoEntity {
	public long id;
	public String nick;
	public long fanCount;
	public String latestActivityTime;
	public String headPortrait;
	public String country;
	public String level; 
	public long directActivityCount;
	public long directProductCount;
	public int isAttention; // 是否关注
	public String latestActivityType; // 最新活动类型
}
