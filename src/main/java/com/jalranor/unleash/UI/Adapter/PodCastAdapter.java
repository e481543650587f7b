/*
 * Lists podcast entries with image, title and source name, and highlights at most one selected
 * row. setSelection stores the chosen position and calls notifyDataSetChanged, and getView then
 * paints that row light grey and every other row white.
 */
package com.jalranor.unleash.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.PodCast.PostCastData;

import java.util.ArrayList;

public class PodCastAdapter extends BaseAdapter {

    Context context;
    LayoutInflater layoutInflater;
    ArrayList<PostCastData> data;
    /**
     * Position of the highlighted row, or NOT_SELECTED (-1) when no row is highlighted, which is
     * the starting state.
     */
    private int selectedPos = -1;
    private static final int NOT_SELECTED = -1;

    public PodCastAdapter(Context context, ArrayList<PostCastData> data) {
        this.context = context;
        this.data = data;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View rawView, ViewGroup viewGroup) {

        // Inflates a new row on every call rather than reusing rawView, so no image or background
        // carries over from an earlier row.
        rawView = layoutInflater.inflate(R.layout.indiv_pod_cast, viewGroup, false);
        ImageView podImage = (ImageView) rawView.findViewById(R.id.iv_pod_cast);
        ImageView iv_gif = (ImageView) rawView.findViewById(R.id.iv_gif);
        TextView podCastTitle = (TextView) rawView.findViewById(R.id.tv_pod_cast_title);
        TextView podCastFrom = (TextView) rawView.findViewById(R.id.tv_pod_cast_from);

        // The image is requested only when the URL isn't empty; otherwise the ImageView keeps what
        // the layout supplies.
        if (!data.get(i).getImageUrl().equals(""))
            Picasso.with(context).load(data.get(i).getImageUrl()).placeholder(R.mipmap.loading).error(R.mipmap.loading).into(podImage);
        podCastTitle.setText(data.get(i).getTitle());
        podCastFrom.setText(data.get(i).getSourceName());

        if (i == selectedPos) {
            rawView.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
        } else {
            rawView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }


        return rawView;
    }


    // selecting the already selected row clears the selection
    public void setSelection(int position) {

        // For example, with row 2 selected, setSelection(2) clears the selection to -1 and
        // setSelection(4) moves the highlight to row 4; notifyDataSetChanged then reruns getView
        // so every row repaints.
        if (selectedPos == position)
            selectedPos = NOT_SELECTED;
        else
            selectedPos = position;

        notifyDataSetChanged();
    }
}
