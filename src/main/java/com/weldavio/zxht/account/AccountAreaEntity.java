/*
 * Holds one area from the area-list reply: its id and name.
 */
package com.weldavio.zxht.account;

public class AccountAreaEntity 
{
	//编号
	public int id;
	//名称
	public String name;
}
