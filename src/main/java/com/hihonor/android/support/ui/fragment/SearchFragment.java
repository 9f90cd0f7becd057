package com.hihonor.android.support.ui.fragment;

import com.hihonor.android.support.adapter.base.BaseQuickAdapter;
import com.hihonor.android.support.ui.KnowledgeList;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.hihonor.android.support.ui.SearchResultActivity;

/** The search box on the help home; a search opens SearchResultActivity. */
public class SearchFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText input = new EditText(inflater.getContext());
        input.setSingleLine();
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((v, actionId, event) -> {
            String keyword = v.getText().toString().trim();
            if (!keyword.isEmpty()) {
                startActivity(new Intent(requireContext(), SearchResultActivity.class).putExtra("keyword", keyword));
            }
            return true;
        });
        return input;
    }

    /** A row of the SDK's quick list: opens the clicked category or article. */
    public static void handleItemClick(SearchFragment screen, BaseQuickAdapter adapter, View view, int position) {
        KnowledgeList.open(screen.requireActivity(), adapter.getItem(position));
    }
}
