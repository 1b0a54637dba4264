/*
 * Rows come from the caller's list, which is held by reference, so a change to it shows only after
 * a notify call. The category string is fixed at construction and is the same for every row.
 */
package com.rendatec.learnplc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatec.learnplc.R;
import com.rendatec.learnplc.ViewInterView;
import com.rendatec.learnplc.model.PlcTutorialModel;

import java.util.ArrayList;

/**
 * Lists the topics of one category. Tapping a topic opens ViewInterView with the shared category and
 * that topic's name.
 */
public class PlcAdvanceAdapter extends RecyclerView.Adapter<PlcAdvanceAdapter.MyViewHolder> {
    private Context mContext;
    ArrayList<PlcTutorialModel> plcTutorialModels;
    String category;
    private LinearLayout ll_show_topic;
    int previousPosition;
    boolean isTruevalue = false;

    /**
     * category is passed unchanged to every ViewInterView launch, where it becomes the toolbar
     * title. No "subcat" extra is added.
     */
    public PlcAdvanceAdapter(Context mContext, ArrayList<PlcTutorialModel> plcTutorialModels,
                             String category) {
        this.mContext = mContext;
        this.plcTutorialModels = plcTutorialModels;
        this.category = category;

    }

    @NonNull
    @Override
    public PlcAdvanceAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_topic_bar,parent,false);
        return new PlcAdvanceAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull PlcAdvanceAdapter.MyViewHolder holder, int position) {
         // position indexes the held list directly, so the list must match the last notified item
         // count.
         final PlcTutorialModel plcTutorialModel = plcTutorialModels.get(position);

        holder.tx_topic.setText(plcTutorialModel.getName());
        // The listener is rebuilt on each bind because holders are recycled. It captures the model
        // bound to this row at that moment.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewInterView receives "category" from the adapter and "topicname" from the tapped
                // row.
                mContext.startActivity(new Intent(mContext, ViewInterView.class)
                        .putExtra("category",category).putExtra("topicname",plcTutorialModel.getName()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the held list, so rows appear only after the list grows and a notify
        // call is made.
        return plcTutorialModels.size();
    }

    /**
     * The constructor also writes the adapter-level ll_show_topic field, so that field refers to
     * the row inflated most recently.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tx_topic;
        CardView card_view;
        public MyViewHolder(View itemView) {
            super(itemView);
            ll_show_topic = itemView.findViewById(R.id.ll_show_topic);
            tx_topic = itemView.findViewById(R.id.tx_topic);
            card_view = itemView.findViewById(R.id.card_view);
        }
    }
}
