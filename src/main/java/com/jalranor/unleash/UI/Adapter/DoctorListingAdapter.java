/*
 * Lists a clinic's doctors as rows, each with a photo, a name and an education line;
 * ClinicHeaderAdapter nests it inside its doctor row. Binding sets only those three views. The
 * description, registration, service and button views keep whatever the layout gives them.
 */
package com.jalranor.unleash.UI.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Clinic.Doctor;

import java.util.ArrayList;
import java.util.List;

public class DoctorListingAdapter extends RecyclerView.Adapter<DoctorListingAdapter.ViewHolder> {
    /**
     * The caller's list is kept as given; getItemCount reads its size, so the list must not be
     * null.
     */
    private List<Doctor> doctorList;
    private Context context;

    /**
     * Holds the row's child views, looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_doctor;
        TextView tv_doctor_name, tv_doctor_qualification, tv_doctor_desc, tv_reg_detail, tv_service_detail;
        Button btn_meet_my_vet;

        public ViewHolder(View itemView) {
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

    public DoctorListingAdapter(ArrayList<Doctor> data, Context context) {
        this.doctorList = data;
        this.context = context;

    }

    @Override
    public DoctorListingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.indiv_clinic_doctor_info, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The photo is scaled to the view's bounds, with the loading mipmap shown while it loads
        // and also if the load fails.
        Picasso.with(context).load(doctorList.get(position).getImage()).fit().placeholder(R.mipmap.loading).error(R.mipmap.loading).into((holder.iv_doctor));
        holder.tv_doctor_name.setText(doctorList.get(position).getName());
        // The education text is prefixed with a comma and a space; for example, "BVSc" is shown as
        // ", BVSc".
        holder.tv_doctor_qualification.setText(", " + doctorList.get(position).getEducation());

    }

    @Override
    public int getItemCount() {
        return doctorList.size();
    }
}
