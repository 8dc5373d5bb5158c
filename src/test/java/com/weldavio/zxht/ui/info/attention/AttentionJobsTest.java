package com.weldavio.zxht.ui.info.attention;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.InfoFragment;
import com.weldavio.zxht.ui.info.InfoScreens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AttentionJobsTest extends InfoScreens {

    @Test
    public void followedSellersArePagedPinnedAndUnfollowed() {
        Store.Buyer me = loginSeeded();
        InfoFragment tab = tab();
        click(tab.getView().findViewById(R.id.info_layout_coupon));
        InfoAttentionActivity follows = (InfoAttentionActivity) next(tab.getActivity());
        waitFor(() -> follows.attentions != null && follows.attentions.size() == 5);
        follows.onLoadMore();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> follows.attentions.size() == 6);

        click(row(follows, 5).findViewById(R.id.infoattention_top));
        waitFor(() -> pinned(me) == 1);

        settle();
        long count = follows(me);
        click(row(follows, 0).findViewById(R.id.attention_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dwp_btn_queren));
        waitFor(() -> follows(me) == count - 1);
    }

    static View row(InfoAttentionActivity follows, int index) {
        return follows.adapter.getView(index, null, follows.listView);
    }

    long pinned(Store.Buyer me) {
        synchronized (server.store) {
            return server.store.follows.stream().filter(f -> f.buyerId == me.id && f.pinned > 0).count();
        }
    }

    long follows(Store.Buyer me) {
        synchronized (server.store) {
            return server.store.follows.stream().filter(f -> f.buyerId == me.id).count();
        }
    }
}
