/*
 * A specification group holding a type, the chosen value, a sort key and its selectable items.
 */
package com.weldavio.zxht.ui.shopping;

import java.util.List;

public class SpecificationEntity {

	public String type;
	
	public String valueChoose;
	
	public long sort;
	
	public List<SpecificationItemEntity> value;
	
}
