/*
 * Feeds an AdapterView with one text row per service name. getCount reports the list's size, and
 * getView fills each row with the string at that position, tinted with colorPrimary.
 */
package com.jalranor.unleash.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalranor.unleash.R;

import java.util.ArrayList;

public class DoctorServiceAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> serviceList;
    LayoutInflater layoutInflater;

    public DoctorServiceAdapter(Context context, ArrayList<String> serviceList) {
        this.context = context;
        this.serviceList = serviceList;
        // The inflater is fetched once here and reused by every getView call.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return serviceList.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Each call inflates a new row. Because attachToRoot is false, viewGroup only supplies
        // layout parameters and the row is not added to it here.
        view = layoutInflater.inflate(R.layout.indiv_doctor_service, viewGroup, false);
        TextView text2 = (TextView) view.findViewById(R.id.text1);
        text2.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        text2.setText(serviceList.get(position));

        return view;
    }
}
