/*
 * Holds one refund reason parsed from a server reply: its id, describer and note.
 */
package com.weldavio.zxht.ui.info.order;

public class RefundReason {
    public long reasonId;
    public String describer;
    public String note ;
}
