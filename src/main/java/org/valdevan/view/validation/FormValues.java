/*
 * Reads each form field from the activity's views, checks it against rules written into its spec
 * string and an optional regex rule, and collects the values by field name. specs, ids and
 * patternRules are parallel arrays walked by one index i; the first failing field shows its
 * message in a short toast and makes the method return null.
 */
package org.valdevan.view.validation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.valdevan.pattern.FieldRule;
import org.valdevan.text.StringHelper;
import org.valdevan.view.ToastUtile;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class FormValues {

	private FormValues() {

	}

	public static Map<String, String> collectFormValues(Context context,
			Activity activity, String[] specs, int[] ids,
			FieldRule[] patternRules) {

		Map<String, String> fields = new HashMap<String, String>();

		// 编码方式
		String enc = "UTF-8";
		int i = 0;
		for (String spec : specs) {
			// 获取字段名称
			String keyString = StringUtils.substringBefore(spec, "@");
			// A spec reads key@rules-message: "UTF-8$name@required;maxleng:10-Name needed" gives
			// key "UTF-8$name", rules "required;maxleng:10" and message "Name needed"; the first
			// "-" ends the rules.
			String infoString = StringUtils.substringAfter(spec, "@");
			String typeString = StringUtils.substringBefore(infoString, "-");
			String msgString = "";
			if (StringUtils.indexOf(infoString, "-") != -1) {
				msgString = StringUtils.substringAfter(infoString, "-");
			}

			String value = org.valdevan.view.fragment.FragmentUtils
					.getViewValue(activity.findViewById(ids[i]));

			// Rules containing "null" skip every check, the regex rule included, and store the
			// value directly.
			if (StringUtils.indexOf(typeString, "null") != -1) {

				// A "$" splits the key into charset and field name, a blank charset meaning UTF-8;
				// an unsupported charset only leaves that field out of the map.
				if (StringUtils.indexOf(keyString, "$") != -1) {
					try {
						enc = StringUtils.defaultIfBlank(StringUtils
								.substringBefore(keyString, "$"), "UTF-8");
						fields.put(StringUtils.substringAfter(keyString, "$"),
								URLEncoder.encode(value, enc));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				} else {
					fields.put(keyString, value);
				}
				i++;
				continue;
			}

			// Each ";"-separated rule that passes adds one to k, so a field passes only when all
			// do; an unrecognised rule never counts, and an empty rule list passes.
			String[] tarr = StringUtils.split(typeString, ";");
			int k = 0;
			for (String t : tarr) {
				// 字段必填验证
				if (StringUtils.indexOf(t, "required") != -1
						&& StringUtils.indexOf(t, "norequired") == -1) {
					if (StringUtils.isNotBlank(value))
						k += 1;

				} else if (StringUtils.indexOf(t, "maxs") != -1) {
					String num = StringUtils.substringAfter(t, ":");
					if (NumberUtils.isNumber(value))
						if (NumberUtils.toInt(value) - NumberUtils.toInt(num) <= 0)
							k += 1;

				} else if (StringUtils.indexOf(t, "mins") != -1) {
					String num = StringUtils.substringAfter(t, ":");
					if (NumberUtils.isNumber(value))
						if (NumberUtils.toInt(value) - NumberUtils.toInt(num) >= 0)
							k += 1;

				} else if (StringUtils.indexOf(t, "maxleng") != -1) {
					String num = StringUtils.substringAfter(t, ":");
					if (StringUtils.length(value) <= NumberUtils.toInt(num)) {
						k += 1;
					}
				} else if (StringUtils.indexOf(t, "minleng") != -1) {
					String num = StringUtils.substringAfter(t, ":");
					if (StringUtils.length(value) >= NumberUtils.toInt(num)) {
						k += 1;
					}
				} else if (StringUtils.indexOf(t, "norequired") != -1) {
					k += 1;
				}

			}
			// Returning here drops the values gathered so far and leaves later fields unread.
			if (k != tarr.length) {
				ToastUtile.toastShort(context, msgString);
				return null;
			}

			if (patternRules[i] != null) {
				if (!(StringHelper.regexFind(value, patternRules[i].getRegex()))) {
					ToastUtile.toastShort(context, msgString);
					return null;
				}

				if (StringUtils.indexOf(keyString, "$") != -1) {
					try {
						enc = StringUtils.defaultIfBlank(StringUtils
								.substringBefore(keyString, "$"), "UTF-8");
						fields.put(StringUtils.substringAfter(keyString, "$"),
								URLEncoder.encode(value, enc));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				} else {
					fields.put(keyString, value);
				}

			} else {

				if (StringUtils.indexOf(keyString, "$") != -1) {
					try {
						enc = StringUtils.defaultIfBlank(StringUtils
								.substringBefore(keyString, "$"), "UTF-8");
						fields.put(StringUtils.substringAfter(keyString, "$"),
								URLEncoder.encode(value, enc));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				} else {
					fields.put(keyString, value);
				}

			}

			i++;
		}
		return fields;
	}

	/**
	 * Sets a view by its kind: any TextView gets the text, a Spinner selects the position parsed
	 * from it, and a RatingBar gets it as a float; other views are left as they are.
	 */
	public static void setViewText(Activity activity, int id, String text) {

		View v = activity.findViewById(id);
		if (v instanceof TextView)
			((TextView) v).setText(text);
		else if (v instanceof Spinner)
			((Spinner) v).setSelection(Integer.parseInt(text));
		else if (v instanceof RatingBar)
			((RatingBar) v).setRating(Float.parseFloat(text));
	}
}
