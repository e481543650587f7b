/*
 * Feeds a ViewPager with one page per image URL, each page inflated from pager_clinic_image and
 * filled by Picasso. instantiateItem adds the page to the container and returns the view itself as
 * the page's key. isViewFromObject compares that key by identity, and destroyItem removes the same
 * view from the container.
 */
package com.jalranor.unleash.UI.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.jalranor.unleash.R;

import java.util.ArrayList;

public class ClinicImageAdapter extends PagerAdapter {

    Context mContext;

    ArrayList<String> imageList;
    LayoutInflater mLayoutInflater;

    public ClinicImageAdapter(Context mContext, ArrayList<String> imageList) {
        this.mContext = mContext;
        this.imageList = imageList;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast needs the page layout's root to be a RelativeLayout; any other root throws here
        // and again in destroyItem.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = mLayoutInflater.inflate(R.layout.pager_clinic_image, container, false);
        ImageView imageViewClinic = (ImageView) view.findViewById(R.id.iv_clinic_pager);
        // Scaled to the view's bounds, with the loading mipmap shown while the image loads and
        // also if the load fails.
        Picasso.with(mContext).load(imageList.get(position)).fit().placeholder(R.mipmap.loading).error(R.mipmap.loading).into(imageViewClinic);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((RelativeLayout) object);
    }
}
