/*
 * Maps JSON text onto objects with public fields, onto maps keyed by field specs, or onto lists of
 * strings and ints, using org.json. Each method parses the text itself, optionally descends into a
 * root object, and passes values through nullToEmpty so that JSON nulls and "null" strings become
 * "". A JSONException is printed rather than thrown, so callers get whatever was built before the
 * failure.
 */
package org.valdevan.json;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.valdevan.bean.BeanPropertyUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * JSON工具
 * 
 */
public class JsonUtils {
	private JsonUtils() {
	}

	/**
	 * 
	 * 填充对象
	 * 
	 * @param <T>
	 * @param str
	 * @param bean
	 * @param rootName
	 */
	public static <T> T fillObject(String str, T bean, String rootName) {
		try {
			JSONObject json = new JSONObject(str);
			if (StringUtils.isNotBlank(rootName)) {
				json = json.getJSONObject(rootName);
			}
			// getFields lists only public fields, inherited ones included. Each field name must be
			// a key in json, because json.get throws on a missing key; that stops the loop and
			// returns the bean only partly filled.
			Field[] fields = bean.getClass().getFields();
			for (Field field : fields) {
				BeanPropertyUtils.setProperty(bean, field.getName(),
						nullToEmpty(json.get(field.getName())));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * 
	 * 解析字段
	 * 
	 * @param fields
	 * @param str
	 * @param rootName
	 */
	public static Map<String, Object> parseFields(String[] fields, String str,
			String rootName) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject json = new JSONObject(str);
			if (StringUtils.isNotBlank(rootName)) {
				json = json.getJSONObject(rootName);
			}
			for (String field : fields) {
				// A spec "key@a:x;b:y" looks up key and stores the text after the colon of the
				// relation whose part before the colon equals that value. For {"state":"2"} and
				// "state@1:open;2:closed" the map gets state=closed. With no match the key is left
				// out, and a later match overwrites an earlier one.
				if (StringUtils.indexOf(field, "@") != -1) {
					String keyname = StringUtils.substringBefore(field, "@");
					String[] relations = StringUtils.split(
							StringUtils.substringAfter(field, "@"), ";");
					// "obj.key@..." reads obj as a string and parses it as a nested object. Only
					// the first dot splits, so "a.b.c" looks up "b.c" inside a.
					if (StringUtils.indexOf(keyname, ".") != -1) {
						JSONObject subJson = new JSONObject(
								json.getString(StringUtils.substringBefore(
										keyname, ".")));
						for (String relation : relations) {
							if (StringUtils.substringBefore(relation, ":")
									.equals(subJson.getString(StringUtils
											.substringAfter(keyname, ".")))) {
								map.put(keyname, nullToEmpty(StringUtils
										.substringAfter(relation, ":")));
							}
						}
					} else {
						for (String relation : relations) {
							if (StringUtils.substringBefore(relation, ":")
									.equals(json.getString(keyname))) {
								map.put(keyname, nullToEmpty(StringUtils
										.substringAfter(relation, ":")));
							}
						}
					}

				} else if (StringUtils.indexOf(field, ".") != -1) {
					JSONObject subJson = new JSONObject(
							json.getString(StringUtils.substringBefore(field,
									".")));
					map.put(field, nullToEmpty(subJson.get(StringUtils
							.substringAfter(field, "."))));
				} else {
					map.put(field, nullToEmpty(json.get(field)));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 
	 * 解析数组
	 * 
	 * @param str
	 * @param clazz
	 * @param listname
	 * @param rootname
	 */
	public static <T> List<T> parseList(String str, Class<?> clazz,
			String listname, String rootname) {
		List<T> list = new ArrayList<T>();
		try {
			JSONArray jsonArray = null;
			// When listname is blank, str itself is the array and rootname is ignored. Otherwise
			// the array is taken from listname, after optionally descending into rootname.
			if (StringUtils.isNotBlank(listname)) {
				JSONObject json = new JSONObject(str);
				if (StringUtils.isNotBlank(rootname)) {
					json = json.getJSONObject(rootname);
				}
				jsonArray = json.getJSONArray(listname);
			} else {
				jsonArray = new JSONArray(str);
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = (JSONObject) jsonArray.opt(i);
				Field[] fields = clazz.getFields();
				// Each element gets a fresh instance from clazz's no-arg constructor and is filled
				// as in fillObject. A reflection failure ends the loop and returns the items added
				// so far.
				Object t = clazz.newInstance();
				for (Field field : fields) {
					BeanPropertyUtils.setProperty(t, field.getName(),
							nullToEmpty(json.get(field.getName())));
				}
				list.add((T) t);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * 
	 * 解析数组（按字段）
	 * 
	 * @param str
	 * @param fields
	 * @param listname
	 * @param rootname
	 */
	public static List<Map<String, Object>> parseListFields(String str,
			String[] fields, String listname, String rootname) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try {
			JSONArray jsonArray = null;
			if (StringUtils.isNotBlank(listname)) {
				JSONObject jsonObject = new JSONObject(str);
				if (StringUtils.isNotBlank(rootname)) {
					jsonObject = jsonObject.getJSONObject(rootname);
				}
				jsonArray = jsonObject.getJSONArray(listname);
			} else {
				jsonArray = new JSONArray(str);
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each element is cast to a JSON object, and its map is built by the same spec
				// rules as parseFields.
				JSONObject json = (JSONObject) jsonArray.opt(i);
				Map<String, Object> map = new HashMap<String, Object>();
				for (String field : fields) {
					if (StringUtils.indexOf(field, "@") != -1) {
						String keyname = StringUtils.substringBefore(field,
								"@");
						String[] relations = StringUtils.split(
								StringUtils.substringAfter(field, "@"), ";");
						if (StringUtils.indexOf(keyname, ".") != -1) {
							JSONObject subJson = new JSONObject(
									json.getString(StringUtils.substringBefore(
											keyname, ".")));
							for (String relation : relations) {
								if (StringUtils.substringBefore(relation, ":")
										.equals(subJson.getString(StringUtils
												.substringAfter(keyname, ".")))) {
									map.put(keyname, nullToEmpty(StringUtils
											.substringAfter(relation, ":")));
								}
							}
						} else {
							for (String relation : relations) {
								if (StringUtils.substringBefore(relation, ":")
										.equals(json.getString(keyname))) {
									map.put(keyname, nullToEmpty(StringUtils
											.substringAfter(relation, ":")));
								}
							}
						}

					} else if (StringUtils.indexOf(field, ".") != -1) {
						JSONObject subJson = new JSONObject(
								json.getString(StringUtils.substringBefore(
										field, ".")));
						map.put(field, nullToEmpty(subJson.get(StringUtils
								.substringAfter(field, "."))));
					} else {
						map.put(field, nullToEmpty(json.get(field)));
					}
				}
				list.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 
	 * 解析字符串
	 * 
	 * @param str
	 */
	public static List<String> parseStringList(String str) {
		List<String> str_list = new ArrayList<String>();
		try {
			JSONArray jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				// getString renders each element as text, and nullToEmpty turns an element
				// rendered as "null" into "".
				str_list.add(ObjectUtils.toString(nullToEmpty(jsonArray
						.getString(i))));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str_list;
	}

	/**
	 * 
	 * 解析整形
	 * 
	 * @param str
	 */
	public static List<Integer> parseIntList(String str) {
		List<Integer> int_list = new ArrayList<Integer>();
		try {
			JSONArray jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				// A non-numeric element throws, which stops the list at the items read so far.
				int_list.add(jsonArray.getInt(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return int_list;
	}

	/**
	 * 
	 * 空转换
	 * 
	 * @param object
	 */
	private static Object nullToEmpty(Object object) {
		// ObjectUtils.toString maps a Java null to "", so a null comes back unchanged.
		// JSONObject.NULL or " Null " trims and compares as "null" and returns "". Any other value
		// is returned as the same object.
		String value = ObjectUtils.toString(object);
		return StringUtils.equalsIgnoreCase(StringUtils.trim(value), "null") ? ""
				: object;
	}

}
