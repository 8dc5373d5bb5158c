/*
 * Implementers supply the regular expression that a field's value must match.
 */
package org.valdevan.pattern;

/**
 * 字段格式规则，getRegex返回字段值须匹配的正则表达式
 */
public interface FieldRule {
	String getRegex();
}
