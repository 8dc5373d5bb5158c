/*
 * Data holder for one named specification group and its list of GoodsSpecItem values.
 */
package com.weldavio.zxht.ui.shopping;

import java.util.List;

public class GoodsSpecGroup {


	public String description;
	public long id;
	public String name;
	public List<GoodsSpecItem> specs;

}
