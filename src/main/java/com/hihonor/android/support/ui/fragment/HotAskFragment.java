package com.hihonor.android.support.ui.fragment;

import com.hihonor.android.support.adapter.base.BaseQuickAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.hihonor.android.support.ui.KnowledgeList;

/** The hot questions on the help home. */
public class HotAskFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        KnowledgeList.show(requireActivity(), list, KnowledgeList.api().findProblemKnow(KnowledgeList.params()));
        return list;
    }

    /** A row of the SDK's quick list: opens the clicked category or article. */
    public static void handleItemClick(HotAskFragment screen, BaseQuickAdapter adapter, View view, int position) {
        KnowledgeList.open(screen.requireActivity(), adapter.getItem(position));
    }
}
