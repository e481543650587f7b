/*
 * Builds ViewPager pages for a list of media entries, each showing the entry's title over an image
 * chosen by its type string. instantiateItem inflates a page, fills it, adds it to the container
 * and returns the page root as the key that isViewFromObject compares and destroyItem removes, so
 * the layout's root must be a RelativeLayout for those casts to work. Photos load from the entry
 * URL, videos load their thumbnail and show a play icon, and any other type shows just the title.
 * retriveVideoFrameFromVideo is a standalone static helper that grabs one frame from a video path.
 */
package com.jalranor.unleash.UI.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.squareup.picasso.Picasso;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.ImageAndVideos.ImageVideoData;

import java.util.ArrayList;
import java.util.HashMap;

import pl.droidsonroids.gif.GifImageView;

public class HomeImageVideoAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<ImageVideoData> imageList;


    public HomeImageVideoAdapter(Context context, ArrayList<ImageVideoData> imageList) {
        this.mContext = context;
        this.imageList = imageList;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the inflated root itself, so an identity
        // comparison matches each page to its own view.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_clinic_image, container, false);

        RelativeLayout rl_pager_image_video_container = (RelativeLayout) itemView.findViewById(R.id.rl_pager_image_video_container);
        ImageView iv_clinic = (ImageView) itemView.findViewById(R.id.iv_clinic_pager);
        ImageView ivLayer = (ImageView) itemView.findViewById(R.id.iv_layer);
        ImageView iv_slide_play = (ImageView) itemView.findViewById(R.id.iv_slide_play);
        ImageView iv_src_logo = (ImageView) itemView.findViewById(R.id.iv_src_logo);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);


        tvTitle.setText(imageList.get(position).getTitle());
        Log.i(this.getClass().getSimpleName(), "Type--" + imageList.get(position).getType() + "==URL==" + imageList.get(position).getUrl() + "--");

        // Type strings are compared case-sensitively, so "Photo" or "VIDEO" falls through every
        // branch and the page shows only its title.
        if (imageList.get(position).getType().equals("photo")) {
            iv_clinic.setVisibility(View.VISIBLE);
            Picasso.with(mContext)
                    .load(imageList.get(position).getUrl())
                    .fit()
                    .placeholder(R.mipmap.loading)
                    .error(R.mipmap.loading)
                    .into(iv_clinic);

        } else if (imageList.get(position).getType().equals("gif")) {
            iv_clinic.setVisibility(View.VISIBLE);

        } else if (imageList.get(position).getType().equals("video")) {
            iv_clinic.setVisibility(View.VISIBLE);
            iv_slide_play.setVisibility(View.VISIBLE);

            // The video itself is not loaded on this page; only its thumbnail image is fetched,
            // with the same placeholder and error image as photos.
            Picasso.with(mContext)
                    .load(imageList.get(position).getThumbnail())
                    .fit()
                    .placeholder(R.mipmap.loading)
                    .error(R.mipmap.loading)
                    .into(iv_clinic);

        }

        container.addView(itemView);
        return itemView;

    }



    /**
     * Reads one frame, chosen by MediaMetadataRetriever, from the given path; on API 14 and later
     * the map overload is used with no extra headers.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath) throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());

        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    private void hideAll(ImageView ivClinic, GifImageView ivGif, VideoView ivVideo) {
        ivClinic.setVisibility(View.GONE);
        ivGif.setVisibility(View.GONE);
        ivVideo.setVisibility(View.GONE);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

}
