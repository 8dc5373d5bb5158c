/*
 * Data holder for a chosen product: its item id, name, unit and amount.
 */
package com.weldavio.zxht.ui.wantobuy;

public class ProductRecord {
    public long itemId;
    public String itemName;
    public String unit;
    public long amount;
}
