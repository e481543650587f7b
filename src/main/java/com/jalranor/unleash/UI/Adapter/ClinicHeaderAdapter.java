/*
 * Lays out a clinic's detail screen as a RecyclerView with exactly three rows: an image slider, a
 * services block with an action button, and a nested list of the clinic's doctors. getItemViewType
 * returns the position itself, so row 0 gets the header holder, row 1 the services holder and row
 * 2 the doctor-list holder. onBindViewHolder picks its configure method by the same position, so
 * each cast there meets the holder made for that row. The context must implement
 * AdapterCommunicator, since the constructor casts it; the services button uses it to hand control
 * to the activity when booking is enabled.
 */
package com.jalranor.unleash.UI.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Clinic.ClinicData;
import com.jalranor.unleash.Retrofit.Model.Clinic.Doctor;
import com.jalranor.unleash.UI.Communicator.AdapterCommunicator;
import com.jalranor.unleash.UI.CustomView.CirclePageIndicator;
import com.jalranor.unleash.Util.PermissionUtil;
import com.jalranor.unleash.Util.Utils;

import java.util.ArrayList;

public class ClinicHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The clinic record that supplies the images, the specializations, the doctors and the owner's
     * number.
     */
    ClinicData data;
    /**
     * The activity-side callback; the cast in the constructor throws ClassCastException if the
     * context does not implement it.
     */
    AdapterCommunicator adapterCommunicator;
    ArrayList<Doctor> doctorList;
    Context context;

    /**
     * View type values: 0 is the slider row, 1 is the services row, and any other value gets the
     * doctor list.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * The slider's pager adapter, replaced each time the header row is bound.
     */
    ClinicImageAdapter clinicImageAdapter;

    public ClinicHeaderAdapter(ClinicData data, Context context) {
        this.data = data;
        // Read once from data; the doctor row's nested adapter is built from this list.
        doctorList=data.getDoctor();
        adapterCommunicator = (AdapterCommunicator) context;
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.indiv_clinic_header, parent, false);
            vh = new VHHeader(v);
        }else if(viewType == TYPE_ITEM+TYPE_HEADER){
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.indiv_clinic_services, parent, false);
            vh = new VHServices(v);
        } else {
            // Every other type, which here is only position 2, gets the doctor-list layout.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.indiv_doctor_list, parent, false);
            vh = new VHItem(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            configureSlider(holder);

        } else if(position==1){
            configureServices(holder);
        } else {
            configureDoctorList(holder);
        }
    }


    private void configureDoctorList(RecyclerView.ViewHolder holder) {
        VHItem vhItem = (VHItem)holder;
        // A new layout manager and a new adapter are set each time this row is bound.
        vhItem.rv_doctor_list.setLayoutManager(new LinearLayoutManager(context));
        vhItem.rv_doctor_list.setAdapter(new DoctorListingAdapter(doctorList,context));
    }

    private void configureSlider(RecyclerView.ViewHolder holder) {
        setPager((VHHeader)holder,data.getImages());
    }

    private void configureServices(RecyclerView.ViewHolder holder) {
        VHServices vhServices = (VHServices)holder;
        ArrayList<String> servicesList=data.getSpecialization();
        // Builds one bulleted line per specialization, with a newline between lines and none after
        // the last. For example, [Surgery, Dental] becomes bullet, tab, Surgery, newline, bullet,
        // tab, Dental. An empty list leaves the text empty.
        String services="";
        for(int i=0;i<servicesList.size();i++)
        {
            services+="\u25CF \t"+servicesList.get(i)+((i==servicesList.size()-1)?"":"\n");
        }
        vhServices.tv_clinic_services.setText(services);
        // Only the first doctor decides the button's label and action; a clinic with no doctor
        // is called.
        final boolean bookingEnabled = !data.getDoctor().isEmpty() && data.getDoctor().get(0).isBookingEnabled();
        vhServices.btn_meet_my_vet.setText(bookingEnabled?"Meet my Vet":"Call");
        vhServices.btn_meet_my_vet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bookingEnabled) {
                    // Hands control to the activity with the value 0.
                    adapterCommunicator.passDataToActivity(0);
                }
                else{
                    // Otherwise dials the owner's number directly with ACTION_CALL. The call
                    // starts only if PermissionUtil.checkPermission returns true for CALL_PHONE,
                    // with 100 passed as its third argument.
                    String number = "tel:" + data.getOwnerNumber();
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse(number));
                    if (PermissionUtil.checkPermission(context, android.Manifest.permission.CALL_PHONE, 100)) {
                        context.startActivity(callIntent);
                    }
                }
            }
        });
    }

    /**
     * Binds the slider: a new ClinicImageAdapter over the clinic's image URLs, a 5 dp gap between
     * pages converted to pixels, and the circle indicator attached to the same pager so that its
     * dots follow the pages.
     */
    private void setPager(VHHeader viewHolder, ArrayList<String> images) {

        clinicImageAdapter = new ClinicImageAdapter(context, images);
        viewHolder.pager.setAdapter(clinicImageAdapter);

            viewHolder.pager.setOffscreenPageLimit(0);

        viewHolder.pager.setPageMargin(Utils.convertDip2Pixels(context, 5));

        viewHolder.circlePageIndicator.setViewPager(viewHolder.pager);
    }

    @Override
    public int getItemCount() {
        // Fixed at three rows whatever the clinic data holds; a clinic with no doctors still gets
        // a doctor row, holding an empty nested list.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The position doubles as the view type, which keeps the three rows in separate recycling
        // pools.
        return position;
    }

    /**
     * Holder for row 0: the image pager and its page indicator.
     */
    class VHHeader extends RecyclerView.ViewHolder {
        ViewPager pager;
        CirclePageIndicator circlePageIndicator;

        public VHHeader(View itemView) {
            super(itemView);
            pager = (ViewPager) itemView.findViewById(R.id.vp_pet_clinic);
            circlePageIndicator = (CirclePageIndicator) itemView.findViewById(R.id.cpi_pet_clinic);
        }
    }

    /**
     * Holder for row 2: wraps the nested RecyclerView of doctors.
     */
    class VHItem extends RecyclerView.ViewHolder {

        RecyclerView rv_doctor_list;

        public VHItem(View itemView) {
            super(itemView);

            rv_doctor_list=(RecyclerView)itemView.findViewById(R.id.rv_doctor_list);
        }
    }
    /**
     * Holder for row 1: the services text and the action button.
     */
    class VHServices extends RecyclerView.ViewHolder {

       TextView tv_clinic_services;
        Button btn_meet_my_vet;


        public VHServices(View itemView) {
            super(itemView);

            tv_clinic_services=(TextView)itemView.findViewById(R.id.tv_clinic_services);
            btn_meet_my_vet=(Button)itemView.findViewById(R.id.btn_meet_my_vet);
        }
    }

}
