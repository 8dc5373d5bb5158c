/*
 * Holds one label and its value as two public strings.
 */
package com.weldavio.zxht.ui.info.collect;

public class LabelValue {
    public String label;
    public String value;
}
