/*
 * Holds one brand choice: the name shown in the form and its numeric id.
 */
package com.weldavio.zxht.ui.wantobuy;

public class BrandInfo {
    public String brandName;
    public long brandId;
}
