package com.weldavio.zxht.ui.wantobuy;

import android.app.Activity;
import android.app.Dialog;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ServerTest;

import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The want-to-buy screens as the home's 求购 tab reaches them, against the server stand-in. */
abstract class WantobuyScreens extends ServerTest {

    /** The home's want-to-buy tab, once its list has arrived. */
    static WantobuyFragment tab() {
        return (WantobuyFragment) homeTab(R.id.home_tab_wantobuy);
    }

    /** The post screen as the tab's manual-input button opens it. */
    static NewWanttobuyActivity openPost() {
        WantobuyFragment tab = tab();
        click(tab.getView().findViewById(R.id.llShoudongshuru));
        return (NewWanttobuyActivity) next(host(tab));
    }

    static WanttobuyAdapter adapter(ListView list) {
        return (WanttobuyAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The request of that id as the server keeps it; null once deleted. */
    Store.WantToBuy request(long id) {
        synchronized (server.store) {
            return server.store.requests.stream().filter(r -> r.id == id).findFirst().orElse(null);
        }
    }

    /** The row of the item with that id, as the list shows it. */
    static android.view.View row(ListView list, long applyId) {
        WanttobuyAdapter adapter = adapter(list);
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).applyId == applyId) {
                return adapter.getView(i, null, list);
            }
        }
        throw new AssertionError("no row for " + applyId);
    }

    /** Confirms the prompt shown last. */
    static void confirm() {
        Dialog prompt = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.dwp_btn_queren) != null).reduce((x, y) -> y).get();
        click(prompt.findViewById(R.id.dwp_btn_queren));
    }

    static Activity host(WantobuyFragment tab) {
        return tab.getActivity();
    }

    /** Picks the first category down to a last-level one, then the first brand the chooser lists. */
    static BrandInfo chooseTypeAndBrand(NewWanttobuyActivity post) {
        click(post.typeNameText);
        pickFirstTypes(ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.lv_type) != null).findFirst().get());
        click(post.brandNameText);
        ChooseBrandActivity brands = (ChooseBrandActivity) next(post);
        waitFor(() -> brands.brandList.size() > 0);
        BrandInfo brand = brands.brandList.get(0);
        brands.onItemClick(brands.resultListView, null, brands.resultListView.getHeaderViewsCount(), 0);
        return brand;
    }

    /** Walks the category dialog down its first entries until it closes on a last-level one. */
    static void pickFirstTypes(Dialog types) {
        ListView list = (ListView) types.findViewById(R.id.lv_type);
        while (true) {
            waitFor(() -> list.getOnItemClickListener() != null || !types.isShowing());
            if (!types.isShowing()) {
                return;
            }
            list.performItemClick(null, 0, 0);
        }
    }
}
