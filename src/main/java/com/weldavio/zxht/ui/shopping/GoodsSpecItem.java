/*
 * Data holder for one specification value, paired with an int position.
 */
package com.weldavio.zxht.ui.shopping;

public class GoodsSpecItem {


	public int position;
	public String value;

}
