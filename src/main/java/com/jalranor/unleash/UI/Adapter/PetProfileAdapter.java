/*
 * Fills one row per pet profile with the pet's name, its first letter, and an image and colors
 * chosen by the pet's type code. Each getView call inflates a new row from indiv_pet_profile and
 * does not reuse the view it is offered.
 */
package com.jalranor.unleash.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Profile.PetProfile;

import java.util.ArrayList;

public class PetProfileAdapter extends BaseAdapter {

    Context context;
    LayoutInflater layoutInflater;
    ArrayList<PetProfile> petProfile;


    public PetProfileAdapter(Context context, ArrayList<PetProfile> petProfiles) {
        this.context = context;
        this.petProfile = petProfiles;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return petProfile.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return null and 0 for every position, so code reacting to a row
        // must look up petProfile by position itself.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View rawView, ViewGroup viewGroup) {
        rawView = layoutInflater.inflate(R.layout.indiv_pet_profile, viewGroup, false);
        TextView name = (TextView) rawView.findViewById(R.id.tv_pet_name);
        TextView intital = (TextView) rawView.findViewById(R.id.tv_pet_intital);
        ImageView pet = (ImageView) rawView.findViewById(R.id.iv_pet);
        // A name such as "Ben" gives the initial "B"; a null or empty name makes charAt(0) throw,
        // and the exception is caught and printed, so the row still draws with the initial left at
        // the layout's text.
        try {
            name.setText(petProfile.get(i).getName());
            intital.setText(String.valueOf(petProfile.get(i).getName().charAt(0)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(40, 20, 40, 0);
        // Type 1 gets the dog image and a white initial on a white-bordered circle; types 2 and 3
        // get the cat or bird image with an accent-colored initial and border; any other value
        // keeps the layout's defaults.
        if (petProfile.get(i).getTypeOfPet() == 1) {
            pet.setImageResource(R.mipmap.dog_img);
            intital.setTextColor(context.getResources().getColor(R.color.white));
            intital.setBackground(context.getResources().getDrawable(R.drawable.circle_white_border));
        } else if (petProfile.get(i).getTypeOfPet() == 2) {
            pet.setImageResource(R.mipmap.cat_one);
            intital.setTextColor(context.getResources().getColor(R.color.colorAccent));
            intital.setBackground(context.getResources().getDrawable(R.drawable.circle_accent_border));
        } else if (petProfile.get(i).getTypeOfPet() == 3) {
            pet.setImageResource(R.mipmap.bird);
            intital.setTextColor(context.getResources().getColor(R.color.colorAccent));
            intital.setBackground(context.getResources().getDrawable(R.drawable.circle_accent_border));
        }
        return rawView;
    }


}
