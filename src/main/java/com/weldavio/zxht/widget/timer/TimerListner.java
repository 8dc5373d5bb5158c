/*
 * Implemented by TimerClockForwarder, which turns each call into a message on its view's handler.
 */
package com.weldavio.zxht.widget.timer;

/**
 * 时钟监听器 用于接收每次计时通知
 * 
 *
 */
public interface TimerListner {

    public void onClockListner();

}
