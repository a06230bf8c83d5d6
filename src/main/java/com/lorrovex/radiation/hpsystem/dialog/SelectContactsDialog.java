/*
 * Shows a dialog for picking a contact tied to a company, then opens ChatActivity with that
 * contact. show(String) does not display the dialog at once: it fetches the contacts through
 * RequestUtil and dismisses the loading dialog given to the constructor when the request ends. For
 * a single contact it goes straight to chat, otherwise it fills the grid with one selectable name
 * per contact and shows the dialog. OK opens chat for the selected name, adding the companyId and
 * result set beforehand through their setters.
 */
package com.lorrovex.radiation.hpsystem.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.ChatActivity;
import com.lorrovex.radiation.hpsystem.bean.ReviewListResult;
import com.lorrovex.radiation.hpsystem.util.RequestUtil;
import com.lorrovex.radiation.hpsystem.util.ToastUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SelectContactsDialog extends Dialog {

    @BindView(R.id.content)
    GridLayout contentLayout;

    @BindView(R.id.close)
    ImageView closeView;

    /**
     * Last contact tapped in the grid; it stays null until a tap, which is why OK asks for a
     * selection first.
     */
    private ReviewListResult.ReviewContactsBean bean;
    private String companyId;
    private String result;
    /**
     * Supplied by the caller; this dialog only dismisses it once the contact request finishes.
     */
    private Dialog loadingDialog;

    public SelectContactsDialog(@NonNull Context context, @NonNull Dialog dialog) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_select_contacts);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        this.loadingDialog = dialog;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setResult(String result){
        this.result = result;
    }

    /**
     * The companyId passed here goes only to the request; the value used when opening chat comes
     * from setCompanyId.
     */
    public void show(@NonNull String companyId) {
        requestContacts(companyId);
    }

    @SuppressLint("CheckResult")
    private void requestContacts(String companyId) {
        // doFinally runs after both success and error, so the loading dialog is dismissed either
        // way; the returned Disposable is not kept, hence the lint suppression.
        RequestUtil.requestContacts(companyId).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                loadingDialog.dismiss();
            }
        }).subscribe(new Consumer<List<ReviewListResult.ReviewContactsBean>>() {
            @Override
            public void accept(List<ReviewListResult.ReviewContactsBean> reviewContactsBeans) throws Exception {
                // An empty list falls into the else branch and shows an empty grid, where OK only
                // shows the selection toast.
                if (reviewContactsBeans.size() == 1) {
                    toChat(reviewContactsBeans.get(0));
                } else {
                    for (final ReviewListResult.ReviewContactsBean bean : reviewContactsBeans) {
                        View itemView = View.inflate(getContext(), R.layout.item_select_contacts, null);
                        final TextView textView = itemView.findViewById(R.id.text);
                        textView.setText(bean.getRealname());
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SelectContactsDialog.this.bean = bean;
                                // Clearing every item first and then toggling leaves only the
                                // tapped name selected, since its state is always false at that
                                // point.
                                for (int i = 0; i < contentLayout.getChildCount(); i++) {
                                    ((TextView) contentLayout.getChildAt(i).findViewById(R.id.text)).setSelected(false);
                                }
                                textView.setSelected(!textView.isSelected());
                            }
                        });
                        contentLayout.addView(itemView);
                    }
                    show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.showToast(getContext(), throwable.getMessage());
                throwable.printStackTrace();
            }
        });
    }

    @OnClick({R.id.close, R.id.ok})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.ok:
                if (bean == null) {
                    ToastUtils.showToast(getContext(), "请选择联系人！");
                } else {
                    toChat(bean);
                }
                break;
        }
    }

    private void toChat(ReviewListResult.ReviewContactsBean bean) {
        Intent intent = new Intent(getContext(), ChatActivity.class);
        // Both extras are added only when companyId is non-null and non-empty; result is not
        // checked on its own.
        if (companyId!=null&&!companyId.equals("")){
            intent.putExtra("companyId",companyId);
            intent.putExtra("result",result);
        }
        intent.putExtra("uid", bean.getId());
        intent.putExtra("name", bean.getRealname());
        intent.putExtra("headUrl", bean.getLink());
        getContext().startActivity(intent);
        dismiss();
    }
}
