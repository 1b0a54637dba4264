/*
 * Renders a list of models in the same custom_view_bar row as ViewAdapter. It shows the name
 * parsed as HTML and loads the thumbnail URL with Glide. This adapter does not hide the row's
 * progress bar, since no Glide listener is attached. The caller's list is held by reference, so
 * changes show only after a notify call.
 */
package com.rendatec.learnplc.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rendatec.learnplc.R;
import com.rendatec.learnplc.model.PlcTutorialModel;

import java.util.ArrayList;

public class ViewInterviewQuestion extends RecyclerView.Adapter<ViewInterviewQuestion.MyViewHolder> {
    private Context mContext;
    ArrayList<PlcTutorialModel> plcTutorialModels;
    int previousPosition;

    public ViewInterviewQuestion(Context mContext, ArrayList<PlcTutorialModel> plcTutorialModels) {
        this.mContext = mContext;
        this.plcTutorialModels = plcTutorialModels;
    }

    @NonNull
    @Override
    public ViewInterviewQuestion.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_view_bar,parent,false);
        return new ViewInterviewQuestion.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewInterviewQuestion.MyViewHolder holder, int position) {
        // position indexes the held list, so its size must match the last notified count.
        final PlcTutorialModel plcTutorialModel = plcTutorialModels.get(position);

        // A null or empty name skips setText, so a recycled row keeps its earlier text.
        if (!TextUtils.isEmpty(plcTutorialModel.getName())){
            holder.tx_topic.setText(Html.fromHtml(plcTutorialModel.getName()));
        }


        //imageUrl
        if (plcTutorialModel.getImageURL() != ""){
            // thumbnail(0.5f) shows a half-size preview first. DiskCacheStrategy.ALL caches both
            // the source data and the resized image.
            Glide.with(mContext).load(plcTutorialModel.getImageURL()).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.image_view);
        }

    }

    @Override
    public int getItemCount() {
        return plcTutorialModels.size();
    }

    /**
     * Looks up the row's views once per inflated layout for reuse on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tx_topic;
        CardView card_view;
        ImageView image_view;
        public MyViewHolder(View itemView) {
            super(itemView);
            tx_topic = itemView.findViewById(R.id.tx_topic);
            card_view = itemView.findViewById(R.id.card_view);
            image_view = itemView.findViewById(R.id.image_view);

        }
    }
}
