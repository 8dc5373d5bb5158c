/*
 * Maps one inbox summary row to the ORMLite table t_message_info. The chat screen creates or
 * updates these rows for its conversation, and the inbox fragment lists them and picks a layout
 * from msgType.
 */
package com.weldavio.zxht.ui.msg;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "t_message_info")
public class MessageInfoEntity implements Serializable {

	private static final long serialVersionUID = -4493760647622087435L;

	@DatabaseField(generatedId = true, columnName = "id")
	public int id;

	/**
	 * For rows created by the chat screen, this is filled from System.currentTimeMillis().
	 */
	@DatabaseField(columnName = "msg_id")
	public long msg_id;

	@DatabaseField(columnName = "senderId")
	public long senderId;

	@DatabaseField(columnName = "senderName")
	public String senderName;

	@DatabaseField(columnName = "senderHead")
	public String senderHead;

	@DatabaseField(columnName = "msgTitle")
	public String msgTitle;

	/**
	 * Holds one of the MsgFragment TYPE_ strings, which decides the row's title, avatar and the
	 * screen it opens.
	 */
	@DatabaseField(columnName = "msgType")
	public String msgType;

	@DatabaseField(columnName = "msgNum")
	public long msgNum;

	@DatabaseField(columnName = "user_id")
	public long userId;

	/**
	 * Formatted strings; the inbox shows them joined as "date time" only when both are non-empty.
	 */
	@DatabaseField(columnName = "date")
	public String date;

	@DatabaseField(columnName = "time")
	public String time;

	@DatabaseField(columnName = "content")
	public String content;

	@DatabaseField(columnName = "pushKey")
	public String pushKey;

}
