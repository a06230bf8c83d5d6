package com.lorrovex.radiation.hpsystem.rules;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrovex.radiation.hpsystem.JobTestBase;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.DeclarationActivity;
import com.lorrovex.radiation.hpsystem.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Paging with the end-of-list loader (listeners.EndLessOnScrollListener) on a real paged screen:
 * company4's 我的申报 holds 11 declarations, in pages of 10.
 */
public class PagingRulesTest extends JobTestBase {

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnceAndPullStartsAgainAtPageOne() throws Exception {
        MainActivity main = signIn("company4", "123456", MainActivity.class);
        click(main, R.id.mine_radioButton_main);
        click(main, R.id.item_layout_mine_1);
        DeclarationActivity screen = next(DeclarationActivity.class);
        RecyclerView list = screen.findViewById(R.id.info_recycle_declaration);
        View loading = screen.findViewById(R.id.load_more_layout_declaration);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);

        // to the end, and again before page 2 has come: one request
        list.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, loading.getVisibility());
        list.scrollBy(0, -50);
        list.scrollBy(0, 100000);
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 11 && loading.getVisibility() == View.GONE);
        idle(1000);
        assertEquals(11, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        assertEquals("杭州市滨江区长河街道滨安路300号", siteOf(list, 10));

        // the end of the last page asks for nothing more
        list.scrollBy(0, -50);
        list.scrollBy(0, 100000);
        assertEquals(View.GONE, loading.getVisibility());
        idle(1000);
        assertEquals(11, list.getAdapter().getItemCount());

        // pull-to-refresh: page 1 replaces the list, and the end loads page 2 again
        list.scrollBy(0, -100000);
        pullToRefresh(screen.findViewById(R.id.refresh_swipe_declaration));
        waitUntil("page 1 again", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("杭州市西湖区翠苑街道学院路77号", siteOf(list, 0));
        list.scrollBy(0, 100000);
        waitUntil("page 2 again", () -> list.getAdapter().getItemCount() == 11);
    }

    private static String siteOf(RecyclerView list, int position) {
        return text(laidOutRow(list, position), R.id.site_text_declaration_item);
    }
}
