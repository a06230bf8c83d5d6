/*
 * Displays a progress picture that other code changes by posting messages to the static handler.
 * onCreateView inflates the layout, binds processImg through ButterKnife and only then builds the
 * handler, so the handler exists after the first view creation and not before. A SET_PROGRESS_IMG
 * message with arg1 of 1 or 2 swaps in the matching process picture. Any other arg1 or message
 * code is ignored.
 */
package com.lorrovex.radiation.hpsystem.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorrovex.radiation.hpsystem.R;

public class BSLCFragment extends Fragment {
    /**
     * Message code for mHandler; arg1 then picks the picture, and only 1 and 2 have a case.
     */
    public static final int SET_PROGRESS_IMG = 0;

    @BindView(R.id.process_img_bslc_fragment)
    ImageView processImg;

    /**
     * Static so senders need no reference to the fragment; it is null until onCreateView runs, and
     * each new view replaces it with a new handler.
     */
    public static Handler mHandler = null;

    private Context mContext;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_bslc, container, false);
        unbinder= ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @SuppressLint("HandlerLeak")
    private void initView() {
        mContext=getActivity();
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case SET_PROGRESS_IMG:
                        switch (msg.arg1){
                            case 1:
                                setProgess(R.mipmap.pic_process1);
                                break;
                            case 2:
                                setProgess(R.mipmap.pic_process2);
                                break;
                        }
                        break;
                    default:

                }
            }
        };


    }

    /**
     * Takes a drawable resource id, not a step number. While the view is unbound (after
     * onDestroyView) the message is dropped.
     */
    void setProgess(int resId){
        if (processImg != null) {
            processImg.setImageResource(resId);
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binding throws, so this must run once per onCreateView.
        unbinder.unbind();
    }
}
