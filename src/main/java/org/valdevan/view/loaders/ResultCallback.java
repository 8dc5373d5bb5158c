/*
 * Receives a finished task's result along with the int tag that task was created with.
 */
package org.valdevan.view.loaders;

public interface ResultCallback 
{
	public void onResult(Object result, int tag);
}
