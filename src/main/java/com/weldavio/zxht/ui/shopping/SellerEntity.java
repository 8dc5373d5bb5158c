/*
 * Plain seller record with public, mutable fields; being Serializable, the whole object can be
 * written to a stream.
 */
package com.weldavio.zxht.ui.shopping;

import java.io.Serializable;

public class SellerEntity implements Serializable{
	/**
	 * A fixed version id keeps serialized copies readable after compatible field changes.
	 */
	private static final long serialVersionUID = 2843981740335927273L;

	public long id;
	
	public String nickName;
	
	public String country;
	
	public String level;
	
	public String sellerAvatar;
	
	public long fanNumber;
	
	public int attentionState;
	
}
