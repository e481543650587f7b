package com.jalranor.unleash.UI.CustomView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;

/**
 * A full-width dialog showing the layout given to setLayoutResource; subclasses fill its views in
 * setUiBeforShow.
 */
public class CustomAnimDialog extends BaseDialog<CustomAnimDialog> {

    private int layoutResource;

    public CustomAnimDialog(Context context) {
        super(context);
    }

    public void setLayoutResource(int layoutResource) {
        this.layoutResource = layoutResource;
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(mContext).inflate(layoutResource, null);
    }

    @Override
    public void setUiBeforShow() {
    }
}
