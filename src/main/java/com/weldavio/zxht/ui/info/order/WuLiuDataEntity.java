package com.weldavio.zxht.ui.info.order;

/**
 * One tracking entry, as the logistics screen read it before it took TraceNode: date and time
 * joined with a space are parsed together.
 */
public class WuLiuDataEntity {
		public String time;
		public String date;
		public String context;
	}
