/*
 * Plain data holder pairing a brand's numeric id with its name.
 */
package com.weldavio.zxht.ui.wantobuy;

public class GoodsBrandsEntity {
	public long id;//		编号
    public String name;//	名称
}
