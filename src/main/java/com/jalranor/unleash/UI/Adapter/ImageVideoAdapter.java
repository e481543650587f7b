/*
 * Builds full-size ViewPager pages from a list of media entries, loading photos into an image view
 * and setting up videos to play inside the page. instantiateItem inflates a page, fills it by the
 * entry's type string, adds it to the container and returns its root, which isViewFromObject and
 * destroyItem cast to RelativeLayout. Video pages play from the URL that UnleashApplication's
 * proxy returns for the entry URL, with a MediaController anchored to the video view, and start
 * only when the pager's current item is their position. The container handed to instantiateItem
 * must therefore be a ViewPager.
 */
package com.jalranor.unleash.UI.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.squareup.picasso.Picasso;
import com.jalranor.unleash.Application.UnleashApplication;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.ImageAndVideos.ImageVideoData;

import java.util.ArrayList;
import java.util.HashMap;

import pl.droidsonroids.gif.GifImageView;

public class ImageVideoAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<ImageVideoData> imageList;
    MediaController videoMediaController;

    public ImageVideoAdapter(Context context, ArrayList<ImageVideoData> imageList) {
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
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {


        View itemView = mLayoutInflater.inflate(R.layout.pager_image_video, container, false);
        RelativeLayout rl_pager_image_video_container = (RelativeLayout) itemView.findViewById(R.id.rl_pager_image_video_container);
        ImageView iv_clinic = (ImageView) itemView.findViewById(R.id.iv_clinic_pager);
        final VideoView videoView = (VideoView) itemView.findViewById(R.id.vv_play);
        ImageView iv_slide_play = (ImageView) itemView.findViewById(R.id.iv_slide_play);




        Log.i(this.getClass().getSimpleName(), "Type--" + imageList.get(position).getType() + "==URL==" + imageList.get(position).getUrl() + "--");

        if (imageList.get(position).getType().equals("photo")) {
            // Photos load without fit(), so the image view's own scale settings decide how the
            // full bitmap is sized on screen.
            Picasso.with(mContext)
                    .load(imageList.get(position).getUrl())
                    .placeholder(R.mipmap.loading)
                    .error(R.mipmap.loading).into(iv_clinic);

        } else if (imageList.get(position).getType().equals("gif")) {
            // gif items are not rendered here

        } else if (imageList.get(position).getType().equals("video")) {
            videoView.setVisibility(View.VISIBLE);
            // setVideoPath further down sets the source again from the proxy URL, replacing this
            // one.
            videoView.setVideoURI(Uri.parse(imageList.get(position).getUrl()));
            // Each video page keeps its own controller, which its onPrepared callback shows.
            final MediaController videoMediaController = new MediaController(mContext);
            videoMediaController.setAnchorView(videoView);
            videoMediaController.setMediaPlayer(videoView);


            videoView.requestFocus();
            // The listener is registered before the proxied path is set, so it is in place when
            // that source finishes preparing.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // show(0) keeps the controls on screen until they are hidden, and playback
                    // starts as soon as the video is prepared, if its page is the one on screen.
                    videoMediaController.show(0);
                    // The cast requires the container to be the ViewPager; position is the final
                    // parameter captured when this page was built.
                    if (((ViewPager) container).getCurrentItem() == position)
                        videoView.start();
                }
            });
            videoView.setVideoPath(UnleashApplication.getProxy(mContext).getProxyUrl(imageList.get(position).getUrl()));
            videoView.setMediaController(videoMediaController);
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
