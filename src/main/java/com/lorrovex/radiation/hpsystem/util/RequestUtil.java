/*
 * Wraps the Retrofit call that fetches a review agency's contacts in an RxJava Observable. Each
 * subscription builds and enqueues a fresh call with the session from Config.loginResult. It then
 * merges every group's contact list into one list, emits it once and completes, or emits an error.
 * Disposing the subscription cancels the call in flight.
 */
package com.lorrovex.radiation.hpsystem.util;

import android.support.annotation.NonNull;

import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.ReviewListResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 公用的网络请求
 */
public class RequestUtil {

    /**
     * 获取环评机构的联系人（各分组的联系人合并为一个列表）
     * 结果在Retrofit的回调线程（主线程）中发出
     *
     * @param companyId 环评机构id
     */
    public static Observable<List<ReviewListResult.ReviewContactsBean>> requestContacts(final String companyId) {
        return Observable.create(new ObservableOnSubscribe<List<ReviewListResult.ReviewContactsBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ReviewListResult.ReviewContactsBean>> e) throws Exception {
                // The call is created at subscribe time, not when the Observable is built, so
                // Config.loginResult must already hold a session by then.
                final Call<ReviewListResult> call = Config.mApiManager.getReviewList(Config.loginResult.getSessid(), companyId);
                // Registering the cancel action before enqueue means a disposal that arrives
                // during the request also stops the network call.
                e.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        call.cancel();
                    }
                });
                call.enqueue(new Callback<ReviewListResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ReviewListResult> call,
                                           @NonNull Response<ReviewListResult> response) {
                        ReviewListResult result = response.body();
                        // A null body, as Retrofit gives for a non-2xx response, and a success
                        // flag of false both lead to the same IllegalStateException.
                        if (result != null && result.isSuccess()) {
                            List<ReviewListResult.ReviewContactsBean> contacts = new ArrayList<>();
                            // Null results or null group lists are skipped, so a successful reply
                            // can still emit an empty list.
                            if (result.getResults() != null) {
                                for (ReviewListResult.ReviewBean bean : result.getResults()) {
                                    if (bean.getList() != null) {
                                        contacts.addAll(bean.getList());
                                    }
                                }
                            }
                            e.onNext(contacts);
                            e.onComplete();
                        } else {
                            e.onError(new IllegalStateException("获取联系人信息失败"));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ReviewListResult> call, @NonNull Throwable t) {
                        // 取消请求时也会回调这里，此时订阅已解除，用tryOnError避免未投递的异常
                        e.tryOnError(t);
                    }
                });
            }
        });
    }
}
