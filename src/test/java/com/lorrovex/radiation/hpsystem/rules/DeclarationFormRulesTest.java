package com.lorrovex.radiation.hpsystem.rules;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrovex.radiation.hpsystem.JobTestBase;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.MainActivity;
import com.lorrovex.radiation.hpsystem.activity.TXSBActivity;
import com.lorrovex.radiation.hpsystem.bean.Config;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * TXSBActivity's checks before 提交: each required field missing names itself and nothing is sent;
 * an item row needs a name; an item text with '=' or ',' is refused by its input dialog.
 */
public class DeclarationFormRulesTest extends JobTestBase {

    @Test
    public void missingFieldsAndBadItemTextsAreRefusedAndNothingIsSent() throws Exception {
        MainActivity main = signIn("company2", "123456", MainActivity.class);
        click(main, R.id.txsb_layout_main);
        TXSBActivity form = next(TXSBActivity.class);
        commit(form, "请输入建设单位！");
        input(form.findViewById(R.id.jsdw_layout_txsb), "杭州明达机械制造有限公司");
        commit(form, "请输入经营范围！");
        input(form.findViewById(R.id.jyfw_layout_txsb), "精密齿轮加工");
        commit(form, "请选择建设地点！");
        click(form, R.id.jsdd_layout_txsb);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        commit(form, "请输入详细地址！");
        input(form.findViewById(R.id.xxdz_layout_txsb), "杭州市上城区清波街道南山路9号");
        commit(form, "请选择申报日期！");
        click(form, R.id.sbrq_layout_txsb);
        DialogFragment datePicker = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("SBRQ_TIME");
        click(withText(datePicker.getDialog().getWindow().getDecorView(), "确定"));
        commit(form, "请选择建设性质！");
        choose(form.findViewById(R.id.jsxz_layout_txsb), 0);
        commit(form, "请输入联系人！");
        input(form.findViewById(R.id.lxr_layout_txsb), "李华");
        commit(form, "请输入联系电话！");
        input(form.findViewById(R.id.lxdh_layout_txsb), "13900000002");
        commit(form, "请输入投资金额！");
        input(form.findViewById(R.id.tzje_layout_txsb), "350万元");
        commit(form, "请输入占地面积！");
        input(form.findViewById(R.id.zdmj_layout_txsb), "1500平方米");
        commit(form, "请输入厂房面积！");
        input(form.findViewById(R.id.cfmj_layout_txsb), "1100平方米");
        commit(form, "请选择排水去向！");
        choose(form.findViewById(R.id.psqx_layout_txsb), 0);
        commit(form, "请输入工艺流程！");
        ((EditText) form.findViewById(R.id.gylc_edit_txsb)).setText("下料→滚齿→检验");

        // an item row with a quantity but no name, then an added row left empty
        input(form.findViewById(R.id.zycp_ncl_layout_txsb), "20万件");
        commit(form, "请输入主要产品名称！");
        input(form.findViewById(R.id.zycp_name_layout_txsb), "精密齿轮");
        click(form, R.id.zyfl_add_btn_txsb);
        commit(form, "请输入主要辅料名称！");

        // '=' and ',' would break the rows when the form is read back (ReadReportActivity)
        ViewGroup materials = form.findViewById(R.id.zyfl_input_layout_txsb);
        View added = materials.getChildAt(materials.getChildCount() - 1);
        for (String bad : new String[]{"钢材=45号", "钢材,铜材"}) {
            ShadowToast.reset();
            input(added.findViewById(R.id.zycp_name_layout_txsb), bad);
            assertToast("主要辅料不能包含 = , } \" \\ 或 name、num");
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("", text(added, R.id.zycp_name_text_txsb));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.close_input_dialog));
        }

        // nothing was sent: the form is still open and company2 still has its two projects
        assertFalse(form.isFinishing());
        assertEquals(2, Config.mApiManager.getProjectListCall(Config.loginResult.getSessid(), 1, 10).execute().body().getList().size());
    }

    /** 提交, and the toast that names what is missing. */
    private static void commit(TXSBActivity form, String toast) {
        ShadowToast.reset();
        click(form, R.id.commit_text_txsb);
        assertToast(toast);
    }
}
