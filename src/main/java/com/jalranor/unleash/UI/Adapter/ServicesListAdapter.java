/*
 * Feeds a list view with one row per entry, pairing a label from one list with an image resource
 * id from a second list at the same index. Each row is inflated from indiv_services with its
 * location text hidden, and Picasso loads the image, showing the loading picture meanwhile and on
 * failure.
 */
package com.jalranor.unleash.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalranor.unleash.R;

import java.util.ArrayList;
import java.util.List;

public class ServicesListAdapter extends BaseAdapter {
    private List<String> mDataset;
    private List<Integer> mUrlDataset;
    private Context mContext;

    public ServicesListAdapter(ArrayList<String> mDataset, ArrayList<Integer> mUrlDataset, Context mContext) {
        this.mDataset = mDataset;
        this.mUrlDataset = mUrlDataset;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The count follows the image list, so the label list must have at least as many entries
        // or getView fails on the extra indexes.
        return mUrlDataset.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A fresh row is inflated on every call; the recycled view passed in is not reused.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.indiv_services, viewGroup, false);
        TextView tv_service = (TextView) itemView.findViewById(R.id.tv_service);
        TextView tv_location = (TextView) itemView.findViewById(R.id.tv_location);
        ImageView iv_service = (ImageView) itemView.findViewById(R.id.iv_service);

        tv_service.setText(mDataset.get(i));
        tv_location.setVisibility(View.GONE);
        Picasso.with(mContext).load(mUrlDataset.get(i))
                .fit()
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading)
                .into(iv_service);

        return itemView;
    }
}
