/*
 * Subclasses supply the background work; when it ends, Android calls onPostExecute on the main
 * thread, which hands the result to the callback.
 */
package org.valdevan.view.loaders;

import android.os.AsyncTask;

public abstract class MyAsyncTask extends AsyncTask<Object,Object,Object> {

    private MyCallBack myCallBack;
    /**
     * Passed back unchanged, so one callback can tell which task finished.
     */
    private int state;

    public MyAsyncTask(MyCallBack myCallBack, int state) {
        this.myCallBack = myCallBack;
        this.state = state;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        myCallBack.onFinished(o, state);

    }

}
