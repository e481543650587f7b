/*
 * Replacement for SparkleMotion's animation: moves a view by the offset of its page from the
 * screen, from -1 (a page to the left) through 0 (on screen) to 1 (a page to the right).
 */
package com.ifttt.sparklemotion;

import android.view.View;

public abstract class Animation {

    protected final Page page;

    protected Animation(Page page) {
        this.page = page;
    }

    public abstract void onAnimate(View view, float offset);
}
