/*
 * Maps the buyer profile to rows of the t_info_buyer table through ORMLite annotations. Each
 * public field is one column, and id is generated by the database. convertor builds an entity from
 * a BuyerData by copying six fields.
 */
package com.weldavio.zxht.ui.info;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.weldavio.zxht.model.BuyerData;

import java.io.Serializable;

/**
 * t_info_buyer表，保存用户资料
 */
@DatabaseTable(tableName = "t_info_buyer")
public class InfoBuyerEntity implements Serializable {

	private static final long serialVersionUID = -6883162267848733080L;

	/**
	 * id
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	public int id;

	/**
	 * buyer_id买家id
	 */
	@DatabaseField(columnName = "buyer_id")
	public long buyer_id;

	/**
	 * random号
	 */
	@DatabaseField(columnName = "random")
	public String random;

	/**
	 * nick昵称
	 */
	@DatabaseField(columnName = "nick")
	public String nick;

	/** 等级 */
	@DatabaseField(columnName = "levelName")
	public String levelName;
	/**
	 * A separate column from logo; InfoFragment uses it for the background image.
	 */
	@DatabaseField(columnName = "logoImg")
	public String logoImg;
	/**
	 * Stored as a double; InfoFragment formats it with two decimals for display.
	 */
	@DatabaseField(columnName = "leftMoney")
	public double leftMoney;
	/**
	 * account
	 */
	@DatabaseField(columnName = "account")
	public String account;



	@DatabaseField(columnName = "gender")
	public int gender;
	
	/**
	 * head
	 */
	@DatabaseField(columnName = "logo")
	public String headPortrait;
	/**
	 * mobile手机号
	 */
	@DatabaseField(columnName = "mobile")
	public String mobile;
	/**
	 * address地址
	 */
	@DatabaseField(columnName = "address")
	public String address;
	/**
	 * email邮箱
	 */
	@DatabaseField(columnName = "email")
	public String email;

	/**
	 * birthday生日
	 */
	@DatabaseField(columnName = "birthday")
	public long birthday;
	

	

	/**
	 * store
	 */
	@DatabaseField(columnName = "store")
	public int store;
	
	/**成长值*/
	@DatabaseField(columnName = "grow_value")
	public int grow_value;
	
	
	
	/**
	 * Copies address, buyerId, nick, account, random and headPortrait (stored in the column logo).
	 * Every other field, id included, keeps its Java default of 0, 0.0 or null. A null buyerData
	 * throws a NullPointerException.
	 */
	public static InfoBuyerEntity convertor(BuyerData buyerData) {
		InfoBuyerEntity result = new InfoBuyerEntity();

		//setting the address, ID, nickname to saved buyer information
		result.address = buyerData.address;
		result.buyer_id = buyerData.buyerId;
		result.nick = buyerData.nick;
		result.account = buyerData.account;
		result.random = buyerData.random;
		result.headPortrait = buyerData.headPortrait;
		return result;
	}
}
