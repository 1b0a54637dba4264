package com.rendatec.learnplc;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatec.learnplc.adapter.PlcAdvanceAdapter;

/**
 * Screen for one category, opened with the "category" extra. It lists the children of
 * "childcategories/<category>" as topics.
 */
public class Plc_Advancetage extends MainActivity {

    @Override
    protected String nodePath() {
        return "childcategories/" + getIntent().getStringExtra("category");
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new PlcAdvanceAdapter(this, plcTutorialModels, getIntent().getStringExtra("category"));
    }
}
