/*
 * Keeps a nickname and phone number in a private shared-preferences file and mirrors them into two
 * static fields. The constructor loads both values at once. Saving writes both keys and then
 * reloads, and clearing empties both the fields and the file.
 */
package com.weldavio.zxht.ui.info.personal;

import android.content.Context;
import android.content.SharedPreferences;

public class InfoPersonConfig {
	private   Context mContext=null;
	
	private static final String NICK_MARK="nick";
    private static final String ACCOUNT_SHARE_MARK="infoconfig";	
    private static final String PHONENUM_MARK="phonenum";	
    
    public static String mNick=null;
    public static String mPhonenum=null;
	   private  SharedPreferences infoconfig=null;
	   
	   public InfoPersonConfig(Context aContext){
		   mContext = aContext;
		   getinfoconfig();
	   }
	   /**
	    * Created on the first call with whatever Context comes then; contexts passed on later
	    * calls are ignored.
	    */
	   static InfoPersonConfig mInstance = null;
		public static InfoPersonConfig getInstance(Context aContext) {
			if (mInstance == null) {
				mInstance = new InfoPersonConfig(aContext);
			}
			return mInstance;
		}
	   
	   public void  getinfoconfig(){
		   if (infoconfig == null) {
				infoconfig = mContext.getSharedPreferences(ACCOUNT_SHARE_MARK, Context.MODE_PRIVATE);
			} 
		   mNick= infoconfig.getString(NICK_MARK,null);
		   mPhonenum = infoconfig.getString(PHONENUM_MARK, null);
		   
	    }

	   public void  savainfoconfig(String nick,String phoneNum){
		   if (infoconfig == null) {
				infoconfig = mContext.getSharedPreferences(ACCOUNT_SHARE_MARK, Context.MODE_PRIVATE);
			} 
		   infoconfig.edit().putString(NICK_MARK, nick).commit();		   	   
		   infoconfig.edit().putString(PHONENUM_MARK,phoneNum).commit();
		   // Reloading makes the static fields match what was just stored.
		   getinfoconfig();
		   
	    }
	   public void clearinfoconfig(){
		 
		   mNick=null;
		   mPhonenum=null;
		  
		   // infoconfig is set by the constructor, so it is non-null here.
		   infoconfig.edit().clear().commit();
	   }
}
