package com.weldavio.zxht.model;

import com.weldavio.zxht.account.AccountEntity;

/**
 * The buyer read from a login, register or bind reply: the AccountEntity fields (buyerId, random,
 * account, headPortrait, nick, address, isPerfectInfo, birthday).
 */
public class BuyerData extends AccountEntity {
}
