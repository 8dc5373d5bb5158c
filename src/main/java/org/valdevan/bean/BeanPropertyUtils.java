/*
 * Sets a public field, inherited ones included, by name via reflection. A value of another type is
 * converted from its text with the field type's static valueOf(String); setBeanProperty is the
 * entry point for plain text.
 */
package org.valdevan.bean;

import java.lang.reflect.Field;

import org.apache.commons.lang.ClassUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.reflect.FieldUtils;
import org.apache.commons.lang.reflect.MethodUtils;

/**
 * 按名称给对象的public字段赋值
 */
public class BeanPropertyUtils {
	private BeanPropertyUtils() {
	}

	/**
	 * 给public字段（含继承的）赋值，值类型不符时按字段类型的valueOf(String)转换。
	 * 没有该字段时忽略；空白值不赋给基本类型字段；转换失败只打印异常
	 */
	public static void setProperty(Object bean, String name, Object value) {
		Field field = FieldUtils.getField(bean.getClass(), name);
		if (field == null) {
			return;
		}
		// Boxing the type lets isInstance accept an Integer for an int field.
		Class<?> type = ClassUtils.primitiveToWrapper(field.getType());
		try {
			if (value != null && !type.isInstance(value)) {
				String text = value.toString();
				// Blank text such as " " becomes null for non-String fields; a String field keeps
				// it as it is.
				if (type != String.class && StringUtils.isBlank(text)) {
					value = null;
				} else {
					// For example "12" into an int field calls Integer.valueOf("12").
					value = type == String.class ? text : MethodUtils
							.invokeStaticMethod(type, "valueOf", text);
				}
			}
			// A null is never written into a primitive field, so such a field keeps its previous
			// value.
			if (value != null || !field.getType().isPrimitive()) {
				field.set(bean, value);
			}
		} catch (Exception e) {
			// A missing valueOf or a NumberFormatException leaves the field unchanged.
			e.printStackTrace();
		}
	}

	/**
	 * 用文本给字段赋值，如XML节点文本
	 */
	public static void setBeanProperty(Object bean, String name, String value) {
		setProperty(bean, name, value);
	}
}
