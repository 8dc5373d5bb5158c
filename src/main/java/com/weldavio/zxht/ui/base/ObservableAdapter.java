/*
 * Implements DataSetSource by delegating to one DataSetObservable, and lets subclasses send
 * changed or invalidated events to every registered observer.
 */
package com.weldavio.zxht.ui.base;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * ObservableAdapter
 * 
 */
public abstract class ObservableAdapter implements DataSetSource {
	private final DataSetObservable observable = new DataSetObservable();

	@Override
	public void registerObserver(DataSetObserver observer) {
		// DataSetObservable throws on a null observer or one already registered, rather than
		// adding it twice.
		observable.registerObserver(observer);
	}

	@Override
	public void unregisterObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
	
	public void notifyDataChanged() {
		observable.notifyChanged();
	}
	
	public void notifyDataInvalidated() {
		observable.notifyInvalidated();
	}

}
