/*
 * Binds two parallel lists, text labels and image resource ids, into a RecyclerView.
 * onCreateViewHolder inflates an indiv_service row and its ViewHolder looks up the text and image
 * views once. onBindViewHolder then fills them for each position as rows scroll into view. Unlike
 * the list-view adapter, images load with no placeholder or error picture.
 */
package com.jalranor.unleash.UI.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalranor.unleash.R;

import java.util.ArrayList;
import java.util.List;

public class ServicesListingAdapter extends RecyclerView.Adapter<ServicesListingAdapter.ViewHolder> {
    private List<String> mDataset;
    private List<Integer> mUrlDataset;
    private Context mContext;

    public ServicesListingAdapter(ArrayList<String> mDataset, ArrayList<Integer> mUrlDataset, Context mContext) {
        this.mDataset = mDataset;
        this.mUrlDataset = mUrlDataset;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.indiv_service, parent, false);

        // The holder keeps its views, so rebinding a reused row needs no further findViewById
        // calls.
        ViewHolder vh = new ViewHolder(itemView);
        return vh;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tv_services.setText(mDataset.get(position));
        // fit() waits until the image view has been measured, then scales the image to that size.
        Picasso.with(mContext).load(mUrlDataset.get(position))
                .fit()
                .into(holder.iv_services);


    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The count follows the image list, so the label list must be at least as long.
        return mUrlDataset.size();
    }

    // Provide a reference to the views for each data item
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_services;
        public ImageView iv_services;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_services = (TextView) itemView.findViewById(R.id.tv_services);
            iv_services = (ImageView) itemView.findViewById(R.id.iv_services);
        }
    }

}
