package com.weldavio.zxht.ui.wantobuy;

public class GoodsTypeEntity {
	public long id;//		编号
    /**
     * Parent type's id, so types can nest under one another.
     */
    public long pid;//		父编号
    public String name;//		名称
    public String describer;//		描述
}
