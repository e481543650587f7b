/*
 * Replacement for FlycoDialog's base dialog, whose library isn't served: a dialog without a title
 * whose view comes from onCreateView(), filled by setUiBeforShow() before it shows, as wide as
 * widthScale() makes it.
 */
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    private float widthScale = 1f;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        this.widthScale = widthScale;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * widthScale);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        setUiBeforShow();
    }
}
