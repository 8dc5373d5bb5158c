/*
 * Holds at most one ReceiveInfo in a lazily made singleton: save replaces it, clear sets it to
 * null, and get returns it, or null before any save.
 */
package com.weldavio.zxht.ui.info.receive;

public class InfoReceiveStorage {
    static InfoReceiveStorage mInstance = null;
    private ReceiveInfo mReceiveEntity = null;
    public static InfoReceiveStorage getInstance() {
        if (mInstance == null) {
            mInstance = new InfoReceiveStorage();
        }

        return mInstance;
    }

    public ReceiveInfo getReceiveEntity() {
        return mReceiveEntity;
    }

    public void saveReceiveEntity(ReceiveInfo aReceiveEntity) {
        mReceiveEntity = aReceiveEntity;
    }

    public void clearReceiveEntity() {
        mReceiveEntity = null;
    }
}
