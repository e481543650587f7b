/*
 * Shows shipping addresses in a list, one row per ShippingAddress, with the name in one text view
 * and a multi-line postal address in the other. The optional second line and landmark are added
 * only when they are non-empty, so an absent field leaves no blank line or stray comma.
 */
package com.jalranor.unleash.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.ShippingAddress.ShippingAddress;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressListAdapter extends BaseAdapter {

    private List<ShippingAddress> mDataset;
    private Context mContext;

    public ShippingAddressListAdapter(Context mContext, ArrayList<ShippingAddress> mDataset) {
        this.mDataset = mDataset;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mDataset.size();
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

        View itemView=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.indiv_address, viewGroup, false);

        TextView tv_address_name = (TextView) itemView.findViewById(R.id.tv_address_name);
        TextView tv_address = (TextView) itemView.findViewById(R.id.tv_address);

        // Each optional part carries its own separator: line two ends with ",\n" and the landmark
        // starts with it. Dropping either part leaves the remaining pieces correctly joined.
        String addLine2="", landmark="";
        // Only an empty string counts as absent; the getter's value is compared directly.
        if(mDataset.get(i).getAddress_line2().equals(""))
        {
            addLine2="";
        }
        else
        {
            addLine2 = mDataset.get(i).getAddress_line2()+",\n";
        }

        if(mDataset.get(i).getLandmark().equals(""))
        {
            landmark="";
        }
        else
        {
            landmark=",\n"+mDataset.get(i).getLandmark();
        }

        tv_address_name.setText(mDataset.get(i).getName());
        tv_address.setText(mDataset.get(i).getAddress_line1()+",\n"+
                addLine2+
                mDataset.get(i).getCity()+",\n"+
                mDataset.get(i).getState()+" - "+mDataset.get(i).getZip()+landmark);

        return itemView;
    }
}
