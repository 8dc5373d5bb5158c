/*
 * One selectable specification option, pairing an integer id with a data string.
 */
package com.weldavio.zxht.ui.shopping;

public class SpecificationItemEntity {

	public int id;
	
	public String data;
	
}
