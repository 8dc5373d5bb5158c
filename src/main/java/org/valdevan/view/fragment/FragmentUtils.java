/*
 * Helpers for fragment transactions and for moving values between a view hierarchy and string
 * maps. getViewValue turns a widget into a string. getFormToMap and getViewToMap build maps from
 * it, and setMapValueToView and setStringToView push values the other way. Form fields are
 * described by parallel arrays of key strings, view ids and optional format enums, all matched by
 * position.
 */
package org.valdevan.view.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.valdevan.date.DateUtils;
import org.valdevan.text.StringHelper;
import org.valdevan.view.ToastUtile;
import org.valdevan.zend.ZendEnum;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class FragmentUtils {
	
	private FragmentUtils(){}
	
	/**
	 * 往FragmentManager添加一个Fragment
	 * */
	public static void add(FragmentManager manager,Fragment frag,int contain){
		FragmentTransaction ft=manager.beginTransaction();
		ft.add(contain, frag);
		ft.commit();
	}
	
	/**
	 * 将一个Fragment从FragmentManager中移除出去
	 * */
	public static void remove(FragmentManager manager,Fragment frag){
		FragmentTransaction ft=manager.beginTransaction();
		ft.remove(frag);
		ft.commit();
	}
	
	/**
	 * 将当前Fragment替换为一个新的Fragment并添加到回退栈
	 * */
	public static void replace(FragmentManager manager,Fragment frag,int contain){
		FragmentTransaction ft=manager.beginTransaction();
		ft.replace(contain, frag);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		// Adding to the back stack lets Back undo this replace. replaceNo leaves this out, so Back
		// does not bring the previous fragment back.
		ft.addToBackStack(null);
		ft.commit();
	}
	
	/**
	 * 将当前Fragment替换为一个新的Fragment不添加到回退栈
	 * */
	public static void replaceNo(FragmentManager manager,Fragment frag,int contain){
		FragmentTransaction ft=manager.beginTransaction();
		ft.replace(contain, frag);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commit();
	}
	
	/**
	 * 回退到某一位置执行替换操作
	 * 回退单位为Fragment，由栈操作
	 * */
	public static void replace(FragmentManager manager,Fragment frag,int contain,int depth){
		// popBackStackImmediate runs each pop at once, so the replace below starts from the
		// already unwound stack. For example, depth 2 drops the top two entries and then pushes
		// frag as a new entry.
		for(int i=0;i<depth;i++){
			manager.popBackStackImmediate();
		}
		replace(manager,frag,contain);
	}
	
	/**
	 * 回退指定层次，回退单位为Fragment，由栈操作
	 * */
	public static void popStack(FragmentManager fManager,int popBackDepth){
		// Unlike the depth variant of replace, these pops are only queued and run later.
		for(int i=0;i<popBackDepth;i++)
			fManager.popBackStack();
	}
	
	
	
	/**
	 * 设置一个Map的值到指定的空件上
	 * */
	public static void setMapValueToView(View view,Map<String,Object> map,String[] maps,int[] mapIds) {
		int index=0;
		for(String tv:maps){
			String s=null;
			// An entry "key@time-pattern" formats a numeric value as epoch milliseconds. For
			// example, "created@time-yyyy-MM-dd" reads key "created" with the pattern
			// "yyyy-MM-dd", because only the first "-" splits. Non-numeric values are shown as
			// they are. A suffix that does not start with "time" leaves s null.
			if(StringUtils.indexOf(tv, "@")!=-1){
				String after=StringUtils.substringAfter(tv, "@");
				if(StringUtils.startsWithIgnoreCase(after, "time")){
					// ObjectUtils.toString gives an empty string for a missing key, and longValue
					// drops any fraction.
					s=ObjectUtils.toString(map.get(StringUtils.substringBefore(tv, "@")));
					if(NumberUtils.isNumber(s)){
						s=DateUtils.dateFormat(new Date(new BigDecimal(s).longValue()), StringUtils.substringAfter(after, "-"));
					}
				}
			}else{
				s=ObjectUtils.toString(map.get(tv));
			}
			View vw=view.findViewById(mapIds[index]);
			if(vw instanceof TextView){
				TextView tvw=(TextView) vw;
				tvw.setText(s);
			}else if(vw instanceof Spinner){
				Spinner sp=(Spinner) vw;
				// A missing or non-integer value throws here. In the RatingBar case below, parse
				// errors are caught and only logged.
				sp.setSelection(Integer.parseInt(s));
			}else if(vw instanceof RatingBar){
				try {
					RatingBar rb=(RatingBar) vw;
					float star=Float.parseFloat(s);
					rb.setRating(star);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			index++;
		}
	}
	
	/**
	 * 设置string值到指定的空件上(适用于特定情况)
	 * */
	public static void setStringToView(View view,int id,String value){
		View vw=view.findViewById(id);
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
	
	public static String getViewValue(View v){
		String r=null;
		// A Spinner yields its selected position, for example "2", and a RatingBar its rating, for
		// example "3.5". Any other view type or a null view gives null, which the form rules treat
		// as blank with length 0.
		if(v instanceof EditText){
			EditText ev=(EditText) v;
			r=ev.getText().toString();
		}else if(v instanceof TextView){
			TextView tv=(TextView) v;
			r=tv.getText().toString();
		}else if(v instanceof Spinner){
			Spinner sp=(Spinner) v;
			int spi=sp.getSelectedItemPosition();//取Spinner当前选中项的位置
			r=ObjectUtils.toString(spi);
		}else if(v instanceof RatingBar){
			RatingBar rb=(RatingBar) v;
			float r1=rb.getRating();
			r=ObjectUtils.toString(r1);
		}
		return r;
	}
	
	/**
	 * 获取表单的值到map对象其中可设定非空、长度控制、数值控制、类型判断
	 * formKey格式如下：name@required;maxleng:10-名称长度不能超过10个字符
	 * 可用required、norequired、maxs、mins、maxleng、minleng，以及正则判断
	 * */
	public static Map<String,String> getFormToMap(Context context,View view,String[] formKey,int[] ids,ZendEnum[] formType) {
		Map<String,String> value=new HashMap<String,String>();
		int index=0;
		for(String str:formKey){
			String vale="";
			String alis=StringUtils.substringBefore(str, "@");
			String rules=StringUtils.substringAfter(str, "@");
			String toastRequired=StringUtils.substringBefore(rules, "-");
			String toashValue="";
			// Without "-", the whole rule part is the rule list and the toast text stays empty.
			if(StringUtils.indexOf(rules,"-")!=-1)
				toashValue=StringUtils.substringAfter(rules, "-");
			View v=view.findViewById(ids[index]);
			vale=getViewValue(v);
			
			// A rule list containing "null" bypasses all checks, the format check included. An
			// entry without "@" splits into zero rules and passes with countYZ 0.
			if(StringUtils.indexOf(toastRequired,"null")==-1){
				String[] a=StringUtils.split(toastRequired,";");
				int countYZ=0;
				for(String rule:a){
					// "norequired" has to be excluded because it contains "required". A rule that
					// no branch matches is never counted and always fails.
					if(StringUtils.indexOf(rule,"required")!=-1&&StringUtils.indexOf(rule,"norequired")==-1){
						if(StringUtils.isNotBlank(vale))
							countYZ++;
					}else if(StringUtils.indexOf(rule,"maxs")!=-1){
						String max=StringUtils.substringAfter(rule, ":");
						if(NumberUtils.isNumber(vale)){
							// For example, with "mins:5", "3" gives dt=-2 and fails. Decimal text
							// is compared as a decimal.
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
						// A missing or non-numeric limit becomes 0 through toInt, so only an empty
						// value passes.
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
					// A null formType entry means no pattern check. Otherwise
					// StringHelper.regexFind with the enum's name decides, and a mismatch fails
					// like a rule.
					if(formType[index]!=null){
						boolean mn=StringHelper.regexFind(vale,formType[index].getName());
						if(!mn){
							ToastUtile.toastShort(context, toashValue);
							return null;
						}else{//符合类型判断
							// "key$charset" URL-encodes the value, using UTF-8 when the charset is
							// blank. An unsupported charset only logs and drops the key.
							if(StringUtils.indexOf(alis,"$")!=-1){
								try {
									//encoding="电脑锁$iso8859-1@"
									value.put(StringUtils.substringBefore(alis, "$"), URLEncoder.encode(vale,(StringUtils.defaultIfBlank(StringUtils.substringAfter(alis, "$"),"UTF-8"))));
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
								value.put(StringUtils.substringBefore(alis, "$"), URLEncoder.encode(vale,(StringUtils.defaultIfBlank(StringUtils.substringAfter(alis, "$"),"UTF-8"))));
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
						value.put(StringUtils.substringBefore(alis, "$"), URLEncoder.encode(vale,(StringUtils.defaultIfBlank(StringUtils.substringAfter(alis, "$"),"UTF-8"))));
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
	 * 将常规不带直接获取不含任何参数判断的表单值直接放入map返回，（使用于无格式判断或其他情况）
	 * */
	public static Map<String,String> getViewToMap(Context context,View view,String[] maps,int[] ids) {
		Map<String,String> map=new HashMap<String,String>();
		int index=0;
		// There are no rules or toasts here. Each id's value goes under the maps key at the same
		// position, and an unsupported view gives null.
		for(int i:ids){
			View v=view.findViewById(i);
			map.put(maps[index], getViewValue(v));
			index++;
		}
		return map;
	}
}
