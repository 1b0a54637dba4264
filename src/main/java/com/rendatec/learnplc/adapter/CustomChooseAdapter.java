/*
 * A RecyclerView adapter that shows each model's name on a custom_choose_view card. Tapping a card
 * starts Plc_Advancetage with that name passed as the "category" extra. The adapter keeps a
 * reference to the caller's list, so the caller must notify it after changing that list.
 */
package com.rendatec.learnplc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatec.learnplc.Plc_Advancetage;
import com.rendatec.learnplc.R;
import com.rendatec.learnplc.model.PlcTutorialModel;

import java.util.ArrayList;

public class CustomChooseAdapter extends RecyclerView.Adapter<CustomChooseAdapter.MyViewHolder> {
    private Context mContext;
    ArrayList<PlcTutorialModel> plcTutorialModels;
    int previousPosition;

    public CustomChooseAdapter(Context mContext, ArrayList<PlcTutorialModel> plcTutorialModels) {
        this.mContext = mContext;
        this.plcTutorialModels = plcTutorialModels;
    }

    @NonNull
    @Override
    public CustomChooseAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_choose_view,parent,false);
        return new CustomChooseAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull CustomChooseAdapter.MyViewHolder holder, int position) {
        // position indexes straight into the held list, so the list must not shrink without a
        // matching notify call.
        final PlcTutorialModel plcTutorialModel = plcTutorialModels.get(position);

        holder.txt_cv.setText(plcTutorialModel.getName());

        // The listener is set again on every bind because holders are recycled. The captured model
        // is always the one most recently bound to this row.
        holder.card_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, Plc_Advancetage.class)
                        .putExtra("category",plcTutorialModel.getName()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return plcTutorialModels.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binds only set values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_cv;
        CardView card_choose;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_cv = itemView.findViewById(R.id.txt_cv);
            card_choose = itemView.findViewById(R.id.card_choose);
        }
    }
}
