/*
 * Maps one chat message to a row of the ORMLite table t_chatroom_buyer. The string constants hold
 * the column names, so queries can name columns without repeating literals. The nested ChatType
 * values are written into both contentType and isseller.
 */
package com.weldavio.zxht.ui.msg;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "t_chatroom_buyer")
public class ChatEntity implements Serializable {

	private static final long serialVersionUID = -4693350597589389816L;

	public final static String ID = "id";
	public final static String CONTENT = "content";
	public final static String CONTENT_TYPE = "content_type";
	public final static String MSG_ID = "msg_id";
	public final static String TIMESTAMP = "timestamp";
	public final static String IS_SELLER = "is_seller";
	public final static String SENDER_NAME = "sender_name";
	public final static String REPLIER_ID = "replier_id";
	public final static String SELLER_ID = "seller_id";

	/**
	 * Generated by the database on insert, so a new entity passed to saveOrUpdate needs no id set.
	 */
	@DatabaseField(generatedId = true, columnName = ID)
	public int id;

	@DatabaseField(columnName = CONTENT)
	public String content;

	@DatabaseField(columnName = CONTENT_TYPE)
	public int contentType;

	@DatabaseField(columnName = TIMESTAMP)
	public long timestamp;

	/**
	 * Stored as an int rather than a boolean; sendMessage in the chat screen always writes
	 * ChatType.TYPE_FIRST here.
	 */
	@DatabaseField(columnName = IS_SELLER)
	public int isseller;

	@DatabaseField(columnName = SENDER_NAME)
	public String senderName;

	@DatabaseField(columnName = REPLIER_ID)
	public String replierId;

	@DatabaseField(columnName = SELLER_ID)
	public String sellerId;

	/**
	 * Used as a shared pair of int codes: 0 and 1.
	 */
	public class ChatType {
		public final static int TYPE_FIRST = 0;
		public final static int TYPE_SECOND = 1;
	}

}
