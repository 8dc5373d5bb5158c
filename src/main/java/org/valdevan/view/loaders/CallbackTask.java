/*
 * Base for background tasks that hand their finished result to a ResultCallback, together with an
 * int tag fixed at construction.
 */
package org.valdevan.view.loaders;

import android.os.AsyncTask;

public abstract class CallbackTask extends AsyncTask<Object, Object, Object>
{
	private ResultCallback callback;
	/**
	 * Passed back unchanged, so one callback can tell several tasks' results apart.
	 */
	private int tag;

	// Constructor
	//
	public CallbackTask(ResultCallback callback, int tag)
	{
		this.callback = callback;
		this.tag = tag;
	}

	// Returns the operation result through the callback method
	//
	@Override
	protected void onPostExecute(Object result)
	{
		super.onPostExecute(result);
		callback.onResult(result, tag);
	}
}
