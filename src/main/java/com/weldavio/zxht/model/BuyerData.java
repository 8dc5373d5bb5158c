package com.weldavio.zxht.model;

import com.weldavio.zxht.account.AccountEntity;

/**
 * The buyer read from a login, register or bind reply: the AccountEntity fields (buyerId, random,
 * account, headPortrait, nick, address, isPerfectInfo, birthday), plus the names some screens read.
 * No reply handler fills those extra fields.
 */
public class BuyerData extends AccountEntity {
	public long id;
	public long userId;
	public int infoState;
	public int infoStatus;
	public int sex;
	public String name;
	public String realName;
}
