/*
 * Renders ViewInterView's list. Each row shows the model's name parsed as HTML and loads its
 * thumbnail URL with Glide. The row's progress bar is hidden once the load ends, whether it
 * succeeds or fails. The list is held by reference, so items the activity appends appear after its
 * notifyDataSetChanged call.
 */
package com.rendatec.learnplc.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.rendatec.learnplc.R;
import com.rendatec.learnplc.model.PlcTutorialModel;

import java.util.ArrayList;

public class ViewAdapter extends RecyclerView.Adapter<ViewAdapter.MyViewHolder> {
    private Context mContext;
    ArrayList<PlcTutorialModel> plcTutorialModels;
    int previousPosition;

    public ViewAdapter(Context mContext, ArrayList<PlcTutorialModel> plcTutorialModels) {
        this.mContext = mContext;
        this.plcTutorialModels = plcTutorialModels;
    }

    @NonNull
    @Override
    public ViewAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_view_bar,parent,false);
        return new ViewAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewAdapter.MyViewHolder holder, int position) {
        // position indexes the list the activity fills, so it must not shrink without a notify
        // call.
        final PlcTutorialModel plcTutorialModel = plcTutorialModels.get(position);

        // A null or empty name skips setText, so a recycled row keeps the text of the row it
        // showed before.
        if (!TextUtils.isEmpty(plcTutorialModel.getName())){
            // Html.fromHtml turns markup in the name, such as <b>, into styled text instead of
            // showing the tags.
            holder.tx_topic.setText(Html.fromHtml(plcTutorialModel.getName()));
        }


        //imageUrl
        if (plcTutorialModel.getImageURL() != ""){

            // thumbnail(0.5f) first shows a copy at half the target size while the full image
            // loads. DiskCacheStrategy.ALL caches both the source data and the resized result on
            // disk.
            Glide.with(mContext)
                    .load(plcTutorialModel.getImageURL())
                    .listener(new RequestListener<Drawable>() {
                        // Returning false leaves the failure to Glide's normal handling. This
                        // listener only hides the spinner.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.progress_bar.setVisibility(View.GONE);
                            return false;
                        }

                        // Returning false lets Glide still place the drawable into image_view
                        // after the spinner is hidden.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progress_bar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.image_view);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the activity's list, which starts empty until the Firebase read
        // completes.
        return plcTutorialModels.size();
    }

    /**
     * The progress_bar field lets the Glide listener hide this row's spinner.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tx_topic;
        CardView card_view;
        ImageView image_view;
        ProgressBar progress_bar;
        public MyViewHolder(View itemView) {
            super(itemView);
            tx_topic = itemView.findViewById(R.id.tx_topic);
            card_view = itemView.findViewById(R.id.card_view);
            image_view = itemView.findViewById(R.id.image_view);
            progress_bar = itemView.findViewById(R.id.progress_bar);

        }
    }
}
