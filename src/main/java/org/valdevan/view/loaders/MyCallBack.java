/*
 * Receives a task's result with the integer given when that task was created.
 */
package org.valdevan.view.loaders;

public interface MyCallBack {

    void onFinished(Object object, int state);
}
