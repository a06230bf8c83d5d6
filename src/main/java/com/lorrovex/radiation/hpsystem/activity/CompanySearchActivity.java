/*
 * Searches companies by name and shows them in a paged list. Pressing the search key sends
 * GET_CORP_LEVEL to a handler created on the main thread, which chains three requests: the corp
 * level, then the latest project, then one page of the company list. Each request starts the next
 * only after a successful reply; an empty or unsuccessful reply, or a network failure, shows a
 * toast and stops the chain. The first two results are kept in fields and passed to the adapter
 * with the first page, while the scroll listener's onLoadMore sends GET_CORP_LIST alone and the
 * page is appended. getParamsMap builds the list request from the search text and curPage.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.CompanySearchAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.CorpListBean;
import com.lorrovex.radiation.hpsystem.bean.CorpListResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectLatestResult;
import com.lorrovex.radiation.hpsystem.listeners.EndLessOnScrollListener;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 按企业名称搜索
 */

public class CompanySearchActivity extends BaseActivity {
	/**
	 * One-based page sent in the next list request; set to 1 by a new search and to the listener's
	 * page by onLoadMore.
	 */
	private int curPage = 1;
	private int pageSize = 10;
	/**
	 * Page count from the latest list reply; stays 0 until the first list reply arrives, which
	 * blocks onLoadMore from sending anything before then.
	 */
	private int totalPage = 0;

	/**
	 * Chooses between appending a page and replacing the list when a list reply arrives; set to
	 * true by onLoadMore and back to false only by a new search.
	 */
	private boolean isAdd = false;

	private Context mContext;
	public static final int GET_CORP_LEVEL = 100;
	public static final int GET_PROJECT_LATEST = 101;
	public static final int GET_CORP_AGENCY_LIST = 102;
	public static final int GET_CORP_LIST = 103;
	/**
	 * Public and static, so it is reachable through the class, and it is replaced each time
	 * onCreate runs.
	 */
	public static Handler mHandler;

	private CompanySearchAdapter adapter;
	private CorpLevel mCorpLevel;
	private ProjectLatestResult mProjectLatestResult;
	private CorpListResult mCorpListResult;
	private EndLessOnScrollListener loadMoreListener;

	@BindView(R.id.search_edit_company_search)
	EditText searchEdit;
	@BindView(R.id.clear_img_company_search)
	ImageView clearImg;
	@BindView(R.id.cancel_text_company_search)
	TextView cancelText;
	@BindView(R.id.info_recycle_company_search)
	MyRecycleView infoRecycle;

	@BindView(R.id.empty_layout_company_search)
	RelativeLayout emptyView;
	@BindView(R.id.load_more_layout_company_search)
	LinearLayout loadMoreLayout;

	@Override
	@SuppressLint("HandlerLeak")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_search);
		ButterKnife.bind(this);
		// Each case below runs one request, and a successful reply posts the next message, so the
		// steps run in order on this handler's thread.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case GET_CORP_LEVEL:
						//第一步,获得企业级别信息
						Config.mApiManager.getCorpLevel(Config.loginResult.getSessid(),
								null).enqueue(new retrofit2.Callback<CorpLevel>() {
							@Override
							public void onResponse(@NonNull Call<CorpLevel> call,
												   @NonNull Response<CorpLevel> response) {
								if (response.body() != null && response.body().isSuccess()) {
									mCorpLevel = response.body();
									// The stored level is needed later, when the first list page
									// is handed to the adapter.
									mHandler.sendEmptyMessage(GET_PROJECT_LATEST);
								} else {
									// Falls back to the fixed text when the body is null or its
									// error message is null.
									Toast.makeText(mContext,
											response.body() != null && response.body().getError().getMsg() != null ?
													response.body().getError().getMsg() : "获取企业信息失败",
											Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onFailure(@NonNull Call<CorpLevel> call,
												  @NonNull Throwable t) {
								LogUtils.e("dev", "网络异常" + t.toString());
								Toast.makeText(mContext, "网络异常 " + t.toString(),
										Toast.LENGTH_LONG).show();
							}
						});
						break;
					case GET_PROJECT_LATEST:
						//本期项目信息
						Config.mApiManager.getProjectLatestCall(
								Config.loginResult.getSessid()).enqueue(
								new retrofit2.Callback<ProjectLatestResult>() {
									@Override
									public void onResponse(
											@NonNull Call<ProjectLatestResult> call,
											@NonNull Response<ProjectLatestResult> response) {
										if (response.body() != null && response.body().isSuccess()) {
											mProjectLatestResult = response.body();
											// Only now are both the level and the project result
											// stored, and the list step that uses them is started.
											mHandler.sendEmptyMessage(GET_CORP_LIST);
										} else {
											Toast.makeText(mContext,
													response.body() != null && response.body().getError().getMsg() != null ?
															response.body().getError().getMsg() :
															"获取最新项目信息", Toast.LENGTH_SHORT).show();
										}
									}

									@Override
									public void onFailure(
											@NonNull Call<ProjectLatestResult> call,
											@NonNull Throwable t) {
										LogUtils.e("dev", "网络异常" + t.toString());
										Toast.makeText(mContext, "网络异常 " + t.toString(),
												Toast.LENGTH_LONG).show();
									}
								});
						break;
					case GET_CORP_AGENCY_LIST:
						break;
					case GET_CORP_LIST:
						//企业信息
						Config.mApiManager.getCorpListCall(getParamsMap()).enqueue(
								new retrofit2.Callback<CorpListResult>() {
									@Override
									public void onResponse(
											@NonNull Call<CorpListResult> call,
											@NonNull Response<CorpListResult> response) {
										if (response.body() != null && response.body().isSuccess()) {
											mCorpListResult = response.body();
											// Stores the page count that onLoadMore checks before
											// asking for more.
											totalPage = response.body().getPageinfo().getTotalpage();
											// Load-more replies are appended and hide the loading
											// row; a fresh search instead replaces the adapter's
											// contents with all three results and the search text.
											if (isAdd) {
												adapter.addInfo(mCorpListResult);
												loadMoreLayout.setVisibility(View.GONE);
											} else {
												adapter.setEmptyView(emptyView);
												adapter.setInfo(mCorpLevel, mProjectLatestResult,
														mCorpListResult);
												adapter.setSearch(
														searchEdit.getText().toString());
											}
											// Runs in both branches, so the list redraws after an
											// append as well as after a replace.
											adapter.notifyDataSetChanged();
										} else {
											Toast.makeText(mContext,
													response.body() != null && response.body().getError().getMsg() != null ?
															response.body().getError().getMsg() :
															"获取企业信息失败4", Toast.LENGTH_SHORT).show();
										}
									}

									@Override
									public void onFailure(@NonNull Call<CorpListResult> call,
														  @NonNull Throwable t) {
										LogUtils.e("dev", "网络异常" + t.toString());
										Toast.makeText(mContext, "网络异常 " + t.toString(),
												Toast.LENGTH_LONG).show();
									}
								});
						break;
				}
			}
		};
		initView();
	}

	private void initView() {
		// Set before any message can be sent, so the toasts in the callbacks always have a
		// context.
		mContext = this;
		LinearLayoutManager manager = new LinearLayoutManager(mContext);
		infoRecycle.setLayoutManager(manager);
		adapter = new CompanySearchAdapter(mContext);
		infoRecycle.setAdapter(adapter);
		// Load-more skips the level and project steps and reuses the results stored by the last
		// search.
		loadMoreListener = new EndLessOnScrollListener(manager) {
			@Override
			public void onLoadMore(int currentPage) {
				curPage = currentPage;
				// With totalPage 3, page 4 returns here; with totalPage 0 (no reply yet) any page
				// returns; with totalPage 1 every call returns.
				if (curPage > totalPage || totalPage == 1) return;
				mHandler.sendEmptyMessage(GET_CORP_LIST);
				// Setting isAdd after sending still works: the message is handled later on the
				// same looper, and the reply is handled later still, so isAdd is already true when
				// the reply arrives.
				isAdd = true;
				loadMoreLayout.setVisibility(View.VISIBLE);
			}
		};
		//添加滑动监听
		infoRecycle.addOnScrollListener(loadMoreListener);

		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Shows the clear icon only while the box holds text.
				if (editable.toString().equals("")) {
					clearImg.setVisibility(View.GONE);
				} else {
					clearImg.setVisibility(View.VISIBLE);
				}
			}
		});
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// Only the search key starts the chain, and it always restarts from the corp
				// level and page 1, replacing the rows. Returning false leaves the editor's default
				// handling in place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					curPage = 1;
					isAdd = false;
					loadMoreListener.refresh();
					mHandler.sendEmptyMessage(CompanySearchActivity.GET_CORP_LEVEL);
					InputMethodManager imm = (InputMethodManager) searchEdit.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					// Hides the keyboard once the search has been started.
					imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
				}
				return false;
			}
		});
	}

	@OnClick({R.id.clear_img_company_search, R.id.cancel_text_company_search})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.clear_img_company_search:
				// Only empties the box; the text watcher then hides the clear icon, but the rows
				// already shown stay and no new search starts.
				searchEdit.setText("");
				break;
			case R.id.cancel_text_company_search:
				finish();
				break;
		}
	}

	/**
	 * 返回查询的参数
	 *
	 * @return CorpListBean
	 */
	private CorpListBean getParamsMap() {
		// Fixed type 6 and forShow true go with every request; the filter is the box's text at the
		// moment the list step runs.
		CorpListBean bean = new CorpListBean();
		bean.setSessid(Config.loginResult.getSessid());
		bean.setType(6);
		bean.setForShow(true);
		bean.setFilter(searchEdit.getText().toString());
		bean.setCurPage(curPage);
		bean.setPageSize(pageSize);
		return bean;
	}
}
