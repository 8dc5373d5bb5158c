/*
 * Pairs each enum constant with a fixed int code and turns a code back into its constant by a
 * linear search over values(); MOBILE_EXCEPTION is the fallback.
 */
package com.weldavio.zxht.ui.info.order.list;

public enum OrderCodeType {
    MOBILE_EXCEPTION(-1),
    MOBILE_0(0),
    MOBILE_1(1),
    MOBILE_3(3),
    MOBILE_5(5),
    MOBILE_7(7),
    MOBILE_9(9),
    MOBILE_11(11),
    MOBILE_13(13),
    MOBILE_15(15),
    MOBILE_19(19),
    MOBILE_21(21),
    MOBILE_23(23),
    MOBILE_25(25),
    MOBILE_27(27),
    MOBILE_29(29),
    MOBILE_30(30),
    MOBILE_31(31),
    MOBILE_33(33),
    MOBILE_41(41),
    MOBILE_45(45),
    MOBILE_47(47),
    MOBILE_49(49),
    MOBILE_55(55);

    private int code;

    OrderCodeType(int code) {
        this.code = code;
    }

    int getCode() {
        return this.code;
    }

    /**
     * Returns the type with the given code, or MOBILE_EXCEPTION for non-positive or unknown codes.
     */
    public static OrderCodeType fromCode(int i) throws RuntimeException {
        // Zero and negative codes stop here, so fromCode(0) returns MOBILE_EXCEPTION, never
        // MOBILE_0.
        if (i <= 0) {
            return OrderCodeType.MOBILE_EXCEPTION;
        }
        OrderCodeType[] vs = values();
        for (int j = 0; j < vs.length; j++) {
            if (vs[j].getCode() == i) {
                return vs[j];
            }
        }
        // Reached when no code matches, for example fromCode(2) or fromCode(100).
        return MOBILE_EXCEPTION;
    }
}
