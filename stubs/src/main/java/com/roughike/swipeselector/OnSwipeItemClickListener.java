/*
 * Replacement for the swipe selector's click listener.
 */
package com.roughike.swipeselector;

public interface OnSwipeItemClickListener {

    void onItemClick(SwipeItem item);
}
