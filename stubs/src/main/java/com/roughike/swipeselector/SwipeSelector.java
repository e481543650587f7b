/*
 * Replacement for the swipe selector widget, which isn't served: it shows one item at a time,
 * with its image, title and description; a swipe or the arrow buttons step between the items,
 * and a tap on the item reports it to the click listener.
 */
package com.roughike.swipeselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeSelector extends LinearLayout {

    private SwipeItem[] items = new SwipeItem[0];
    private int selected;
    private OnSwipeItemClickListener listener;
    private final ImageView image;
    private final TextView title;
    private final TextView description;

    public SwipeSelector(Context context) {
        this(context, null);
    }

    public SwipeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        image = new ImageView(context);
        title = new TextView(context);
        description = new TextView(context);
        item.addView(image, new LayoutParams(160, 160));
        item.addView(title);
        item.addView(description);
        addView(arrow("<", -1));
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(arrow(">", 1));

        final GestureDetector swipes = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                step(velocityX < 0 ? 1 : -1);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null && items.length > 0) {
                    listener.onItemClick(getSelectedItem());
                }
                return true;
            }
        });
        item.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return swipes.onTouchEvent(event);
            }
        });
    }

    private Button arrow(String text, final int direction) {
        Button arrow = new Button(getContext());
        arrow.setText(text);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                step(direction);
            }
        });
        return arrow;
    }

    private void step(int direction) {
        if (items.length > 0) {
            selected = Math.max(0, Math.min(items.length - 1, selected + direction));
            show();
        }
    }

    private void show() {
        SwipeItem item = items[selected];
        image.setImageResource(item.image);
        title.setText(item.title);
        description.setText(item.description);
    }

    public void setItems(SwipeItem... items) {
        this.items = items;
        selected = 0;
        if (items.length > 0) {
            show();
        }
    }

    public SwipeItem getSelectedItem() {
        return items.length > 0 ? items[selected] : null;
    }

    public void setOnItemClickListener(OnSwipeItemClickListener listener) {
        this.listener = listener;
    }
}
