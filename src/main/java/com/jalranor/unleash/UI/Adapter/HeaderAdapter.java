/*
 * Feeds a RecyclerView with one clinic: position 0 is a header whose ViewPager pages through the
 * clinic's image URLs with a circle indicator, and each later position is a card for one doctor
 * from the clinic's doctor list. onCreateViewHolder picks the layout from the view type, and
 * onBindViewHolder shifts the position down by one to index the doctor list. A tap on a card's
 * button hands that doctor index to the hosting context through AdapterCommunicator, so the
 * context given to the constructor must implement that interface.
 */
package com.jalranor.unleash.UI.Adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Clinic.ClinicData;
import com.jalranor.unleash.Retrofit.Model.Clinic.Doctor;
import com.jalranor.unleash.UI.Communicator.AdapterCommunicator;
import com.jalranor.unleash.UI.CustomView.CirclePageIndicator;
import com.jalranor.unleash.Util.Utils;

import java.util.ArrayList;

public class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    AdapterCommunicator adapterCommunicator;
    ArrayList<Doctor> doctorList;
    ClinicImageAdapter clinicImageAdapter;
    ClinicData data;
    Context context;


    /**
     * The cast throws a ClassCastException at construction if the context does not implement
     * AdapterCommunicator; getItemCount reads the doctor list again through data.getDoctor()
     * rather than through this field.
     */
    public HeaderAdapter(ClinicData clinicData, Context context) {
        this.data = clinicData;
        doctorList = clinicData.getDoctor();
        adapterCommunicator = (AdapterCommunicator) context;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets the header layout; every other type, which getItemViewType makes equal
        // to the position, gets the doctor card layout.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.indiv_clinic_header, parent, false);
            return new VHHeader(view);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.indiv_clinic_doctor_info, parent, false);
        return new VHItem(v);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Positions are offset by the header: with 3 doctors there are 4 rows, and row 2 shows
        // doctor index 1.
        if (position == 0) {
            configureSlider(holder);
        } else {
            configureDoctorList(holder, position - 1);

        }
    }

    private void configureDoctorList(RecyclerView.ViewHolder holder, final int pos) {
        VHItem vhItem = (VHItem) holder;

        Picasso.with(context)
                .load(doctorList.get(pos).getImage())
                .fit()
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading)
                .into(vhItem.iv_doctor);
        vhItem.tv_doctor_name.setText(doctorList.get(pos).getName());
        vhItem.tv_doctor_qualification.setText(doctorList.get(pos).getEducation());
        vhItem.tv_doctor_desc.setText(doctorList.get(pos).getDescription());
        vhItem.tv_reg_detail.setText(doctorList.get(pos).getRegistration());
        ArrayList<String> services = doctorList.get(pos).getServices();
        String service = "";
        // Joins services with commas and no trailing comma, so ["Grooming", "Surgery"] becomes
        // "Grooming,Surgery"; an empty list leaves the text empty.
        for (int i = 0; i < services.size(); i++) {
            service = service + services.get(i) + (i == services.size() - 1 ? "" : ",");
        }
        vhItem.tv_service_detail.setText(service);
        vhItem.btn_meet_my_vet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pos is already the doctor-list index, not the adapter position, so the receiver
                // can index the same list directly.
                adapterCommunicator.passDataToActivity(pos);

            }
        });

    }


    private void configureSlider(RecyclerView.ViewHolder holder) {
        setPager((VHHeader) holder, data.getImages());
    }

    /**
     * Each header bind builds a new ClinicImageAdapter and replaces the field, so the field refers
     * to the adapter of the most recently bound header.
     */
    private void setPager(VHHeader holder, ArrayList<String> img) {

        clinicImageAdapter = new ClinicImageAdapter(context, img);
        holder.pager.setAdapter(clinicImageAdapter);
        holder.pager.setOffscreenPageLimit(0);
        holder.pager.setPageMargin(Utils.convertDip2Pixels(context, 5));
        holder.circlePageIndicator.setViewPager(holder.pager);

    }

    @Override
    public int getItemCount() {
        // One extra row for the header; with no doctors only the header appears.
        return data.getDoctor().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type; onCreateViewHolder only tells 0
        // apart from the rest.
        return position;
    }

    class VHHeader extends RecyclerView.ViewHolder {
        ViewPager pager;
        CirclePageIndicator circlePageIndicator;

        public VHHeader(View itemView) {
            super(itemView);
            pager = ((ViewPager) itemView.findViewById(R.id.vp_pet_clinic));
            circlePageIndicator = ((CirclePageIndicator) itemView.findViewById(R.id.cpi_pet_clinic));
        }
    }

    class VHItem extends RecyclerView.ViewHolder {
        TextView tv_doctor_name, tv_doctor_qualification, tv_doctor_desc, tv_reg_detail, tv_service_detail;
        Button btn_meet_my_vet;
        ImageView iv_doctor;


        public VHItem(View itemView) {
            super(itemView);
            iv_doctor = (ImageView) itemView.findViewById(R.id.iv_doctor);
            tv_doctor_name = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            tv_doctor_qualification = (TextView) itemView.findViewById(R.id.tv_doctor_qualification);
            tv_doctor_desc = (TextView) itemView.findViewById(R.id.tv_doctor_desc);
            tv_reg_detail = (TextView) itemView.findViewById(R.id.tv_reg_detail);
            tv_service_detail = (TextView) itemView.findViewById(R.id.tv_service_detail);
            btn_meet_my_vet = (Button) itemView.findViewById(R.id.btn_meet_my_vet);

        }
    }
}
