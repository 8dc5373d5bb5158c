/*
 * Holds a user's profile values in public fields with no logic.
 */
package com.weldavio.zxht.ui.info;

public class UserInfoBean {
	public long id;
	public String nick;
	public String mobile;
	public String email;
	public int gender;
	public long birthday;
	public String address;
	public String logo;
	
}
