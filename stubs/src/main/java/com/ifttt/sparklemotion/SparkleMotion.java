/*
 * Replacement for SparkleMotion's entry point: with(layout).animate(animations).on(viewId).
 */
package com.ifttt.sparklemotion;

public class SparkleMotion {

    private final SparkleViewPagerLayout layout;

    private SparkleMotion(SparkleViewPagerLayout layout) {
        this.layout = layout;
    }

    public static SparkleMotion with(SparkleViewPagerLayout layout) {
        return new SparkleMotion(layout);
    }

    public Builder animate(Animation... animations) {
        return new Builder(animations);
    }

    public class Builder {

        private final Animation[] animations;

        Builder(Animation[] animations) {
            this.animations = animations;
        }

        public void on(int viewId) {
            for (Animation animation : animations) {
                layout.animations.add(animation);
                layout.viewIds.add(viewId);
            }
        }
    }
}
