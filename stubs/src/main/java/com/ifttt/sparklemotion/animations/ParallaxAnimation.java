/*
 * Replacement for SparkleMotion's parallax: the view moves against its page by the page's width
 * over the factor, so it drifts at another speed than the page.
 */
package com.ifttt.sparklemotion.animations;

import android.view.View;

import com.ifttt.sparklemotion.Animation;
import com.ifttt.sparklemotion.Page;

public class ParallaxAnimation extends Animation {

    private final float parallaxFactor;

    public ParallaxAnimation(Page page, float parallaxFactor) {
        super(page);
        this.parallaxFactor = parallaxFactor;
    }

    @Override
    public void onAnimate(View view, float offset) {
        view.setTranslationX(offset * ((View) view.getParent()).getWidth() / parallaxFactor);
    }
}
