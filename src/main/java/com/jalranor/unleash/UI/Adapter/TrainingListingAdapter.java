/*
 * Lists pet training entries in a RecyclerView, reusing the indiv_services row layout. Each row
 * shows the owner name and address and makes the location icon visible. Picasso loads the first of
 * the entry's images, or the loading picture itself when the entry has none. Each holder looks its
 * views up once, and they are refilled on every bind.
 */
package com.jalranor.unleash.UI.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.PetTraining.PetTrainingData;

import java.util.ArrayList;

public class TrainingListingAdapter extends RecyclerView.Adapter<TrainingListingAdapter.ViewHolder> {

    /**
     * The list is kept by reference, so changes the caller makes appear only after the adapter is
     * notified.
     */
    private ArrayList<PetTrainingData> mDataset;
    private Context mContext;


    public TrainingListingAdapter(ArrayList<PetTrainingData> mDataset, Context mContext) {
        this.mContext = mContext;
        this.mDataset = mDataset;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.indiv_services, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {

        holder.tv_service.setText(mDataset.get(i).getOwnerName());
        holder.tv_location.setText(mDataset.get(i).getAddress());

        // Visibility is set on every bind, so a reused row always shows the icon.
        holder.iv_location.setVisibility(View.VISIBLE);
        // getImages() must not return null. An empty list takes the fallback branch.
        if(mDataset.get(i).getImages().size()>0)
        {
            Picasso.with(mContext).load(mDataset.get(i).getImages().get(0))
                    .fit()
                    .placeholder(R.mipmap.loading)
                    .error(R.mipmap.loading)
                    .into(holder.iv_service);
        }
        else
        {
            // Loading the loading picture explicitly replaces whatever a reused row showed for an
            // earlier entry. Without it, a stale image would remain.
            Picasso.with(mContext).load(R.mipmap.loading)
                    .fit()
                    .placeholder(R.mipmap.loading)
                    .error(R.mipmap.loading)
                    .into(holder.iv_service);
        }

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    // Provide a reference to the views for each data item

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_service;
        public TextView tv_location;
        public ImageView iv_service, iv_location;
        public RelativeLayout rl_container;

        /**
         * Views are found once here and reused on every bind of this holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_service = (TextView) itemView.findViewById(R.id.tv_service);
            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            iv_service = (ImageView) itemView.findViewById(R.id.iv_service);
            iv_location = (ImageView) itemView.findViewById(R.id.iv_location);
        }
    }
}
