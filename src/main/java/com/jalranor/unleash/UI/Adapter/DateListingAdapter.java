/*
 * Supplies day cells for an adapter view, one per Calendar, each showing the two-digit day of the
 * month, the short weekday name and a highlight when selected. The selection is a list of
 * positions in imgTag. set_selected, remove_selected, select_all and remove_all change it, and
 * isSelected reads it on every getView. None of these methods notifies the view, so a change shows
 * only after the next redraw or notify call.
 */
package com.jalranor.unleash.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalranor.unleash.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DateListingAdapter extends BaseAdapter {


    Context context;
    ArrayList<Calendar> calendars;
    /**
     * Selected positions; duplicates are possible because set_selected adds without checking.
     */
    ArrayList<Integer> imgTag = new ArrayList<>();
    LayoutInflater layoutInflater;

    public DateListingAdapter(Context context, ArrayList<Calendar> calendars) {
        this.context = context;
        this.calendars = calendars;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return calendars.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call; convertView is not reused.
        View vi = layoutInflater.inflate(R.layout.indiv_calender, parent, false);

        TextView tv_date = (TextView) vi.findViewById(R.id.tv_date);

        TextView tv_day = (TextView) vi.findViewById(R.id.tv_day);
        LinearLayout ll_calender_bg = (LinearLayout) vi.findViewById(R.id.ll_calender_bg);

        // For example, the 5th gives "05" for "dd", and "EE" gives the short weekday name in the
        // default locale, such as "Tue".
        DateFormat dateFormat = new SimpleDateFormat("dd");
        DateFormat dayFormat = new SimpleDateFormat("EE");

        tv_date.setText(dateFormat.format(calendars.get(position).getTime()));
        tv_day.setText(dayFormat.format(calendars.get(position).getTime()));

        if (isSelected(position)) {
            ll_calender_bg.setBackgroundResource(R.drawable.calender_selector);
        } else {
            // Unselected cells get the transparent color, which clears any earlier highlight.
            ll_calender_bg.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }

        return vi;
    }

    public void set_selected(int pos) {
        imgTag.add(pos);

    }

    /**
     * Returns the live list; remove_all swaps in a new list, so a reference taken earlier keeps
     * the old positions.
     */
    public ArrayList<Integer> selected_items() {
        return imgTag;
    }

    public void remove_all() {
        imgTag = new ArrayList<>();
    }

    /**
     * For example, with 7 calendars the list becomes [0, 1, 2, 3, 4, 5, 6], and earlier entries
     * are dropped first.
     */
    public void select_all() {
        remove_all();
        for (int i = 0; i < calendars.size(); i++) {
            imgTag.add(i);

        }
    }

    /**
     * Removes only the first matching entry, so a position added twice stays selected. Because i
     * is an int, imgTag.remove(i) removes by index, not by value.
     */
    public void remove_selected(int pos) {
        for (int i = 0; i < imgTag.size(); i++) {
            if (pos == imgTag.get(i)) {
                imgTag.remove(i);
                break;
            }
        }
    }

    /**
     * Scans the list in order and returns true as soon as any entry equals pos.
     */
    public boolean isSelected(int pos) {
        boolean bln_status = false;
        for (int i = 0; i < imgTag.size(); i++) {
            if (pos == imgTag.get(i)) {
                bln_status = true;
                break;
            }
        }
        return bln_status;
    }


}
