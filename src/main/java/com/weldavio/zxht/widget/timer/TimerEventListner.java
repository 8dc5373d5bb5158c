package com.weldavio.zxht.widget.timer;

/**
 * 时间监视器 用于监听时间到了
 * 
 *
 */
public interface TimerEventListner {

    /**
     * 计时结束
     * 
     * @param positon
     *            某计时器ID
     */
    public void onTimeOver(int positon);

    /**
     * 计时返回
     * 
     * @param positon
     *            某计时器ID
     * @param time
     *            倒计时时间
     */
    public void onTimeNotice(int positon, long time);

}
