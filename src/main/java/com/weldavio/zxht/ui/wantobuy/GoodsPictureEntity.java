package com.weldavio.zxht.ui.wantobuy;

/**
 * Record for one goods picture; the adapters read these as plain public fields.
 */
public class GoodsPictureEntity {
	public long id;//编号
    public String address;//图片地址
    public String name;//名称
    
    public String createUser;//	创建人
    public String createdIp;//创建IP
}
