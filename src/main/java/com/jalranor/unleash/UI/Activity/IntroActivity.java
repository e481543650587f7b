/*
 * Runs a five-page walkthrough: a pager whose pages are inflated by the nested adapter, a circle
 * indicator for the pager, and motion settings attached to the five text images. The start button
 * writes Constants.INTRO_FIRST_TIME as true through PrefUtil, opens SignInActivity and finishes
 * this activity so Back does not return to the walkthrough.
 */
package com.jalranor.unleash.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ifttt.sparklemotion.Animation;
import com.ifttt.sparklemotion.SparkleViewPagerLayout;
import com.ifttt.sparklemotion.Page;
import com.ifttt.sparklemotion.SparkleMotion;
import com.ifttt.sparklemotion.animations.ParallaxAnimation;
import com.jalranor.unleash.R;
import com.jalranor.unleash.UI.Base.BaseActivity;
import com.jalranor.unleash.UI.CustomView.CirclePageIndicator;
import com.jalranor.unleash.UI.LoginRegisterFlow.SignInActivity;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;
import com.jalranor.unleash.Util.ViewPagerAdapter;

public class IntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        //Setup the parallax view pager adapter
        SparkleViewPagerLayout sparkleViewPagerLayout = (SparkleViewPagerLayout) findViewById(R.id.view_pager_layout);

        SparkleMotion sparkleMotion = SparkleMotion.with(sparkleViewPagerLayout);

        //Feed it with a regular ViewPager adapter
        sparkleViewPagerLayout.getViewPager().setAdapter(new PagerAdapter());

        ViewPager vp = (ViewPager) findViewById(R.id.view_pager);

        CirclePageIndicator cpi = (CirclePageIndicator) findViewById(R.id.cpi_sponsored);

        cpi.setViewPager(vp);

        Page shiftOutsideScreen = Page.allPages();

        //Add parallax on R.id.iv_text_one
        sparkleMotion.animate(
                new Animation[]{
                        new ParallaxAnimation(shiftOutsideScreen, -2)
                }
        ).on(R.id.iv_text_one);

        //Add parallax on R.id.iv_text_two
        sparkleMotion.animate(
                new Animation[]{
                        new ParallaxAnimation(shiftOutsideScreen, -3)
                }
        ).on(R.id.iv_text_two);

        //Add parallax on R.id.iv_text_three
        sparkleMotion.animate(
                new Animation[]{
                        new ParallaxAnimation(shiftOutsideScreen, -3)
                }
        ).on(R.id.iv_text_three);

        //Add parallax on R.id.iv_text_four
        sparkleMotion.animate(
                new Animation[]{
                        new ParallaxAnimation(shiftOutsideScreen, -3)
                }
        ).on(R.id.iv_text_four);

        //Add parallax on R.id.iv_text_five
        sparkleMotion.animate(
                new Animation[]{
                        new ParallaxAnimation(shiftOutsideScreen, -3)
                }
        ).on(R.id.iv_text_five);

        View btnIntroStarter = findViewById(R.id.btn_intro_starter);
        btnIntroStarter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is written before navigating; finish() then removes this activity so
                // Back from sign-in does not reopen the walkthrough.
                new PrefUtil(IntroActivity.this).setBooleanPref(Constants.INTRO_FIRST_TIME, true);
                Intent intent = new Intent(IntroActivity.this, SignInActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Static, so it holds no reference to the activity and takes its Context from the parent view.
     * Positions map one-to-one to the five walkthrough layouts, so adding a page needs a new case
     * here and a larger getCount.
     */
    private static class PagerAdapter extends ViewPagerAdapter {
        @Override
        protected View getView(int position, ViewGroup parent) {

            View returnView;
            switch (position) {
                case 0:
                    returnView = buildFirstPage(parent);
                    break;
                case 1:
                    returnView = buildSecondPage(parent);
                    break;
                case 2:
                    returnView = buildThirdPage(parent);
                    break;
                case 3:
                    returnView = buildFourthPage(parent);
                    break;
                case 4:
                    returnView = buildFifthPage(parent);
                    break;
                // Any position outside 0 to 4 gets an empty View instead of throwing.
                default:
                    returnView = new View(parent.getContext());
                    break;
            }

            return returnView;
        }

        @Override
        public int getCount() {
            // Must match the number of cases in getView, which cover positions 0 to 4.
            return 5;
        }

        private View buildFirstPage(ViewGroup parent) {
            // attachToRoot is false: the parent only supplies layout params, and the inflated view
            // is returned unattached for the caller to add.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_walk_through_one, parent, false);
        }

        private View buildSecondPage(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_walk_through_two, parent, false);
        }

        private View buildThirdPage(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_walk_through_three, parent, false);
        }

        private View buildFourthPage(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_walk_through_four, parent, false);
        }

        private View buildFifthPage(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_walk_through_five, parent, false);
        }
    }
}
