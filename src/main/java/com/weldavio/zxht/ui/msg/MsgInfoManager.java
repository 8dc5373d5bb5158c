/*
 * Process-wide access point for stored message records, passing reads, saves and clears to
 * MsgInfoService with the context it was created with.
 */
package com.weldavio.zxht.ui.msg;

import android.content.Context;

import com.weldavio.zxht.ui.base.ObservableAdapter;
import com.weldavio.zxht.ui.sqlite.service.MsgInfoService;

import java.util.List;

public class MsgInfoManager extends ObservableAdapter {
    private static Object lock = new Object();
    private static MsgInfoManager instance;
    private Context context;

    private MsgInfoManager(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates the single instance under the lock; the context from the first call is kept,
     * and contexts passed later are ignored.
     */
    public static MsgInfoManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new MsgInfoManager(context);
            }
        }
        return instance;
    }

    /**
     * 获取所有消息
     */
    public List<MessageInfoEntity> getAllMessages() {
        return MsgInfoService.getInstance(context).findAll();
    }

    /**
     * 保存消息
     */
    public void saveMessages(List<MessageInfoEntity> list) {
        // A null list is ignored; entries are saved or updated one at a time.
        if (list != null) {
            for (MessageInfoEntity entity : list) {
                MsgInfoService.getInstance(context).saveOrUpdate(entity);
            }
        }
    }

    /**
     * 清除消息记录
     */
    public void clearMessages(long msgId) {
        MsgInfoService.getInstance(context).clear(msgId);
    }

}
