/*
 * Shrinks a TextView's font until its text fits inside the view's padded box. It binary-searches
 * whole pixel sizes between a minimum and the largest size requested. The size, line, minimum-size
 * and cache setters, plus text and size changes, call adjustTextSize, which does nothing until
 * onSizeChanged has run once. A size tester lays the text out with a private paint copy and
 * reports whether it fits. Found sizes can be cached by text hash, and the cache is cleared when
 * the box or the maximum size changes.
 */
package com.jalranor.unleash.Util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Auto resize text.
 */
public class AutoResizeTextView extends TextView {
    /**
     * Marks unlimited lines; with it, the tester skips the line-count check.
     */
    private static final int NO_LINE_LIMIT = -1;
    /**
     * Default lower bound of the search, in pixels, because the result is applied as a pixel size.
     */
    private static final int MIN_TEXT_SIZE = 20;
    private TextPaint mPaint;

    /**
     * Upper bound of the search in pixels: the view's starting text size, or the last size passed
     * to setTextSize after conversion.
     */
    private float mMaxTextSize;
    private float mMinTextSize = MIN_TEXT_SIZE;

    /**
     * Content width written by adjustTextSize and used by the tester as the layout width for
     * multi-line text.
     */
    private int mWidthLimit;
    private int mMaxLines;

    /**
     * False until the first onSizeChanged; before that the measured size is unknown, so
     * adjustTextSize returns early.
     */
    private boolean mInitializedDimens;

    private RectF mAvailableSpaceRect;

    // text hash -> cached text size
    private SparseIntArray mTextCachedSizes;
    private RectF mTextRect = new RectF();

    private float mSpacingMult = 1.0f;
    private float mSpacingAdd = 0.0f;

    //CACHED TEXT CAN BE TOGGLED
    private boolean mEnableSizeCache = true;

    /**
     * Returns -1 when the text at suggestedSize fits availableSpace and 1 otherwise, never 0, so
     * binarySearch always runs its whole range. Single-line text counts as one font spacing high
     * and its full advance wide. Multi-line text is laid out at the width limit and fails at once
     * if it needs more lines than allowed.
     */
    private final SizeTester mSizeTester = new SizeTester() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public int onTestSize(int suggestedSize, RectF availableSpace) {
            mPaint.setTextSize(suggestedSize);
            String text = getText().toString();
            boolean singleline = getMaxLines() == 1;
            if (singleline) {
                mTextRect.bottom = mPaint.getFontSpacing();
                mTextRect.right = mPaint.measureText(text);
            } else {
                StaticLayout layout = new StaticLayout(text, mPaint, mWidthLimit,
                        Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);

                if (getMaxLines() != NO_LINE_LIMIT && layout.getLineCount() > getMaxLines())
                    return 1;

                mTextRect.bottom = layout.getHeight();
                int maxWidth = -1;
                for (int i = 0; i < layout.getLineCount(); i++)
                    if (maxWidth < layout.getLineWidth(i))
                        maxWidth = (int) layout.getLineWidth(i);
                mTextRect.right = maxWidth;
            }

            // Moves the measured rect to the origin, where the available rect also starts, so
            // contains compares only sizes.
            mTextRect.offsetTo(0, 0);

            return availableSpace.contains(mTextRect) ? -1 : 1;
        }
    };

    public AutoResizeTextView(Context context) {
        super(context);
        initialize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        // A copy of the view's paint, so trial sizes don't change the size used for drawing.
        mPaint = new TextPaint(getPaint());

        mMaxTextSize = getTextSize();

        mAvailableSpaceRect = new RectF();

        mTextCachedSizes = new SparseIntArray();



        // Zero, left when no line setter has run, is treated as unlimited.
        if (mMaxLines == 0) {
            mMaxLines = NO_LINE_LIMIT;
        }
    }

    @Override
    public void setTextSize(float size) {
        // Like TextView's, this size is in scaled pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        mMaxLines = maxlines;
        adjustTextSize();
    }

    @Override
    public int getMaxLines() {
        return mMaxLines;
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        mMaxLines = 1;
        adjustTextSize();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            mMaxLines = 1;
        } else {
            mMaxLines = NO_LINE_LIMIT;
        }
        adjustTextSize();
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        mMaxLines = lines;
        adjustTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        Context context = getContext();
        Resources res;
        if (context == null)
            res = Resources.getSystem();
        else
            res = context.getResources();

        // Converts to pixels with the display metrics; for example, 14 sp at a scaled density of 2
        // gives 28 px. Cached sizes are dropped because they were found under the old maximum.
        mMaxTextSize = TypedValue.applyDimension(unit, size, res.getDisplayMetrics());
        mTextCachedSizes.clear();
        adjustTextSize();
    }

    //set Line Spacing
    @Override
    public void setLineSpacing(float add, float mult) {
        // Spacing is only recorded for the multi-line tester; no new fit runs until the next text
        // or size change.
        super.setLineSpacing(add, mult);
        mSpacingMult = mult;
        mSpacingAdd = add;
    }


    /**
     * Set minimum text size
     */
    public void setMinTextSize(float minTextSize) {
        mMinTextSize = minTextSize;
        adjustTextSize();
    }

    private void adjustTextSize() {
        if (!mInitializedDimens)
            return;

        // The box left after compound padding bounds the search. For example, a view 200 px wide
        // with 10 px padding on each side gives a width limit of 180.
        int startSize = (int) mMinTextSize;
        int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        mWidthLimit = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        mAvailableSpaceRect.right = mWidthLimit;
        mAvailableSpaceRect.bottom = heightLimit;

        // Calls the superclass in pixels, because the override would change the maximum and clear
        // the cache.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, efficientTextSizeSearch(startSize, (int) mMaxTextSize,
                mSizeTester, mAvailableSpaceRect));
    }

    /**
     * Clears stored sizes and refits at once, so the new setting takes effect immediately.
     */
    public void enableSizeCache(boolean enable) {
        mEnableSizeCache = enable;
        mTextCachedSizes.clear();
        adjustTextSize();
    }

    /**
     * enables text cached
     */
    private int efficientTextSizeSearch(int start, int end, SizeTester sizeTester, RectF availableSpace) {
        if (!mEnableSizeCache)
            return binarySearch(start, end, sizeTester, availableSpace);

        String text = getText().toString();
        // Cache entries are keyed by the text's hash, so each text keeps its own size. A stored
        // value of 0 reads as a cache miss.
        int key = text.hashCode();
        int size = mTextCachedSizes.get(key);
        if (size != 0) {
            return size;
        }
        size = binarySearch(start, end, sizeTester, availableSpace);
        mTextCachedSizes.put(key, size);

        return size;
    }

    /**
     * Example with start 20, end 40 and sizes up to 30 fitting: 30 fits, so lo is 31; 35 fails, so
     * hi and lastBest are 34; 32 fails, giving 31; 31 fails, giving 30; the loop ends and 30 is
     * returned. If even start fails, lastBest falls to start minus one and Math.max lifts it back
     * to start.
     */
    private static int binarySearch(int start, int end, SizeTester sizeTester, RectF availableSpace) {
        int lastBest = start;
        int lo = start;
        // The search range is [start, end], so the maximum size itself is tried too.
        int hi = end;
        int mid;
        while (lo <= hi) {
            mid = (lo + hi) >>> 1;
            int midValCmp = sizeTester.onTestSize(mid, availableSpace);
            if (midValCmp < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else if (midValCmp > 0) {
                hi = mid - 1;
                lastBest = hi;
            } else {
                return mid;
            }
        }
        // make sure to return last best, and never less than the minimum size
        // this is what should always be returned
        return Math.max(lastBest, start);
    }

    //interface for resizing text
    private interface SizeTester {
        int onTestSize(int suggestedSize, RectF availableSpace);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        adjustTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The flag is set before the refit so the first real size triggers one; stored sizes are
        // cleared because they depend on the old box.
        mInitializedDimens = true;
        mTextCachedSizes.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh)
            adjustTextSize();
    }
}
