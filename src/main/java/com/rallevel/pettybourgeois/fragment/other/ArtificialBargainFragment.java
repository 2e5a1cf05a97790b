/*
 * Shows a bargain progress screen with a wave-style gauge and a list below it. onCreateView
 * inflates the layout and looks up both views first, then calls initData to set the gauge and
 * initListener to attach the list adapter; both methods dereference those fields.
 */
package com.rallevel.pettybourgeois.fragment.other;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.ArtificialBargainAdapter;
import com.rallevel.pettybourgeois.view.MyListView;
import com.rallevel.pettybourgeois.view.WaveProgress;

/**
 * 人工砍价进度
 */

public class ArtificialBargainFragment extends Fragment {

    //砍价水滴进度
    private WaveProgress mWave;
    private MyListView mList;

    private ArtificialBargainAdapter mAdapter;

    public static ArtificialBargainFragment newInstance(String param) {
        Bundle args = new Bundle();

        ArtificialBargainFragment fragment = new ArtificialBargainFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_artificial_bargain, container, false);

        mWave = (WaveProgress) view.findViewById(R.id.wv_artificial_bargain);
        mList = (MyListView) view.findViewById(R.id.lv_artificial_bargain);

        initData();

        initListener();

        return view;
    }

    public void initData() {
        // With a maximum of 100 and a value of 35, the gauge shows a fixed 35 out of 100; nothing
        // in this class changes it afterwards.
        mWave.setMaxValue(100.0F);
        mWave.setValue(35.0F);
    }

    public void initListener() {
        // getActivity() returns the host here because this runs from onCreateView, while the
        // fragment is attached.
        mAdapter = new ArtificialBargainAdapter(getActivity());

        mList.setAdapter(mAdapter);
    }
}
