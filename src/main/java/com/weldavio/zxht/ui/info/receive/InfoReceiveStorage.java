package com.weldavio.zxht.ui.info.receive;

/**
 * Holds one address in memory only. Nothing is persisted, so the address is null after a restart
 * or clearReceiveEntity.
 */
public class InfoReceiveStorage {
    static InfoReceiveStorage mInstance = null;
    private ReceiveEntity mReceiveEntity = null;
    public static InfoReceiveStorage getInstance() {
        if (mInstance == null) {
            mInstance = new InfoReceiveStorage();
        }

        return mInstance;
    }

    public ReceiveEntity getReceiveEntity() {
        return mReceiveEntity;
    }

    public void saveReceiveEntity(ReceiveEntity aReceiveEntity) {
        mReceiveEntity = aReceiveEntity;
    }

    public void clearReceiveEntity() {
        mReceiveEntity = null;
    }
}
