/*
 * Reads an Activity's form into a map from parameter names to strings, checking each field against
 * rules packed into its key string. It also writes one string back into a single view. Field
 * values come from FragmentUtils.getViewValue, so both classes read widgets the same way. The
 * parsing and checking repeat FragmentUtils.getFormToMap, but views are looked up on an Activity.
 */
package org.valdevan.view.activity;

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

import org.valdevan.text.StringHelper;
import org.valdevan.view.ToastUtile;
import org.valdevan.view.fragment.FragmentUtils;
import org.valdevan.zend.ZendEnum;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class ActivityUtils {
	private ActivityUtils(){}
	
	/**
	 * formKey, ids and formType are parallel arrays read at the same position, so ids and formType
	 * need at least as many entries as formKey. For example, "name@required;maxleng:10-Name too
	 * long" gives alias "name", rules "required;maxleng:10" and the toast text "Name too long".
	 * The first failing field shows its toast, and the whole call returns null. A repeated alias
	 * keeps the later value.
	 */
	public static Map<String,String> getFormToMap(Context context,Activity view,String[] formKey,int[] ids,ZendEnum[] formType) {
		Map<String,String> value=new HashMap<String,String>();
		int index=0;
		for(String str:formKey){
			String vale="";
			String alis=StringUtils.substringBefore(str, "@");
			String rules=StringUtils.substringAfter(str, "@");
			String toastRequired=StringUtils.substringBefore(rules, "-");
			String toashValue="";
			if(StringUtils.indexOf(rules,"-")!=-1)
				toashValue=StringUtils.substringAfter(rules, "-");
			View v=view.findViewById(ids[index]);
			vale=FragmentUtils.getViewValue(v);
			
			// A rule list containing "null" skips every check, including the formType pattern. A
			// key without "@" has an empty rule list, which splits into zero rules and so passes.
			if(StringUtils.indexOf(toastRequired,"null")==-1){
				String[] a=StringUtils.split(toastRequired,";");
				// countYZ counts passed rules. A rule name that no branch matches is never
				// counted, so it always fails the field.
				int countYZ=0;
				for(String rule:a){
					// Rules are matched by substring, and "norequired" also contains "required",
					// hence the exclusion. A blank or null value fails this rule.
					if(StringUtils.indexOf(rule,"required")!=-1&&StringUtils.indexOf(rule,"norequired")==-1){
						if(StringUtils.isNotBlank(vale))
							countYZ++;
					}else if(StringUtils.indexOf(rule,"maxs")!=-1){
						String max=StringUtils.substringAfter(rule, ":");
						if(NumberUtils.isNumber(vale)){
							// Values are compared as decimals. With "maxs:10", "12" gives dt=2 and
							// fails, and "9.5" passes. A non-numeric value fails both maxs
							// and mins.
							double dt=NumberUtils.toDouble(vale)-NumberUtils.toDouble(max);
							if(dt<=0)
								countYZ++;
						}
					}else if(StringUtils.indexOf(rule,"mins")!=-1){
						String min=StringUtils.substringAfter(rule, ":");
						if(NumberUtils.isNumber(vale)){
							double dt=NumberUtils.toDouble(vale)-NumberUtils.toDouble(min);
							if(dt>=0)
								countYZ++;
						}
					}else if(StringUtils.indexOf(rule,"maxleng")!=-1){
						String maxLength=StringUtils.substringAfter(rule, ":");
						// NumberUtils.toInt turns a missing limit into 0, and a null value has
						// length 0.
						if(StringUtils.length(vale)<=NumberUtils.toInt(maxLength)){
							countYZ++;
						}
					}else if(StringUtils.indexOf(rule,"minleng")!=-1){
						String minLength=StringUtils.substringAfter(rule, ":");
						if(StringUtils.length(vale)>=NumberUtils.toInt(minLength)){
							countYZ++;
						}
					}else if(StringUtils.indexOf(rule,"norequired")!=-1){
						countYZ++;
					}
				}
				if(countYZ!=a.length){
					ToastUtile.toastShort(context,toashValue);
					return null;
				}else{
					if(formType[index]!=null){
						boolean mn=StringHelper.regexFind(vale,formType[index].getName());
						if(!mn){
							ToastUtile.toastShort(context,toashValue);
							return null;
						}else{//符合类型判断
							// For "key$charset" the value is stored under key, URL-encoded in that
							// charset, or in UTF-8 when the charset is blank. An unsupported
							// charset is only logged and the key is left out.
							if(StringUtils.indexOf(alis,"$")!=-1){
								try {
									//encoding="电脑锁$iso8859-1@"
									value.put(StringUtils.substringBefore(alis, "$"), URLEncoder.encode(vale,StringUtils.defaultIfBlank(StringUtils.substringAfter(alis, "$"),"UTF-8")));
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
							}
							else
								value.put(alis, vale);
						}
					}else{//加入无格式判断的值
						if(StringUtils.indexOf(alis,"$")!=-1){
							try {
								value.put(StringUtils.substringBefore(alis, "$"), URLEncoder.encode(vale,StringUtils.defaultIfBlank(StringUtils.substringAfter(alis, "$"),"UTF-8")));
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
						else
							value.put(alis, vale);
					}
				}
			}else{//直接加入值
				if(StringUtils.indexOf(alis,"$")!=-1){
					try {
						//demoname$utf-8
						value.put(StringUtils.substringBefore(alis, "$"), URLEncoder.encode(vale,StringUtils.defaultIfBlank(StringUtils.substringAfter(alis, "$"),"UTF-8")));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				else
					value.put(alis, vale);
			}
			index++;
		}
		return value;
	}
	
	
	/**
	 * 设置string值到指定的空件上(适用于特定情况)
	 * */
	public static void setStringToView(Activity context,int id,String value){
		// The TextView branch also covers EditText. Spinner and RatingBar parse the string, so
		// non-numeric text throws. A missing id or any other view type is ignored.
		View vw=context.findViewById(id);
		if(vw instanceof TextView){
			TextView tv=(TextView) vw;
			tv.setText(value);
		}else if(vw instanceof Spinner){
			Spinner sp=(Spinner) vw;
			sp.setSelection(Integer.parseInt(value));
		}else if(vw instanceof RatingBar){
			RatingBar rb=(RatingBar) vw;
			float star=Float.parseFloat(value);
			rb.setRating(star);
		}
	}
}
