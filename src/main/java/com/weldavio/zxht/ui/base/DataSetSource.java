/*
 * Declares the registration pair through which DataSetObserver instances join and leave a data
 * source.
 */
package com.weldavio.zxht.ui.base;

import android.database.DataSetObserver;

/** 
 * 作为数据的来源
 */
public interface DataSetSource {
	
	public void registerObserver(DataSetObserver observer);

	public void unregisterObserver(DataSetObserver observer);

}
