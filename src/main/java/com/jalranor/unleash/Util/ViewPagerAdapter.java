/*
 * Lets a subclass supply each page as a plain View. instantiateItem adds the view from getView to
 * the pager and returns that view as the page's key. destroyItem removes it, and isViewFromObject
 * matches by identity. Subclasses still supply getCount.
 */
package com.jalranor.unleash.Util;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A PagerAdapter whose pages are plain views made by getView.
 */
public abstract class ViewPagerAdapter extends PagerAdapter {

    protected abstract View getView(int position, ViewGroup parent);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
