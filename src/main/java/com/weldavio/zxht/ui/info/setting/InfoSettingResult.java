package com.weldavio.zxht.ui.info.setting;

/**
 * Update-check payload. The confirm listeners pass updateUrl to UpdateDialog as its URL.
 */
public class InfoSettingResult {

    public String updateUrl;

    // 1: isMustToUpdate, a forced update
    public int type;

}
