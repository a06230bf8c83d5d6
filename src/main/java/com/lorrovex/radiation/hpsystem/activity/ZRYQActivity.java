package com.lorrovex.radiation.hpsystem.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.ZRYQInfo;

public class ZRYQActivity extends BaseActivity {

    @BindView(R.id.back_layout_zryq)
    LinearLayout backLayoutZryq;
    @BindView(R.id.title_text_zryq)
    TextView titleText;
    @BindView(R.id.commit_text_zryq)
    TextView commitText;
    @BindView(R.id.webview_zryq)
    WebView webview;

    /**
     * Set in initView and used as the context for toasts, intents and resource colours inside the
     * WebViewClient.
     */
    private Context mContext;
    //标记是否是查询模式
    private boolean isSearch = true;
    //调跳转页面比对结果的标记
    public static final int SUBJECTIVE_JUDGE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zryq);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before it is torn down, so the layout no longer
        // refers to it when destroy runs.
        if (webview != null) {
            ViewParent parent = webview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webview);
            }

            webview.stopLoading();
            // JavaScript is switched off before destroy so the page can run no more script during
            // teardown.
            webview.getSettings().setJavaScriptEnabled(false);
            webview.clearHistory();
            webview.clearAnimation();
            webview.clearView();
            webview.removeAllViews();

            try {
                webview.destroy();
            } catch (Throwable ex) {

            }
        }
    }

    /**
     * 初始化页面
     */
    private void initView() {
        mContext = this;

        // Commit starts dimmed and unclickable; only a func=3 message with bool=1 from the page
        // enables it.
        commitText.setTextColor(mContext.getResources().getColor(R.color.transparent_50));
        commitText.setClickable(false);

        //允许js使用
        webview.getSettings().setJavaScriptEnabled(true);
        //加载本地html
        webview.loadUrl("file:///android_asset/gis/gis.html?sessid=" + Config.loginResult.getSessid() + "&baseurl=" + Config.SERVER_IP + ":" + Config.SERVER_PORT);
        //为webview设置监听
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                //如果是js协议
                if (uri.getScheme().equals("js")) {
                    //如果有webview特定的子对象
                    if (uri.getAuthority().equals("webview")) {
                        //获取参数名集合
                        uri.getQueryParameterNames();

                        //获取要调用的方法名称
                        switch (uri.getQueryParameter("func")){
                            case "1":
                                Toast.makeText(ZRYQActivity.this.mContext, uri.getQueryParameter("msg"), Toast.LENGTH_SHORT).show();
                                break;
                            case "2"://查看结果
                                isSearch = false;
                                switchSearch();
                                // The data parameter is JSON that Gson maps into ZRYQInfo, which
                                // is passed on as a Serializable under "info" so the next screen
                                // can return it unchanged.
                                if (uri.getQueryParameter("data") != null) {
                                    final Intent intent = new Intent(ZRYQActivity.this.mContext, ZRYQReadInfoActivity.class);
                                    ZRYQInfo zryqInfo = new Gson().fromJson(uri.getQueryParameter("data"), ZRYQInfo.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("info", zryqInfo);
                                    intent.putExtras(bundle);

                                    startActivityForResult(intent, SUBJECTIVE_JUDGE);
                                }
                                break;
                            case "3"://是否可以进入下一步
                                // Bool values other than "1" and "0" leave the commit text as it
                                // is.
                                switch (uri.getQueryParameter("bool")){
                                    case "1":
                                        commitText.setTextColor(ZRYQActivity.this.mContext.getResources().getColor(R.color.white_ef));
                                        commitText.setClickable(true);
                                        break;
                                    case "0":
                                        commitText.setTextColor(ZRYQActivity.this.mContext.getResources().getColor(R.color.transparent_50));
                                        commitText.setClickable(false);
                                        break;
                                }
                                break;
                        }
                    }
                    return true;
                } else {
                    // Non-js URLs get the default handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
    }

    @OnClick({R.id.back_layout_zryq, R.id.commit_text_zryq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout_zryq:
                finish();
                break;
            case R.id.commit_text_zryq:
                // In search mode, commit asks the page to find results. In result mode, it resets
                // the page and restores the search title and label, which mirrors switchSearch
                // with isSearch true.
                if (isSearch){
                    webview.loadUrl("javascript:resultFind()");
                } else {
                    webview.loadUrl("javascript:GisReset()");
                    isSearch = true;
                    titleText.setText("准入引擎");
                    commitText.setText("查询");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the call becomes, for example, subjectiveJudge({"results":[...]},1). The
        // check value "1" or "0" is inserted unquoted, so the page receives it as a number.
        if (requestCode == SUBJECTIVE_JUDGE && resultCode == RESULT_OK) {
            if (data != null) {
                //用户提交判断结果
                webview.loadUrl("javascript:subjectiveJudge(" + new Gson().toJson(data.getExtras().getSerializable("info")) + "," + data.getExtras().getString("check") + ")");
            }
        } else if (requestCode == SUBJECTIVE_JUDGE && resultCode == RESULT_CANCELED) {
            //用户点击取消
            webview.loadUrl("javascript:GisReset()");
            // Cancelling the judgement screen, including with its back control, returns the page
            // and UI to search mode, the same as pressing commit in result mode.
            isSearch = true;
            titleText.setText("准入引擎");
            commitText.setText("查询");
        }
    }

    /**
     * 模式切换
     */
    private void switchSearch(){
        // Only the texts change here; callers set isSearch first.
        if (isSearch){
            titleText.setText("准入引擎");
            commitText.setText("查询");
        } else {
            titleText.setText("准入引擎结果");
            commitText.setText("重置");
        }
    }
}
