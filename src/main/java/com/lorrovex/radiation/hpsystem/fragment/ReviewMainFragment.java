package com.lorrovex.radiation.hpsystem.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.BSLCActivity;
import com.lorrovex.radiation.hpsystem.activity.QDXZActivity;
import com.lorrovex.radiation.hpsystem.activity.ZRYQReadInfoActivity;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.ZRYQInfo;
import com.lorrovex.radiation.hpsystem.util.LogUtils;

import java.util.Set;

public class ReviewMainFragment extends Fragment {

    /**
     * Request code used when func 2 opens the detail screen.
     */
    public static final int SUBJECTIVE_JUDGE = 100;

    @BindView(R.id.bslc_text_main)
    TextView bslcText;
    @BindView(R.id.qdxz_text_main)
    TextView qdxzText;
    @BindView(R.id.submit)
    TextView submitButton;
    @BindView(R.id.webview_zryq)
    WebView webview;

    private Context mContext;

    /**
     * When true, submit runs a search in the page, and when false it resets. func 2 sets it false,
     * and both reset paths set it back to true.
     */
    private boolean isSearch = true;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review_mian, container, false);
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    private void initView() {
        // Hidden at first and shown only once the page sends func 3 with bool "1".
        submitButton.setVisibility(View.GONE);

        // gis页面
        webview.getSettings().setJavaScriptEnabled(true);
        // Requires Config.loginResult to be set. baseurl is SERVER_IP and SERVER_PORT joined by a
        // colon.
        String webUrl = "file:///android_asset/gis/gis.html?sessid=" + Config.loginResult.getSessid() + "&baseurl=" + Config.SERVER_IP + ":" + Config.SERVER_PORT;

        webview.loadUrl(webUrl);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // 如果是js的调用
                if (uri.getScheme().equals("js")) {
                    // 判断js返回的类型
                    if (uri.getAuthority().equals("webview")) {

                        Set<String> keySet = uri.getQueryParameterNames();
                        // func selects the action. Values other than 1, 2 and 3 do nothing beyond
                        // the parameter logging below.
                        switch (uri.getQueryParameter("func")) {
                            case "1":
                                Toast.makeText(getContext(), uri.getQueryParameter("msg"), Toast.LENGTH_SHORT).show();
                                break;
                            case "2":
                                // The flag must change before switchSearch, which reads it to set
                                // the button's label to the reset text.
                                isSearch = false;
                                switchSearch();

                                // The detail screen opens only when "data" is present, but the
                                // button switches to reset mode either way.
                                if (uri.getQueryParameter("data") != null) {
                                    Intent intent = new Intent(getContext(), ZRYQReadInfoActivity.class);
                                    // The "data" parameter is JSON parsed into ZRYQInfo and passed
                                    // to the detail activity as a Serializable extra under "info".
                                    ZRYQInfo info = new Gson().fromJson(uri.getQueryParameter("data"), ZRYQInfo.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("info", info);
                                    intent.putExtras(bundle);
                                    // 由ReviewMainActivity.onActivityResult接收结果(请求码100)
                                    getActivity().startActivityForResult(intent, SUBJECTIVE_JUDGE);
                                }
                                break;
                            case "3":
                                // bool "0" hides and disables the button, and "1" shows and
                                // enables it. Any other value leaves it as it is.
                                switch (uri.getQueryParameter("bool")) {
                                    case "0":
                                        submitButton.setClickable(false);
                                        submitButton.setVisibility(View.GONE);
                                        break;
                                    case "1":
                                        submitButton.setClickable(true);
                                        submitButton.setVisibility(View.VISIBLE);
                                        break;
                                }
                                break;
                            default:
                                break;
                        }

                        // 检测
                        for (String str : keySet) {
                            LogUtils.e("lq", "key = " + str);
                            LogUtils.e("lq", "value = " + uri.getQueryParameter(str));
                        }
                    }
                    return true;
                } else {
                    // URLs with any scheme other than js fall back to the default WebViewClient
                    // behaviour.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
    }

    @OnClick({R.id.bslc_text_main, R.id.qdxz_text_main,R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bslc_text_main:
                startActivity(new Intent(getContext(), BSLCActivity.class));
                break;
            case R.id.qdxz_text_main:
                startActivity(new Intent(getContext(), QDXZActivity.class));
                break;
            case R.id.submit:
                // In search mode it calls the page's resultFind(). In reset mode it calls
                // GisReset(), returns to search mode, and hides the button until the page shows it
                // again.
                if (isSearch) {
                    // 查询按钮，执行查询操作
                    webview.loadUrl("javascript:resultFind()");
                } else {
                    // 执行重置
                    webview.loadUrl("javascript:GisReset()");
                    isSearch = true;
                    submitButton.setText("查询");
                    submitButton.setClickable(false);
                    submitButton.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Keeps the button label in step with isSearch.
     */
    private void switchSearch() {
        if (isSearch) {
            submitButton.setText("查询");
        } else {
            submitButton.setText("重置");
        }
    }

    /**
     * Cleanup runs in onDestroy. The WebView is detached from its parent before it is stopped and
     * cleared, and any error from destroy is swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            ViewParent viewGroup = webview.getParent();
            if (viewGroup != null) {
                ((ViewGroup) viewGroup).removeView(webview);
            }
            webview.stopLoading();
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
     * Loads any URL into the page, including javascript: URLs, so a caller can run page functions.
     */
    public void check(String url) {
        webview.loadUrl(url);
    }

    /**
     * Unlike the submit reset path, this leaves the button's visibility and clickability
     * unchanged.
     */
    public void reset() {
        webview.loadUrl("javascript:GisReset()");
        isSearch = true;
        submitButton.setText("查询");
    }

}
