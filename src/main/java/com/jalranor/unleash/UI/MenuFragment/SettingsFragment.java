/*
 * Shows and edits the signed-in user's profile and lists their pets. onCreateView inflates the
 * layout, looks up the inputs, wires the edit icon and loads the profile; onResume loads it again,
 * so a request runs at creation and on every resume. Loading and saving both go through
 * RequestMaker as Rx streams subscribed on the io scheduler, observed on the main thread and kept
 * in the inherited subscriptions, and both refill the form from the returned ProfileData. The
 * isEditEnabled flag decides whether a tap on the edit icon unlocks the form or validates and
 * saves it.
 */
package com.jalranor.unleash.UI.MenuFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Profile.GetProfile;
import com.jalranor.unleash.Retrofit.Model.Profile.PetProfile;
import com.jalranor.unleash.Retrofit.Model.Profile.Profile;
import com.jalranor.unleash.Retrofit.Model.Profile.ProfileData;
import com.jalranor.unleash.Retrofit.Model.Profile.UpdateProfile;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Activity.PetProfileActivity;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;
import com.jalranor.unleash.Util.Utils;
import com.jalranor.unleash.UI.Base.BaseFragment;
import com.roughike.swipeselector.OnSwipeItemClickListener;
import com.roughike.swipeselector.SwipeItem;
import com.roughike.swipeselector.SwipeSelector;

import java.util.ArrayList;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


/**
 * Settings screen showing the user profile and pets.
 */
public class SettingsFragment extends BaseFragment {
    /**
     * True while the inputs are editable; the edit icon's listener reads it to choose between
     * unlocking and saving.
     */
    boolean isEditEnabled = false;

    AppCompatCheckBox sc_notification;
    EditText et_profile_email, et_profile_name, et_profile_city, et_profile_number;
    TextView tv_profile;
    LinearLayout ll_swipe_page;
    ImageView iv_profile_edit;
    /**
     * Last profile loaded by getProfile, null until a load succeeds; setEditMode reads its
     * email-auth flag to keep the sign-in field locked.
     */
    ProfileData profileData;
    ArrayList<PetProfile> petProfiles;
    View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_setting, container, false);
        // A new progress dialog for each created view; getProfile and updateProfile show it and
        // their callbacks dismiss it.
        eProgressDialog = new EProgressDialog();
        // Binding through the generated binder connects only the add-pet icon to callProfile;
        // every other view is looked up by hand below.
        ButterKnife.bind(this, view);
        iv_profile_edit = (ImageView) view.findViewById(R.id.iv_profile_edit);
        sc_notification = (AppCompatCheckBox) view.findViewById(R.id.sc_notification);
        et_profile_city = (EditText) view.findViewById(R.id.et_profile_city);
        et_profile_email = (EditText) view.findViewById(R.id.et_profile_email);
        et_profile_number = (EditText) view.findViewById(R.id.et_profile_number);
        et_profile_name = (EditText) view.findViewById(R.id.et_profile_name);
        ll_swipe_page = (LinearLayout) view.findViewById(R.id.ll_swipe_page);


        // First tap unlocks the form and swaps in the tick icon. Later taps save only when city,
        // name and number are non-empty and the email passes Utils.isValidEmail; otherwise a toast
        // appears and the form stays editable. The edit icon comes back only in updateProfile's
        // success callback.
        iv_profile_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEditEnabled) {
                    setEditMode(true);
                    iv_profile_edit.setImageResource(R.mipmap.tick);
                } else {
                    if (!et_profile_city.getText().toString().equals("") &&
                            Utils.isValidEmail(et_profile_email.getText().toString()) &&
                            !et_profile_name.getText().toString().equals("") &&
                            !et_profile_number.getText().toString().equals("")) {
                        updateProfile();
                    } else {
                        Toast.makeText(getActivity(), "Please enter required fields", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        getProfile();
        return view;
    }

    @OnClick
    public void callProfile() {
        // Opens the pet editor without a pet extra under request code 100; when the fragment
        // resumes afterwards, onResume reloads the profile and its pet list.
        startActivityForResult(new Intent(getContext(), PetProfileActivity.class), 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen in the shared static Constants.pageType as page 4 each time it comes
        // to the front.
        Constants.pageType = 4;
        getProfile();
    }

    /**
     * All inputs and the notification box are switched together, and the keyboard is hidden on
     * leaving edit mode. Then the field the user signs in with stays locked: email for email-auth
     * users, the number otherwise. Before any profile is loaded, both stay as set.
     */
    private void setEditMode(boolean isEditMode) {
        this.isEditEnabled = isEditMode;

        if (!isEditEnabled)
            Utils.hideKeyboard(getActivity());
        et_profile_city.setEnabled(isEditEnabled);
        et_profile_name.setEnabled(isEditEnabled);
        et_profile_number.setEnabled(isEditEnabled);
        et_profile_email.setEnabled(isEditEnabled);
        sc_notification.setEnabled(isEditEnabled);
        if (profileData != null)
            if (profileData.isEmailAuth()) {
                et_profile_email.setEnabled(false);
            } else {
                et_profile_number.setEnabled(false);
            }

    }

    /**
     * Fetches the profile for the stored user id and rebuilds the pet selector. Fields are enabled
     * during the load and locked again when it ends.
     */
    private void getProfile() {
        setEditMode(true);
        eProgressDialog.show(getActivity().getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
        GetProfile getProfile = new GetProfile();
        // A missing stored user id becomes an empty string and is sent as is.
        getProfile.setId(new PrefUtil(getActivity()).getStringPref(Constants.USER_ID, ""));
        //Retrofit call to get user profile
        ll_swipe_page.removeAllViews();

        RequestMaker requestMaker = new RequestMaker();
        subscriptions.add(requestMaker.getProfile(getProfile).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Profile>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                eProgressDialog.dismiss();
                setEditMode(false);
                Toast.makeText(getActivity(), RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNext(Profile profile) {
                eProgressDialog.dismiss();
                // An exception while filling the form, such as a null data object or pet list, is
                // only printed; the dialog is already dismissed, but the final setEditMode(false)
                // is skipped.
                try {
                    profileData = profile.getData();


                    // A missing email object sets null text, while a missing phone sets an empty
                    // number.
                    et_profile_email.setText(profileData.getEmail() == null ? null : profileData.getEmail().getAddress());
                    et_profile_city.setText(profileData.getCity());
                    et_profile_name.setText(profileData.getName());
                    et_profile_number.setText(profileData.getPhone() == null ? "" : profileData.getPhone().getNational_number());
                    sc_notification.setChecked(profileData.getNotification());
                    //get Pets
                    petProfiles = profile.getData().getPetProfiles();
                    //update swiper pet Selection

                    SwipeItem swipeItem[] = new SwipeItem[petProfiles.size()];
                    // Each pet becomes one SwipeItem that carries the PetProfile itself as its
                    // value, with the name as title and the breed as description. The image is
                    // picked by type: 1 gives dog_img, 2 cat_one, 3 bird, and any other value
                    // dog_img, so a type of 5 shows dog_img.
                    for (int i = 0; i < petProfiles.size(); i++) {
                        int pet = 0;

                        if (petProfiles.get(i).getTypeOfPet() == 1)
                            pet = R.mipmap.dog_img;
                        else if (petProfiles.get(i).getTypeOfPet() == 2)
                            pet = R.mipmap.cat_one;
                        else if (petProfiles.get(i).getTypeOfPet() == 3)
                            pet = R.mipmap.bird;
                        else
                            pet = R.mipmap.dog_img;

                        swipeItem[i] = new SwipeItem(petProfiles.get(i), petProfiles.get(i).getName(), petProfiles.get(i).getBreed(), pet);
                    }
                    // A fresh selector is built on each load, so its listener reads only this
                    // load's items.
                    final SwipeSelector swipeSelector = new SwipeSelector(getActivity());
                    swipeSelector.setItems(
                            swipeItem
                    );
                    swipeSelector.setOnItemClickListener(new OnSwipeItemClickListener() {
                        @Override
                        public void onItemClick(SwipeItem item) {
                            Intent intent = new Intent(getContext(), PetProfileActivity.class);
                            Bundle extra = new Bundle();
                            // The clicked item argument is ignored; the selector's currently
                            // selected PetProfile is sent as the serializable petProfile extra.
                            extra.putSerializable("petProfile", (PetProfile) swipeSelector.getSelectedItem().value);
                            intent.putExtras(extra);
                            startActivity(intent);
                            Log.i(this.getClass().getSimpleName(), "click triggered");
                        }
                    });


                    // The last load's selector goes; the new one is attached only when there is at
                    // least one pet, so the page stays empty otherwise.
                    ll_swipe_page.removeAllViews();
                    if (petProfiles.size() > 0)
                        ll_swipe_page.addView(swipeSelector);
                    setEditMode(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));


    }

    /**
     * Sends the trimmed field values and the notification flag for the stored user id. On success
     * it refreshes the form from the response and leaves edit mode. It is called only after the
     * edit icon's checks pass.
     */
    private void updateProfile() {

        UpdateProfile updateProfile = new UpdateProfile();
        updateProfile.setId(new PrefUtil(getActivity()).getStringPref(Constants.USER_ID, ""));
        updateProfile.setCity(et_profile_city.getText().toString().trim());
        updateProfile.setEmail(et_profile_email.getText().toString().trim());
        updateProfile.setName(et_profile_name.getText().toString().trim());
        updateProfile.setNumber(et_profile_number.getText().toString().trim());
        updateProfile.setNotification(sc_notification.isChecked());

        // On error only the dialog is dismissed, so the form stays editable with the tick icon and
        // the next tap tries the save again.
        Utils.hideKeyboard(getActivity());
        eProgressDialog.show(getActivity().getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);

        //Retrofit call to update profile
        Log.i(this.getClass().getSimpleName(), "calling update request");
        final RequestMaker requestMaker = new RequestMaker();
        subscriptions.add(requestMaker.updateProfile(updateProfile).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Profile>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                eProgressDialog.dismiss();
                Log.i(this.getClass().getSimpleName(), "calling update request failure");
                Toast.makeText(getActivity(), RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(final Profile profile) {
                eProgressDialog.dismiss();
                Log.i(this.getClass().getSimpleName(), "calling update request success");
                // Edit mode is switched on here and off again after the fields are refilled, so it
                // ends with the flag false, the keyboard hidden and the sign-in field locked,
                // matching the edit icon set next.
                setEditMode(true);
                iv_profile_edit.setImageResource(R.mipmap.edit);

                Toast.makeText(getActivity(), "Profile Updated", Toast.LENGTH_SHORT).show();

                // The response's data fills the form, while the stored profileData keeps the last
                // loaded copy until the next getProfile.
                ProfileData profileData1 = profile.getData();
                et_profile_email.setText(profileData1.getEmail() == null ? null : profileData1.getEmail().getAddress());
                et_profile_city.setText(profileData1.getCity());
                et_profile_name.setText(profileData1.getName());
                // As in getProfile, a user without a phone gets an empty number.
                et_profile_number.setText(profileData1.getPhone() == null ? "" : profileData1.getPhone().getNational_number());
                sc_notification.setChecked(profileData1.getNotification());
                setEditMode(false);
            }
        }));
    }
}
