/*
 * Backs a ListView of inbox notifications, building one row per entry from its booking ID, update
 * time, type and read flag. getView inflates a fresh row on every call and does not reuse the view
 * passed in.
 */
package com.jalranor.unleash.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Inbox.InboxData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InboxListingAdapter extends BaseAdapter {

    List<InboxData> data;

    Context context;
    LayoutInflater layoutInflater;

    public InboxListingAdapter(Context mContext, List<InboxData> inboxData) {
        this.context = mContext;
        this.data = inboxData;
        layoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = layoutInflater.inflate(R.layout.indiv_notification, viewGroup,
                false);
        TextView tv_notification_detail = (TextView) v.findViewById(R.id.tv_notification_detail);
        TextView tv_notification_title = (TextView) v.findViewById(R.id.tv_notification_title);
        TextView tv_notification_time = (TextView) v.findViewById(R.id.tv_notification_time);
        RelativeLayout rl_notification = (RelativeLayout) v.findViewById(R.id.rl_notification);
        // Read entries get a white background and unread ones light grey.
        rl_notification.setBackgroundColor(data.get(i).isRead() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.light_grey));
        tv_notification_detail.setText("Booking ID : "+data.get(i).getBookingId());
        // getUpdatedAt is taken as milliseconds since the epoch; the pattern gives day, short
        // month name, two-digit year, short weekday and 12-hour time with an AM/PM marker, in the
        // device's default locale and time zone.
        Date date = new Date();
        date.setTime(data.get(i).getUpdatedAt());
        tv_notification_time.setText(new SimpleDateFormat("dd-MMM-yy EE hh:mm a").format(date));

        // The match ignores case, so "appointment" also gets the fixed label; every other type is
        // shown exactly as stored.
        if(data.get(i).getType().equalsIgnoreCase("Appointment")){
            tv_notification_title.setText("Vet Appointment");
        }else{
            tv_notification_title.setText(data.get(i).getType());
        }

        return v;
    }
}
