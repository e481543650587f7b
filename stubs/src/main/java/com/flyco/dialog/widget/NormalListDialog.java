/*
 * Replacement for FlycoDialog's list dialog, whose library isn't served: a titled list of texts
 * that reports the picked item to its OnOperItemClickL.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Builds a vertical layout of a white-text title bar over a ListView of the items, sized by the
 * base dialog to 0.8 of the screen width, and passes each item click to the listener, if one was
 * set.
 */
public class NormalListDialog extends BaseDialog<NormalListDialog> {

    private final String[] items;
    private String title = "";
    private int titleBgColor = 0xFF303030;
    private OnOperItemClickL onOperItemClickL;

    public NormalListDialog(Context context, String[] items) {
        super(context);
        this.items = items;
        widthScale(0.8f);
    }

    public NormalListDialog title(String title) {
        this.title = title;
        return this;
    }

    public NormalListDialog titleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(mContext);
        titleView.setText(title);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setBackgroundColor(titleBgColor);
        titleView.setPadding(32, 24, 32, 24);
        ListView list = new ListView(mContext);
        list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        layout.addView(titleView);
        layout.addView(list);
        return layout;
    }

    @Override
    public void setUiBeforShow() {
    }
}
