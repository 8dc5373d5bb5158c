/*
 * Keeps a single shared PaymentEntity in a lazily created singleton, so one caller can save it and
 * another can read or clear it.
 */
package com.weldavio.zxht.ui.info.order;

public class InfoOrderStorage {

    static InfoOrderStorage mInstance = null;

    public static InfoOrderStorage getInstance(){
        if(mInstance == null){
            mInstance = new InfoOrderStorage();
        }

        return mInstance;
    }

    private PaymentEntity mPaymentEntity = null;

    public PaymentEntity getPaymentEntity(){
        // Returns null until savePaymentEntity is called, and again after clearPaymentEntity.
        return mPaymentEntity;
    }

    public void savePaymentEntity(PaymentEntity entity){
       mPaymentEntity = entity;
    }

    public void clearPaymentEntity(){
        mPaymentEntity = null;
    }

}
