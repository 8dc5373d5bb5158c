package com.weldavio.zxht.ui.msg;

/**
 * 消息
 */
public class MessageEntity {

	/**
	 * 消息id
	 */
	public long id;
	/**
	 * 消息类型
	 */
	public int messageType;
	/**
	 * 接受方id
	 */
	public long buyerId;
	/**
	 * 发送时间
	 */
	public String time;
	/**
	 * 接受消息内容描述
	 */
	public String info;

}
