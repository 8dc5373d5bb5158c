/*
 * Maps feedback entries to the t_suggest_buyer table through ORMLite; convertor copies a source
 * entity into a fresh one.
 */
package com.weldavio.zxht.ui.info;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * t_suggest_buyer表，保存用户意见
 */
@DatabaseTable(tableName = "t_suggest_buyer")
public class SuggestEntity implements Serializable{
	
	private static final long serialVersionUID = -6712309984709904684L;
	/**
	 * id 
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	public int id;
	
	/**
	 * suggest_id
	 */
	@DatabaseField(columnName = "suggest_id")
	public long suggest_id;
	
	/**
	 * name
	 */
	@DatabaseField(columnName = "name")
	public String name;
	

	
	/**
	 * The source's database id becomes suggest_id and name is copied, while the result's own id
	 * stays 0.
	 */
	public static SuggestEntity convertor(SuggestEntity suggestData){
		SuggestEntity result=new SuggestEntity();
		//把意见数据转换成保存的意见信息
		result.suggest_id=suggestData.id;
		result.name=suggestData.name;
		return result;
	}
}
