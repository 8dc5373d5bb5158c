package com.weldavio.zxht.ui.info.attention;

import static org.junit.Assert.assertEquals;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.InfoScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttentionRulesTest extends InfoScreens {

    @Test
    public void aPinnedSellerIsListedFirstAndThePreviousPinFollowsIt() {
        loginSeeded();
        InfoAttentionActivity follows = (InfoAttentionActivity) openRow(R.id.info_layout_coupon);
        waitFor(() -> follows.attentions != null && follows.attentions.size() == 5);
        long first = follows.attentions.get(0).goodsId;
        long last = follows.attentions.get(4).goodsId;

        click(AttentionJobsTest.row(follows, 4).findViewById(R.id.infoattention_top));
        waitFor(() -> follows.attentions.size() == 5 && follows.attentions.get(0).goodsId == last);
        assertEquals(first, follows.attentions.get(1).goodsId);
    }
}
