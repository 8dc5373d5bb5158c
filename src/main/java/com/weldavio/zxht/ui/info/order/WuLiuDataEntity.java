package com.weldavio.zxht.ui.info.order;

/**
 * One tracking entry. ShowWuliuActivity joins date and time with a space and parses them together.
 */
public class WuLiuDataEntity {
		public String time;
		public String date;
		public String context;
	}
