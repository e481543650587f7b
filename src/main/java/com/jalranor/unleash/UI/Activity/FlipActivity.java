/*
 * Sets up an up button that returns to the previous screen and, when an action bar exists, titles
 * the toolbar Unleash in the title colour. Its layout is that toolbar alone.
 */
package com.jalranor.unleash.UI.Activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.jalranor.unleash.R;
import com.jalranor.unleash.UI.Base.BaseActivity;
import android.support.v7.app.ActionBar;

public class FlipActivity extends BaseActivity {

    Toolbar toolbar;
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flip);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if(actionBar!=null){
            toolbar.setTitle("Unleash");
            toolbar.setTitleTextColor(getResources().getColor(R.color.title_color));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    /**
     * The home item is the up arrow and behaves like the back button; all other items go to the
     * base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
