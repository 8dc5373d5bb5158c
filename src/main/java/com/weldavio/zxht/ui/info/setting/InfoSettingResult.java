package com.weldavio.zxht.ui.info.setting;

/**
 * Update-check payload. The confirm listeners pass message to UpdateDialog as its URL.
 */
public class InfoSettingResult {

    public String message;

    // 1: the uploading prompt is shown
    public int type;

}
