// Stand-in for the Umeng social SDK, not the SDK itself. Shares go nowhere: each is kept in
// `shares` and reported done. Sign-in answers as the platform user a test set with setUser.
// Every answer arrives on the main thread.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UMSocialService {
    public static final int OK = 200;
    /** getPlatformInfo's status when the platform has no user or was not verified first. */
    public static final int NOT_SIGNED_IN = 401;

    /** Every share posted, oldest first. */
    public static final List<SocializeEntity> shares = new ArrayList<SocializeEntity>();
    private static final Map<SHARE_MEDIA, Map<String, Object>> users = new HashMap<SHARE_MEDIA, Map<String, Object>>();
    private static final Set<SHARE_MEDIA> verified = EnumSet.noneOf(SHARE_MEDIA.class);

    private final SocializeConfig config = new SocializeConfig();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String title;
    private String text;
    private String url;
    private UMImage image;

    /** Sets the user that signing in with this platform gives (info plus "uid"); a null uid removes it. */
    public static synchronized void setUser(SHARE_MEDIA platform, String uid, Map<String, Object> info) {
        verified.remove(platform);
        if (uid == null) {
            users.remove(platform);
            return;
        }
        Map<String, Object> user = info == null ? new HashMap<String, Object>() : new HashMap<String, Object>(info);
        user.put("uid", uid);
        users.put(platform, user);
    }

    private static synchronized Map<String, Object> user(SHARE_MEDIA platform, boolean mustBeVerified) {
        Map<String, Object> user = users.get(platform);
        return user == null || (mustBeVerified && !verified.contains(platform)) ? null : new HashMap<String, Object>(user);
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareTitle(String title) {
        this.title = title;
    }

    public void setShareContent(String text) {
        this.text = text;
    }

    public void setTargetUrl(String url) {
        this.url = url;
    }

    public void setShareMedia(UMImage image) {
        this.image = image;
    }

    public void postShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        final SocializeEntity entity = new SocializeEntity(platform, title, text, url, image);
        synchronized (UMSocialService.class) {
            shares.add(entity);
        }
        if (listener != null) {
            main.post(new Runnable() {
                public void run() {
                    listener.onStart();
                    listener.onComplete(platform, OK, entity);
                }
            });
        }
    }

    /** Signs in as the platform's set user: a Bundle with "uid", or onError when none is set. */
    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        main.post(new Runnable() {
            public void run() {
                listener.onStart(platform);
                Map<String, Object> user = user(platform, false);
                if (user == null) {
                    listener.onError(new SocializeException("no " + platform + " user is set"), platform);
                    return;
                }
                synchronized (UMSocialService.class) {
                    verified.add(platform);
                }
                Bundle value = new Bundle();
                value.putString("uid", String.valueOf(user.get("uid")));
                listener.onComplete(value, platform);
            }
        });
    }

    /** Answers the verified user's info map (with "uid"), or NOT_SIGNED_IN and null. */
    public void getPlatformInfo(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        main.post(new Runnable() {
            public void run() {
                listener.onStart();
                Map<String, Object> user = user(platform, true);
                listener.onComplete(user == null ? NOT_SIGNED_IN : OK, user);
            }
        });
    }

    /** Signs out of the platform; getPlatformInfo refuses until doOauthVerify again. */
    public void deleteOauth(Context context, SHARE_MEDIA platform, final SocializeListeners.SocializeClientListener listener) {
        synchronized (UMSocialService.class) {
            verified.remove(platform);
        }
        if (listener != null) {
            main.post(new Runnable() {
                public void run() {
                    listener.onStart();
                    listener.onComplete(OK, null);
                }
            });
        }
    }
}
