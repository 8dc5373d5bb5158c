package com.weldavio.zxht.ui.msg;

public class MsgRecord {

    /** type, title, content, time */
    public int type;
    public String title;
    public String content;
    public long time;
    /**
     * An extra field beyond the four named in the summary above.
     */
    public long id;
}
