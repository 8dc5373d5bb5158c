package com.weldavio.zxht.account;

/**
 * Fields read from the top level of a login, third-party login or bind response.
 */
public class AccountEntity
{
	//用户ID
	public int buyerId;
	public String random;
	//用户账号
	public String account;
	//用户头像
	public String headPortrait;
	//用户昵称
	public String nick;
	//地址
	public String address;
	//是否已完善信息
	public int isPerfectInfo;
	//生日
	public String birthday;
	
}
