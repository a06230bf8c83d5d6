/*
 * Binds the status tags of company declaration rows and of agency rows straight through the
 * adapters, with no activity around them. Each test parses JSON with Gson, hands it to setInfo,
 * creates one view holder and rebinds that same holder at every position. Because the holder is
 * reused, a text or visibility left over from an earlier row would break a later assertion. The
 * shown helper turns a hidden view, or one under a hidden parent inside the row, into the string
 * "null". That lets each row's visible and hidden parts be compared as one joined string.
 */
package com.lorrovex.radiation.hpsystem.rules;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.CompanyAdapter;
import com.lorrovex.radiation.hpsystem.adapter.DeclarationAdapter;
import com.lorrovex.radiation.hpsystem.adapter.MainFragmentAdapter;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.CorpListResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectListResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The status tags of the company's declaration rows (MainFragmentAdapter, DeclarationAdapter) and
 * the agency rows (CompanyAdapter), bound as RecyclerView binds them: one holder reused row after row.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class CompanyRulesTest {

    /**
     * The Robolectric application is the context for the adapters, the rows they inflate and the
     * colour lookups in the agency test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();
    /**
     * Construction types shared by both declaration tests. Gson's fromJson(String) reads
     * leniently, which is why the unquoted keys and single-quoted strings used throughout parse.
     */
    private final CorpLevel types = gson.fromJson("{success:true,results:[{id:'1',name:'新建'},{id:'2',name:'扩建'}]}", CorpLevel.class);

    @Test
    public void method1TagsByStatusEndTimeAndCancellation() {
        // the approved row first, so each later row also shows that a reused row keeps nothing of it
        String[] rows = {"status:10,end_time:'2024-01-02'", "status:10", "status:0", "status:1", "status:1,end_time:'2024-01-02'",
                "status:2", "status:2,end_time:'2024-01-02'", "status:3", "status:6,end_time:'2024-01-02'", "status:7",
                "status:8", "status:9", "status:11"};
        // One expected tag string per entry of rows, index for index: the two tag views joined by
        // a space. Statuses that map to the same tags (3 and 6, 7 and 8) still each keep their own
        // entry.
        String[] tags = {"环保部门 颁发批文", "环保部门 公示", "环保部门 受理未通过", "镇级部门 出具意见中", "镇级部门 未通过",
                "环保部门 预审中", "环保部门 预审未通过", "环保部门 预审通过", "环保部门 预审通过", "环保部门 初审通过",
                "环保部门 初审通过", "环保部门 受理通过", "未知流程 未知状态"};
        StringBuilder json = new StringBuilder("{success:true,list:[");
        for (String row : rows) {
            // Every row here is method 1 and active (status_available 1). The comma after the last
            // one is followed by the cancelled row appended below.
            json.append("{method:'1',status_available:1,").append(row).append("},");
        }
        // Appended last, so its index is rows.length. It carries status 10 and an end time like
        // the approved row, so a cancelled tag shows that status_available 0 outranks both.
        json.append("{method:'1',status_available:0,status:10,end_time:'2024-01-02'}]}");
        MainFragmentAdapter home = new MainFragmentAdapter(app);
        // Each adapter gets its own fromJson result, so the two never share bean objects.
        home.setInfo(types, gson.fromJson(json.toString(), ProjectListResult.class));
        // A single holder per adapter, created once with view type 0, is rebound for every row
        // below, the way RecyclerView reuses holders.
        RecyclerView.ViewHolder card = bind(home).createViewHolder(new FrameLayout(app), 0);
        DeclarationAdapter mine = new DeclarationAdapter(app);
        mine.setInfo(types, gson.fromJson(json.toString(), ProjectListResult.class));
        RecyclerView.ViewHolder row = bind(mine).createViewHolder(new FrameLayout(app), 0);
        for (int i = 0; i < tags.length; i++) {
            bind(home).bindViewHolder(card, i);
            bind(mine).bindViewHolder(row, i);
            // Only index 0, status 10 with an end time, expects the date and the read button.
            // Index 8, status 6 with the same end time, expects both hidden, which shown renders
            // as "null null".
            String approved = i == 0 ? "2024-01-02 查看批文" : "null null";
            assertEquals(tags[i] + " " + approved, shown(card, R.id.mark_text1_main_item) + " " + shown(card, R.id.mark_text2_main_item)
                    + " " + shown(card, R.id.end_time_text_main_item) + " " + shown(card, R.id.read_btn_main_item));
            // The declaration row looks up its read button by R.id.read_btn_main_item, the same id
            // the home card uses.
            assertEquals(tags[i] + " " + approved, shown(row, R.id.mark_text1_declaration_item) + " " + shown(row, R.id.mark_text2_declaration_item)
                    + " " + shown(row, R.id.end_time_text_declaration_item) + " " + shown(row, R.id.read_btn_main_item));
        }
        // cancelled (status_available 0) whatever the status
        bind(home).bindViewHolder(card, rows.length);
        // Index rows.length is the cancelled row. The two adapters word it differently: the
        // declaration row hides its first tag and puts the whole text in the second.
        bind(mine).bindViewHolder(row, rows.length);
        assertEquals("项目 已取消 null", shown(card, R.id.mark_text1_main_item) + " " + shown(card, R.id.mark_text2_main_item)
                + " " + shown(card, R.id.read_btn_main_item));
        assertEquals("null 项目已取消 null", shown(row, R.id.mark_text1_declaration_item) + " " + shown(row, R.id.mark_text2_declaration_item)
                + " " + shown(row, R.id.read_btn_main_item));
    }

    @Test
    public void method2TagsByYwstatusOnTheHomeCard() {
        // Expected second tags for ywstatus 1 to 8 in order, so tags[i] belongs to the row built
        // with ywstatus i + 1.
        String[] tags = {"初审中", "初审通过", "初审未通过", "受理中", "受理通过", "受理未通过", "公示", "颁发批文"};
        StringBuilder rows = new StringBuilder("{success:true,list:[");
        // Every row has status 1, so any difference between the cards comes from ywstatus alone.
        for (int ywstatus = 1; ywstatus <= 8; ywstatus++) {
            rows.append("{method:'2',status_available:1,status:1,ywstatus:").append(ywstatus).append(",end_time:'2024-03-15'},");
        }
        MainFragmentAdapter home = new MainFragmentAdapter(app);
        // Only the home card is checked for method 2; no DeclarationAdapter is bound here.
        home.setInfo(types, gson.fromJson(rows.append("]}").toString(), ProjectListResult.class));
        RecyclerView.ViewHolder card = bind(home).createViewHolder(new FrameLayout(app), 0);
        for (int i = 0; i < tags.length; i++) {
            bind(home).bindViewHolder(card, i);
            // Index 7 is ywstatus 8, the last stage and the only one expected to show the end time
            // and the read button.
            assertEquals("环保部门 " + tags[i] + " " + (i == 7 ? "2024-03-15 查看批文" : "null null"),
                    shown(card, R.id.mark_text1_main_item) + " " + shown(card, R.id.mark_text2_main_item)
                    + " " + shown(card, R.id.end_time_text_main_item) + " " + shown(card, R.id.read_btn_main_item));
        }
    }

    @Test
    public void agencyRowsShowLevelBadgeAndDelegationState() {
        // Level ids mapped to badge names; each agency row refers to one of them through its level
        // field.
        CorpLevel levels = gson.fromJson("{success:true,results:[{id:'1',name:'甲级'},{id:'2',name:'乙级'}]}", CorpLevel.class);
        // A, B and C carry delegation results 1, 0 and -1 for project 1002. D has neither result
        // nor project, so its status view is expected hidden.
        CorpListResult agencies = gson.fromJson("{success:true,list:[{name:'A',level:'1',score:'4.6',result:'1',project:'1002'},"
                + "{name:'B',level:'2',score:'4.0',result:'0',project:'1002'},{name:'C',level:'2',score:'3.8',result:'-1',project:'1002'},"
                + "{name:'D',level:'1',score:'4.2'}]}", CorpListResult.class);
        // Each expected row is badge, name, score and delegation status, joined in the order of
        // the assertion below. Each result value has its own status text.
        String[] shownRows = {"甲级 A 4.6 委托中", "乙级 B 4.0 委托被拒绝", "乙级 C 3.8 等待接受", "甲级 D 4.2 null"};
        // Badge colour follows the level id: level 1 takes rating_text_a and level 2 takes
        // rating_text_b. It is checked on the same reused holder, so a colour cannot carry over
        // from the previous row.
        int[] badgeColors = {R.color.rating_text_a, R.color.rating_text_b, R.color.rating_text_b, R.color.rating_text_a};
        CompanyAdapter adapter = new CompanyAdapter(app);
        // Only the levels and the agency list are given; the two middle arguments are null in this
        // test.
        adapter.setInfo(levels, null, null, agencies);
        RecyclerView.ViewHolder row = bind(adapter).createViewHolder(new FrameLayout(app), 0);
        for (int i = 0; i < shownRows.length; i++) {
            bind(adapter).bindViewHolder(row, i);
            assertEquals(shownRows[i], shown(row, R.id.level_text_company_item) + " " + shown(row, R.id.company_text_company_item)
                    + " " + shown(row, R.id.grade_text_company_item) + " " + shown(row, R.id.status_text_company_item));
            assertEquals(app.getResources().getColor(badgeColors[i]),
                    ((TextView) row.itemView.findViewById(R.id.level_text_company_item)).getCurrentTextColor());
        }
    }

    /** The adapter as RecyclerView calls it (its row holders are not visible outside its package). */
    @SuppressWarnings("rawtypes")
    private static RecyclerView.Adapter bind(RecyclerView.Adapter adapter) {
        // Returns its argument as a raw Adapter, so createViewHolder and bindViewHolder can be
        // called although the holder types are not visible here.
        return adapter;
    }

    /** The text of a view that is shown in its row (it and its parents up to the row visible), else "null". */
    private static String shown(RecyclerView.ViewHolder holder, int id) {
        TextView view = holder.itemView.findViewById(id);
        // Walks from the view up to, but not including, the row's root. Any step that is not
        // VISIBLE (GONE or INVISIBLE) makes the text count as hidden, so a tag inside a GONE
        // container returns "null" even though the tag itself is VISIBLE.
        for (View v = view; v != holder.itemView; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return "null";
            }
        }
        // The root itemView is never checked, so a row whose root is hidden still reports its
        // text.
        return view.getText().toString();
    }
}
