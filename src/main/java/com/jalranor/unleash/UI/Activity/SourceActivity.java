/*
 * Shows a web page in an embedded WebView, taking the address from the sourceUrl extra. Links
 * clicked inside the page load in the same view. A progress bar stays visible until a page
 * finishes loading, and load errors are reported with both a toast and an alert dialog.
 */
package com.jalranor.unleash.UI.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalranor.unleash.R;
import com.jalranor.unleash.UI.Base.BaseActivity;
import com.jalranor.unleash.Util.Utils;

public class SourceActivity extends BaseActivity {

    WebView wv_source;

    String TAG = SourceActivity.class.getSimpleName();

    Toolbar toolbar;

    ActionBar actionBar;

    ProgressBar pb_src;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_source);
        wv_source = (WebView) findViewById(R.id.wv_source);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        pb_src = (ProgressBar) findViewById(R.id.pb_src);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            toolbar.setTitle("Unleash");
            actionBar.setDisplayHomeAsUpEnabled(true);
            ((TextView) toolbar.findViewById(R.id.tv_toolbar_title)).setText("Unleash");
            toolbar.setTitleTextColor(getResources().getColor(R.color.title_color));
            actionBar.setHomeAsUpIndicator(Utils.getColoredArrow(this));
        }
        wv_source.getSettings().setJavaScriptEnabled(true);
        wv_source.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // One dialog instance is reused for every error, with its title, message and button set
        // again each time.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        pb_src.setVisibility(View.VISIBLE);
        wv_source.setWebViewClient(new WebViewClient() {
            // Loads the link in this same WebView and returns true, telling the WebView the load
            // is handled here.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "Processing webview url click...");
                view.loadUrl(url);
                return true;
            }

            // Hides the progress bar on any page finish. Nothing shows it again for later link
            // loads.
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "Finished loading URL: " + url);
                pb_src.setVisibility(View.GONE);
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);

                Toast.makeText(SourceActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                // The click handler does nothing itself, because AlertDialog buttons dismiss the
                // dialog on their own.
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                alertDialog.show();
            }
        });
        // With no extras nothing loads, and the progress bar stays visible.
        if (getIntent().getExtras() != null) {
            wv_source.loadUrl(getIntent().getStringExtra("sourceUrl"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
