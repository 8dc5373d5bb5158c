package com.weldavio.zxht.ui.info.order;

/**
 * @Description: 物流轨迹
 */

public class TraceNode {
	public String place;
	/**
	 * ElapsedTimeHandler appends this to date after a space before parsing.
	 */
	public String time; // hh:mm:ss
	public String date; // yyyy-MM-dd
}
