/*
 * Replacement for SparkleMotion's layout, whose library isn't served: it holds a ViewPager and, as
 * its pages scroll, runs the animations on the views they were set on.
 */
package com.ifttt.sparklemotion;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SparkleViewPagerLayout extends FrameLayout {

    final List<Animation> animations = new ArrayList<>();
    final List<Integer> viewIds = new ArrayList<>();
    private ViewPager viewPager;

    public SparkleViewPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPager getViewPager() {
        if (viewPager == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ViewPager) {
                    viewPager = (ViewPager) getChildAt(i);
                }
            }
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    runAnimations();
                }
            });
        }
        return viewPager;
    }

    /** Runs each animation on its views, in every page that the pager holds. */
    void runAnimations() {
        int width = viewPager.getWidth();
        for (int p = 0; p < viewPager.getChildCount() && width > 0; p++) {
            View page = viewPager.getChildAt(p);
            float offset = (page.getLeft() - viewPager.getScrollX()) / (float) width;
            for (int i = 0; i < animations.size(); i++) {
                View view = page.findViewById(viewIds.get(i));
                if (view != null) {
                    animations.get(i).onAnimate(view, offset);
                }
            }
        }
    }
}
