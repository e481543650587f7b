/*
 * Shows boarding businesses as rows with the business name, the landmark and the first of the
 * business's images. Rows reuse the indiv_services layout. Binding only sets the text and the
 * image and makes the location icon visible; there is no click handling.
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
import com.jalranor.unleash.Retrofit.Model.Boarding.BoardingData;

import java.util.ArrayList;

public class BoardingListingAdapter
        extends RecyclerView.Adapter<BoardingListingAdapter.ViewHolder> {
    /**
     * The caller's list is kept as given; getItemCount reads its size directly, so the list must
     * not be null.
     */
    private ArrayList<BoardingData> mDataset;
    private Context mContext;

    /**
     * Holds the row's child views, looked up once per inflated row so that recycled rows skip the
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_service;
        public TextView tv_location;
        public ImageView iv_service;
        public ImageView iv_location;
        public RelativeLayout rl_container;

        public ViewHolder(View view) {
            super(view);
            tv_service = (TextView) view.findViewById(R.id.tv_service);
            tv_location = (TextView) view.findViewById(R.id.tv_location);
            iv_service = (ImageView) view.findViewById(R.id.iv_service);
            iv_location = (ImageView) view.findViewById(R.id.iv_location);
        }
    }

    public BoardingListingAdapter(ArrayList<BoardingData> data, Context context) {
        this.mContext = context;
        this.mDataset = data;
    }

    @Override
    public BoardingListingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.indiv_services, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_service.setText(mDataset.get(position).getBusinessName());
        holder.tv_location.setText(mDataset.get(position).getLandMark());
        // Set visible on every bind, so a recycled row always shows the location icon.
        holder.iv_location.setVisibility(View.VISIBLE);
        // For example, a business with images [a, b] shows a. With an empty list the loading
        // mipmap itself is loaded, so a recycled row does not keep the previous business's
        // picture. getImages must not return null here.
        if(mDataset.get(position).getImages().size()>0) {
            // fit scales the picture to the view's bounds; the loading mipmap serves as both the
            // placeholder and the error image.
            Picasso.with(mContext).load(mDataset.get(position).getImages().get(0)).fit().placeholder(R.mipmap.loading).error(R.mipmap.loading).into(holder.iv_service);
        }else {

            Picasso.with(mContext).load(R.mipmap.loading).fit().placeholder(R.mipmap.loading).error(R.mipmap.loading).into(holder.iv_service);
        }

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
