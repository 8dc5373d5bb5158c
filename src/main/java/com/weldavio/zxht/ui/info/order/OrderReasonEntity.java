/*
 * Holds one reason entry: a numeric id, its describer text and a note.
 */
package com.weldavio.zxht.ui.info.order;

public class OrderReasonEntity {

    public long id;
    public String describer;
    public String note;
}
