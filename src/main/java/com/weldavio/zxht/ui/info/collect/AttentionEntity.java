/*
 * Holds one record's values in public fields; it has no methods, validation or defaults beyond
 * Java's.
 */
package com.weldavio.zxht.ui.info.collect;

public class AttentionEntity {
	public long id;
	public String nick;
	public String level;
	public String countryImg;
	public String area;
	public String address;
	public long fan_number;
	public long actNum;
	public int is_top;
	public long attentionId;
	public int state;
	public String time;

}
