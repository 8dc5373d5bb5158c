/*
 * A form-type check, usually implemented by an enum whose getName returns that type's regular
 * expression.
 */
package org.valdevan.zend;

/**
 * 表单类型判断，通常由枚举实现，getName返回该类型的正则表达式
 */
public interface ZendEnum {
	String getName();
}
