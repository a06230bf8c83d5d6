/*
 * Links the company search screen's views to fields of the activity and sends clicks on the clear
 * icon and the cancel text to its onViewClicked. The constructor looks each view up by id under a
 * root view and keeps the two clickable views; unbind clears the fields, removes both listeners
 * and throws if called a second time.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

public class CompanySearchActivity_ViewBinding implements Unbinder {
    private CompanySearchActivity target;

    private View view2131296417;
    private View view2131296390;

    @UiThread
    public CompanySearchActivity_ViewBinding(CompanySearchActivity target) {
        // Searches from the window's decor view, so ids anywhere in the activity layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanySearchActivity_ViewBinding(final CompanySearchActivity target, View source) {
        this.target = target;

        View view;
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit_company_search, "field 'searchEdit'", EditText.class);
        // Found first as a plain View so the same object can be cast for the field and kept for
        // its listener; a missing view or wrong type fails with the quoted name.
        view = Utils.findRequiredView(source, R.id.clear_img_company_search, "field 'clearImg' and method 'onViewClicked'");
        target.clearImg = Utils.castView(view, R.id.clear_img_company_search, "field 'clearImg'", ImageView.class);
        view2131296417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same method with the clicked view, which switches on its
                // id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_text_company_search, "field 'cancelText' and method 'onViewClicked'");
        target.cancelText = Utils.castView(view, R.id.cancel_text_company_search, "field 'cancelText'", TextView.class);
        view2131296390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list, empty view and loading row get no listener, so unbind only nulls their fields.
        target.infoRecycle = Utils.findRequiredViewAsType(source, R.id.info_recycle_company_search, "field 'infoRecycle'", MyRecycleView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout_company_search, "field 'emptyView'", RelativeLayout.class);
        target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_layout_company_search, "field 'loadMoreLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanySearchActivity target = this.target;
        // The target field doubles as a flag: once it is cleared below, any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEdit = null;
        target.clearImg = null;
        target.cancelText = null;
        target.infoRecycle = null;
        target.emptyView = null;
        target.loadMoreLayout = null;

        // Removes the listeners that capture the activity before dropping the kept views.
        view2131296417.setOnClickListener(null);
        view2131296417 = null;
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
    }
}
