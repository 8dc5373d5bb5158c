/*
 * Enumerates three modify states as constants: None, Move and Grow.
 */
package com.weldavio.zxht.widget.cropimage;

public enum ModifyMode {
    None, Move, Grow
}
