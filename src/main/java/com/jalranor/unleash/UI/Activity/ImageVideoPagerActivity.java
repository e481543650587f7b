/*
 * Shows a list of image and video items in a vertical pager, starting at the item the caller
 * chose. The list comes from the imageVideo parcelable extra, and the start index comes from
 * position, defaulting to 0. The title passed to actionBar.a follows the item at the pager
 * position as the user scrolls.
 */
package com.jalranor.unleash.UI.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.ImageAndVideos.ImageVideoData;
import com.jalranor.unleash.UI.Adapter.ImageVideoAdapter;
import com.jalranor.unleash.UI.Base.BaseActivity;
import com.jalranor.unleash.UI.CustomView.VerticalViewPager;
import com.jalranor.unleash.Util.Utils;

import java.util.ArrayList;
import android.support.v7.app.ActionBar;

public class ImageVideoPagerActivity extends BaseActivity {

    Toolbar toolbar;
    ActionBar actionBar;
    ArrayList<ImageVideoData> imageList;
    ImageVideoAdapter homeImageVideoAdapter;
    VerticalViewPager verticalViewPager;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_video_pager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        verticalViewPager = (VerticalViewPager) findViewById(R.id.vvp_image_video_player);

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            toolbar.setTitleTextColor(getResources().getColor(R.color.title_color));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(Utils.getColoredArrow(ImageVideoPagerActivity.this));
        }

        // imageList must be non-null and position must be within its range, since get(position)
        // runs right after. An empty list or a missing extra throws here.
        if (getIntent() != null) {
            imageList = getIntent().getParcelableArrayListExtra("imageVideo");
            position = getIntent().getIntExtra("position", 0);
            homeImageVideoAdapter = new ImageVideoAdapter(ImageVideoPagerActivity.this, imageList);
            verticalViewPager.setAdapter(homeImageVideoAdapter);
            verticalViewPager.setCurrentItem(position);
            actionBar.setTitle(imageList.get(position).getTitle());
            // The title is updated from onPageScrolled using the position it receives, so it
            // changes during a drag rather than only when a page settles; onPageSelected is left
            // empty.
            verticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    actionBar.setTitle(imageList.get(position).getTitle());
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
