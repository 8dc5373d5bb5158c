package com.weldavio.zxht.ui.info.order.list;

/**
 * Maps selected OrderCodeType constants to dense case numbers from 1 to 21, indexed by each
 * constant's ordinal(), so an int lookup can stand in for the enum as a switch case label. The
 * array is filled once in the static initializer when the class first loads. Constants not listed
 * here (MOBILE_EXCEPTION, MOBILE_0 and MOBILE_13) keep the default 0, which matches no case
 * number.
 */
class OrderCodeSwitchMap {

  /**
   * The length is the enum's constant count, 24 at present, so every ordinal is a valid index.
   */
  static final int[] $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType =
      new int[OrderCodeType.values().length];

  static {
    // Each assignment has its own try, so if one constant is missing at run time, the
    // NoSuchFieldError from that line leaves the other entries filled.
    try {
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_1.ordinal()] =
          1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_3.ordinal()] =
          2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_5.ordinal()] =
          3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_15.ordinal()] =
          4;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_19.ordinal()] =
          5;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_21.ordinal()] =
          6;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_23.ordinal()] =
          7;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      // Case numbers follow this listing order, not codes or ordinals: MOBILE_7 gets 8 here
      // although its code is 7.
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_7.ordinal()] =
          8;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_25.ordinal()] =
          9;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_27.ordinal()] =
          10;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      // Likewise MOBILE_9 gets 11, because it is listed after MOBILE_27.
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_9.ordinal()] =
          11;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_33.ordinal()] =
          12;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_11.ordinal()] =
          13;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_29.ordinal()] =
          14;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_30.ordinal()] =
          15;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_31.ordinal()] =
          16;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_41.ordinal()] =
          17;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_45.ordinal()] =
          18;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_47.ordinal()] =
          19;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_49.ordinal()] =
          20;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      // This last entry gives MOBILE_55 case 21, the highest number in the map.
      $SwitchMap$com$weldavio$zxht$ui$info$order$list$OrderCodeType[OrderCodeType.MOBILE_55.ordinal()] =
          21;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
