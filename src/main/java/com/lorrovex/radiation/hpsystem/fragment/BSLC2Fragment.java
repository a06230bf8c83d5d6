/*
 * Shows the fixed layout fragment_bslc2 with no bound views, handler or state; the view is
 * inflated without attaching it to the container, since the fragment manager adds it.
 */
package com.lorrovex.radiation.hpsystem.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrovex.radiation.hpsystem.R;

public class BSLC2Fragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bslc2, container, false);
    }
}
