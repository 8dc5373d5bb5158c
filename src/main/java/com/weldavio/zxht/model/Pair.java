package com.weldavio.zxht.model;

/**
 * One entry of a picker list: the text shown and its number (e.g. a region name and id).
 */
public class Pair {
	public String text;
	public int number;
}
