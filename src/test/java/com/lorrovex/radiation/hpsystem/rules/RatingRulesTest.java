/*
 * Reaches the rating screens as hp1 or company1 and drives their BaseRatingBar views with
 * synthetic touches. It then reads the scores back through the API to check that what was stored
 * equals what the bars show. ratingRows signs in as hp1 and walks to a project's rating rows:
 * either a project still to rate, or one from the record list. The touches give a zero-based star
 * index and a fraction of that star.
 */
package com.lorrovex.radiation.hpsystem.rules;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.lorrovex.radiation.hpsystem.JobTestBase;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.HPMainActivity;
import com.lorrovex.radiation.hpsystem.activity.MainActivity;
import com.lorrovex.radiation.hpsystem.activity.RatingActivity;
import com.lorrovex.radiation.hpsystem.activity.HPRatingActivity;
import com.lorrovex.radiation.hpsystem.activity.HpRatingDataActivity;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.HPRatingListResult;
import com.lorrovex.radiation.hpsystem.fragment.HPMineFragment;
import com.lorrovex.radiation.hpsystem.fragment.MineFragment;
import com.lorrovex.radiation.hpsystem.view.RatingBar.BaseRatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The star bars of the rating screens: touches give half steps, and what is sent is what is shown. */
public class RatingRulesTest extends JobTestBase {

    @Test
    public void touchesRoundUpToHalfStarsAndThatIsSent() throws Exception {
        RecyclerView rows = ratingRows(false);
        // Rows 0 to 2 are the agency, a staff member and an expert; row 3 is the footer holding
        // the submit button.
        BaseRatingBar agency = stars(row(rows, 0)), staff = stars(row(rows, 1)), expert = stars(row(rows, 2));
        // a tap 30% into the 3rd star: 2.5; 60% into the 4th: 4; at the very end of the 2nd: 2
        touch(agency, MotionEvent.ACTION_UP, 2, 0.3f);
        // Each fraction rounds up to the next half and is added to the star index: 2 + 0.5, 3 + 1,
        // 1 + 1.
        touch(staff, MotionEvent.ACTION_UP, 3, 0.6f);
        // A fraction of 1 is already whole, so the expert bar lands exactly on 2.
        touch(expert, MotionEvent.ACTION_UP, 1, 1f);
        // a drag ends where the finger is: 10% into the 5th star, 4.5
        touch(staff, MotionEvent.ACTION_MOVE, 4, 0.1f);
        assertEquals(2.5f, agency.getRating(), 0f);
        // The staff bar was tapped to 4 and then dragged; only the drag's 4.5 remains.
        assertEquals(4.5f, staff.getRating(), 0f);
        assertEquals(2f, expert.getRating(), 0f);

        // The footer's button is the only submit, and all three stored scores are checked after
        // it.
        click(row(rows, 3).findViewById(R.id.ok_btn_item_hp_rating_data_footer));
        assertToast("评分成功");
        Map<String, Float> stored = new HashMap<>();
        // Scores for project 1001 are read back through the API and keyed by the rated name.
        for (HPRatingListResult.ResultsBean item : Config.mApiManager.getScoreDetail("1001", Config.loginResult.getSessid()).execute().body().getResults()) {
            stored.put(item.getRealname(), item.getScore());
        }
        assertEquals(2.5f, stored.get("浙江华清环境科技有限公司"), 0f);
        assertEquals(4.5f, stored.get("赵磊"), 0f);
        assertEquals(2f, stored.get("吴建国"), 0f);
    }

    @Test
    public void readOnlyRowsIgnoreTouches() throws Exception {
        // The record list's project is already rated, with the agency stored at 3.5.
        RecyclerView rows = ratingRows(true);
        BaseRatingBar agency = stars(row(rows, 0));
        touch(agency, MotionEvent.ACTION_UP, 0, 0.5f);
        touch(agency, MotionEvent.ACTION_MOVE, 4, 1f);
        // Neither a tap in the first star nor a drag to the end of the fifth moved the bar.
        assertEquals(3.5f, agency.getRating(), 0f);
    }

    @Test
    public void theCompanysRatingDialogSendsTheHalfStepItShows() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        click(main, R.id.mine_radioButton_main);
        click(page(main, MineFragment.class).getView().findViewById(R.id.item_layout_mine_3));
        RatingActivity toRate = next(RatingActivity.class);
        click(row(toRate.findViewById(R.id.info_recycle_rating), 0).findViewById(R.id.rating_btn_rating_item));
        Dialog dialog = ShadowDialog.getLatestDialog();
        BaseRatingBar bar = dialog.findViewById(R.id.level_rating_dialog);
        // 0.45 into the 4th star rounds up to half a star: 3 + 0.5 = 3.5.
        touch(bar, MotionEvent.ACTION_UP, 3, 0.45f);
        assertEquals(3.5f, bar.getRating(), 0f);
        click(dialog.findViewById(R.id.ok_rating_dialog));
        assertToast("评分成功");
        // The first result for project 1001 is the agency that the company has just rated.
        HPRatingListResult.ResultsBean agency = Config.mApiManager.getScoreDetail("1001", Config.loginResult.getSessid()).execute().body().getResults().get(0);
        assertEquals("浙江华清环境科技有限公司", agency.getRealname());
        assertEquals(3.5f, agency.getScore(), 0f);
    }

    // ---- helpers ----

    /** hp1's rating rows: of 1001, still to rate (评分管理 → 评分), or of 1011, rated (评分记录 → 查看). */
    private RecyclerView ratingRows(boolean record) throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        click(main, R.id.mine_radioButton_main);
        click(page(main, HPMineFragment.class).getView().findViewById(R.id.item_layout_mine_3));
        HPRatingActivity list = next(HPRatingActivity.class);
        if (record) {
            click(list, R.id.history_text_rating);
            // The record list opens from the pending list and takes its place.
            list = next(HPRatingActivity.class);
        }
        // The project wanted is row 1 in the pending list but row 0 in the record list.
        View project = row(list.findViewById(R.id.info_recycle_rating), record ? 0 : 1);
        click(project.findViewById(R.id.btn_score));
        return next(HpRatingDataActivity.class).findViewById(R.id.info_recycle_hp_rating_data);
    }
}
