/*
 * Pages through a list of articles passed in the Intent, opening at the chosen one. The list from
 * the article extra feeds a NoteViewPagerAdapter, and the pager jumps to the position extra, which
 * defaults to the first page.
 */
package com.jalranor.unleash.UI.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Articles.ArticleData;
import com.jalranor.unleash.UI.Adapter.NoteViewPagerAdapter;
import com.jalranor.unleash.UI.Base.BaseActivity;
import com.jalranor.unleash.Util.Utils;

import java.util.ArrayList;

public class VerticalSlideActivity extends BaseActivity {

    ViewPager vertical_pager;

    Toolbar toolbar;

    ActionBar actionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vertical_slide);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            toolbar.setTitleTextColor(getResources().getColor(R.color.title_color));
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(Utils.getColoredArrow(this));
            // An empty title keeps the toolbar from showing default text beside the up arrow.
            actionBar.setTitle("");
        }

        vertical_pager = (ViewPager) findViewById(R.id.vertical_pager);

        // With no extras the pager never gets an adapter and stays empty.
        if (getIntent().getExtras() != null) {
            ArrayList<ArticleData> articles = getIntent().getParcelableArrayListExtra("article");
            NoteViewPagerAdapter noteViewPagerAdapter = new NoteViewPagerAdapter(this, articles);
            vertical_pager.setAdapter(noteViewPagerAdapter);
            // Called after setAdapter so the pager has pages to move to. ViewPager clamps a
            // position past the end to the last page.
            vertical_pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts the same as the back button.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
