/*
 * Holds three id-to-name lists, mTypes, mPsqxs and mQyjbs, used to look up a display name by id or
 * to offer the whole list. The constructor seeds each with built-in entries, then starts three
 * asynchronous API requests with the current session id. A successful response replaces the whole
 * matching list; a failure or an unsuccessful result keeps the defaults. Lookups scan the current
 * list, so until the responses arrive they answer from the defaults.
 */
package com.lorrovex.radiation.hpsystem.receiver;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <pre>
 *     desc   : 项目类型 排污去向 企业级别
 * </pre>
 */
public class TagManager {

    /**
     * Created lazily by get() with double-checked locking; volatile so another thread never sees a
     * partly built instance.
     */
    private static volatile TagManager instance;
    /**
     * Each list is replaced as a whole, never edited in place, when its response succeeds.
     */
    private List<CorpLevel.ResultsBean> mTypes = new ArrayList<>();
    private List<CorpLevel.ResultsBean> mPsqxs;
    private List<CorpLevel.ResultsBean> mQyjbs;


    /**
     * The first call runs the constructor, which reads Config.mApiManager and Config.loginResult,
     * so both must be set by then.
     */
    public static TagManager get() {
        if (instance == null) {
            synchronized (TagManager.class) {
                if (instance == null)
                    instance = new TagManager();
            }
        }
        return instance;
    }

    private TagManager() {

        // Defaults use ids "1" to "4" here, "1" to "4" for mPsqxs and "1" and "2" for mQyjbs.
        mTypes.add(new CorpLevel.ResultsBean("1", "新建"));
        mTypes.add(new CorpLevel.ResultsBean("2", "扩建"));
        mTypes.add(new CorpLevel.ResultsBean("3", "改建"));
        mTypes.add(new CorpLevel.ResultsBean("4", "迁建"));

        mPsqxs = new ArrayList<>();
        mPsqxs.add(new CorpLevel.ResultsBean("1", "A.直接进入江河湖"));
        mPsqxs.add(new CorpLevel.ResultsBean("2", "B.进入污水处理厂"));
        mPsqxs.add(new CorpLevel.ResultsBean("3", "C.进入其他单位"));
        mPsqxs.add(new CorpLevel.ResultsBean("4", "D.其他"));

        mQyjbs = new ArrayList<>();

        mQyjbs.add(new CorpLevel.ResultsBean("1", "甲级"));
        mQyjbs.add(new CorpLevel.ResultsBean("2", "乙级"));


        // The three requests run asynchronously and the constructor returns before any answer;
        // responses may arrive in any order, as each one writes only its own list.
        Config.mApiManager.getProjectType(Config.loginResult.getSessid(), null).enqueue(new Callback<CorpLevel>() {
            @Override
            public void onResponse(@NonNull Call<CorpLevel> call, @NonNull Response<CorpLevel> response) {
                CorpLevel corpLevel = response.body();
                if (corpLevel != null && corpLevel.isSuccess()) {
                    // The field now points at the server's list, so a list obtained earlier from
                    // getTypes still holds the older entries.
                    mTypes = corpLevel.getResults();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CorpLevel> call, @NonNull Throwable t) {

            }
        });

        Config.mApiManager.getPsqx(Config.loginResult.getSessid(), null).enqueue(new Callback<CorpLevel>() {
            @Override
            public void onResponse(@NonNull Call<CorpLevel> call, @NonNull Response<CorpLevel> response) {

                CorpLevel corpLevel = response.body();
                if (corpLevel != null && corpLevel.isSuccess()) {
                    mPsqxs = corpLevel.getResults();
                }
            }

            // A failed request leaves the defaults in place and is not retried.
            @Override
            public void onFailure(@NonNull Call<CorpLevel> call, @NonNull Throwable t) {

            }
        });
        Config.mApiManager.getCorpLevel(Config.loginResult.getSessid(), null).enqueue(new Callback<CorpLevel>() {
            @Override
            public void onResponse(@NonNull Call<CorpLevel> call, @NonNull Response<CorpLevel> response) {
                CorpLevel corpLevel = response.body();
                if (corpLevel != null && corpLevel.isSuccess()) {
                    mQyjbs = corpLevel.getResults();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CorpLevel> call, @NonNull Throwable t) {

            }
        });
    }

    @Nullable
    public String getType(String id) {
        // Returns the name of the first entry whose id equals the argument; with the defaults,
        // getType("3") gives the third entry's name, while getType("5") or a null id gives null.
        for (CorpLevel.ResultsBean type : mTypes) {
            if (type.getId().equals(id))
                return type.getName();
        }
        return null;
    }

    /**
     * Returns the current list itself, not a copy.
     */
    public List<CorpLevel.ResultsBean> getTypes() {
        return mTypes;
    }

    @Nullable
    public String getPsqx(String id) {
        for (CorpLevel.ResultsBean type : mPsqxs) {
            if (type.getId().equals(id))
                return type.getName();
        }
        return null;
    }

    public List<CorpLevel.ResultsBean> getPsqxs() {
        return mPsqxs;
    }

    @Nullable
    public String getQyjb(String id) {
        // With the defaults only ids "1" and "2" resolve; anything else returns null.
        for (CorpLevel.ResultsBean qyjb : mQyjbs) {
            if (qyjb.getId().equals(id))
                return qyjb.getName();
        }
        return null;
    }

    /**
     * Returns the current mQyjbs list itself, the same one getQyjb(String) searches.
     */
    public List<CorpLevel.ResultsBean> getQyjb() {
        return mQyjbs;
    }
}
