/*
 * Shows one pet's profile form and sends it to the server as a create, update or delete request.
 * onCreate picks the mode: with extras it fills the form from the passed "petProfile" and locks it
 * until the edit link is tapped; without extras it opens an empty, editable form for a new pet.
 * Tap handlers and seek bar listeners keep the chosen type, size, feeding history, age and weight
 * class in fields, which createPetProfile or updatePetProfile copy into a fresh PetProfile. On a
 * successful reply the activity sets result code 100 with a "success" extra and finishes.
 */
package com.jalranor.unleash.UI.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Message;
import com.jalranor.unleash.Retrofit.Model.Profile.DeletePetProfile;
import com.jalranor.unleash.Retrofit.Model.Profile.PetProfile;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Base.BaseActivity;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;
import com.jalranor.unleash.Util.Utils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PetProfileActivity extends BaseActivity {
    /**
     * Pet type code as drawn by setPetType: 1 dog, 2 cat, 3 bird. It defaults to 1, but no type
     * circle is highlighted until setPetType runs.
     */
    int selectedPetType = 1;
    /**
     * Profile passed in by the intent; it stays null in new mode, and removeProfile and
     * updatePetProfile read their ids from it.
     */
    PetProfile petProfile;
    Context context;
    /**
     * Age in years, taken directly from the age seek bar value with no mapping.
     */
    int selectedAge = 0;
    /**
     * One of the strings setPetSize recognises, "small", "medium", "large" or "gaint", taken from
     * the tapped size view's tag.
     */
    String selectedPetSize = "small";
    /**
     * Feeding history code; 1 to 4 match the everyday, alternate, week and no-meat radio buttons
     * in that order.
     */
    int selectedFeedHistory = 1;
    /**
     * Holds the weight range class (1..20) from getWeight, not kilograms. onCreate briefly stores
     * kilograms here from setWeight, until the seek bar's change turns them into a class. It
     * starts at class 1, where the untouched bar's 0 kg falls.
     */
    int selectedWeight = 1;
    /**
     * True while the form takes input; SelectSize checks it because enablePage does not disable
     * the size circles.
     */
    boolean pageInEditMode = false;

    @BindView(R.id.ll_dog_Category)
    LinearLayout ll_dog_Category;
    @BindView(R.id.btn_remove)
    Button btn_remove;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.v_dog)
    View v_dog;
    @BindView(R.id.v_cat)
    View v_cat;
    @BindView(R.id.v_bird)
    View v_bird;
    @BindView(R.id.v_small)
    View v_small;
    @BindView(R.id.v_medium)
    View v_medium;
    @BindView(R.id.v_large)
    View v_large;
    @BindView(R.id.v_gaint)
    View v_gaint;
    @BindView(R.id.rb_meat_everyday)
    RadioButton rb_meat_everyday;
    @BindView(R.id.rb_meat_alternate)
    RadioButton rb_meat_alternate;
    @BindView(R.id.rb_meat_week)
    RadioButton rb_meat_week;
    @BindView(R.id.rb_no_meat)
    RadioButton rb_no_meat;

    @BindView(R.id.et_pet_name)
    AppCompatEditText et_pet_name;
    @BindView(R.id.et_pet_breed)
    AppCompatEditText et_pet_breed;
    @BindView(R.id.et_additional_info)
    AppCompatEditText et_additional_info;

    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.iv_pet_image)
    ImageView iv_pet_image;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_age)
    TextView tv_age;

    /**
     * These seek bars are looked up with findViewById in onCreate rather than bound, so they are
     * null until that point.
     */
    DiscreteSeekBar dsb_age_group, dsb_weight;

    /**
     * Background drawables for a highlighted and an unhighlighted type or size circle.
     */
    int selectedDrawable = R.drawable.circle_accent;
    int notSelectedDrawable = R.drawable.circle_close;

    Toolbar toolbar;
    ActionBar actionBar;
    Resources resources;
    /**
     * True for a new profile; it makes save create instead of update and is the only state in
     * which selectPet acts.
     */
    boolean pageTypeNew = false;
    /**
     * A single dialog instance, shown before each request and dismissed in that request's
     * callbacks.
     */
    EProgressDialog eProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_profile);
        // Must follow setContentView, since the bindings look up views in the layout just set, and
        // must precede any use of a bound field below.
        ButterKnife.bind(this);
        context=this;
        // Kept in a field for setPetType and setPetSize, and assigned before the profile is loaded
        // further down, which calls them.
        resources = context.getResources();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        eProgressDialog=new EProgressDialog();
        // The title and the up arrow are only set up when the toolbar became the action bar.
        if (actionBar != null) {
            toolbar.setTitle("Pet Profile");
            toolbar.setTitleTextColor(getResources().getColor(R.color.title_color));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(Utils.getColoredArrow(this));
            TextView tv_title=(TextView)findViewById(R.id.tv_toolbar_title);
            tv_title.setText("Pet Profile");
        }


        dsb_age_group = (DiscreteSeekBar) findViewById(R.id.dsb_age_group);
        dsb_weight = (DiscreteSeekBar) findViewById(R.id.dsb_weight);
        // The edit link unlocks a loaded profile; it is then hidden, as nothing in this class
        // locks the page again.
        tv_edit.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        enablePage(true);
                        tv_edit.setVisibility(View.INVISIBLE);
                    }
                }


        );


         // Each weight change stores the range class while the label keeps the kilograms, e.g. 23
         // kg stores class 5 and shows "Weight (23 kgs)".
         dsb_weight.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                Utils.hideKeyboard(PetProfileActivity.this);
                selectedWeight=getWeight(value);
                tv_weight.setText("Weight (" + value + " kgs)");


            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {


            }
        });




        dsb_age_group.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                Utils.hideKeyboard(PetProfileActivity.this);
                selectedAge=value;

                tv_age.setText("Age (" + value + " years)");
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {


            }
        });

        // Any extras at all select edit mode, and the extras must then carry a PetProfile under
        // "petProfile".
        if (getIntent().getExtras() != null) {
            petProfile = (PetProfile) getIntent().getExtras().getSerializable("petProfile");
            setPetType(petProfile.getTypeOfPet());
            setPetSize(petProfile.getSize());
            et_pet_name.setText(petProfile.getName());
            et_pet_breed.setText(petProfile.getBreed());
            et_pet_name.setEnabled(false);
            et_additional_info.setText(petProfile.getAdditionalInfo());

            // All four buttons are cleared before one is checked; a stored code outside 1..4
            // leaves none checked, while selectedFeedHistory still takes that code.
            clearFeedHistory();
            if(petProfile.getFeedingHistory()==1){
                rb_meat_everyday.setChecked(true);
            }else  if(petProfile.getFeedingHistory()==2){
                rb_meat_alternate.setChecked(true);
            }else  if(petProfile.getFeedingHistory()==3){
                rb_meat_week.setChecked(true);
            }else  if(petProfile.getFeedingHistory()==4){
                rb_no_meat.setChecked(true);
            }
            selectedFeedHistory=petProfile.getFeedingHistory();
            selectedAge=petProfile.getAgeGroup();
            dsb_age_group.setProgress(petProfile.getAgeGroup());
            // setWeight turns the stored class back into kilograms for the bar and label, e.g.
            // class 5 gives 25 kg.
            selectedWeight=setWeight(petProfile.getWeightRange());
            dsb_weight.setProgress(selectedWeight);
            tv_weight.setText("Weight (" + selectedWeight + " kgs)");
            tv_age.setText("Age (" + selectedAge + " years)");
            // Locking the page also disables save and remove, so nothing can be sent until the
            // edit link is tapped.
            enablePage(false);
            pageTypeNew=false;
        } else {
            // New mode starts editable, with no edit link and no remove button, as there is
            // nothing stored yet to remove.
            tv_edit.setVisibility(View.INVISIBLE);
            pageTypeNew=true;
            pageInEditMode=true;
            btn_remove.setVisibility(View.GONE);
        }






    }

    @OnClick(R.id.btn_remove)
    public void removeProfile() {
        Utils.hideKeyboard(this);


        Log.i(getClass().getSimpleName(), "REmove value");
        removePetProfile(petProfile.getUser_id(),petProfile.get_id());

    }


    @OnClick(R.id.btn_save)
    public void createOrUpdateProfile() {
        Utils.hideKeyboard(this);

        // Name, breed and additional info are all required. Text that is only whitespace is
        // rejected too, since it is trimmed to empty when sent.
        if( (et_pet_name.getText().toString().trim().equals(""))|| (et_pet_breed.getText().toString().trim().equals(""))||(et_additional_info.getText().toString().trim().equals("")))
        {
            Toast.makeText(this,"Please fill the required fields",Toast.LENGTH_SHORT).show();

        }
        else {
            if (pageTypeNew)
                createPetProfile();
            else
                updatePetProfile();
        }


    }

    /**
     * Toggles the seek bars, text fields, both buttons and radio buttons together and records the
     * mode. The type and size circles and their labels stay clickable, which is why selectPet and
     * SelectSize check the mode themselves.
     */
    private void enablePage(boolean enable) {
        dsb_weight.setEnabled(enable);
        dsb_age_group.setEnabled(enable);
        et_pet_name.setEnabled(enable);
        et_pet_breed.setEnabled(enable);
        et_additional_info.setEnabled(enable);
        btn_remove.setEnabled(enable);
        btn_save.setEnabled(enable);
        rb_meat_everyday.setEnabled(enable);
        rb_meat_alternate.setEnabled(enable);
        rb_meat_week.setEnabled(enable);
        rb_no_meat.setEnabled(enable);
        pageInEditMode=enable;
        Utils.hideKeyboard(this);
    }

    // Maps a weight in kg to its 5 kg range class (1..20), 0 above 100 kg
    public  int getWeight(int weight) {
        int weightClass = 0;


           if (weight <= 5) {
            weightClass = 1;
        } else if (weight > 5 && weight <= 10) {
            weightClass = 2;
        } else if (weight > 10 && weight <= 15) {
            weightClass = 3;
        } else if (weight > 15 && weight <= 20) {
            weightClass = 4;
        } else if (weight > 20 && weight <= 25) {
            weightClass = 5;
        } else if (weight > 25 && weight <= 30) {
            weightClass = 6;
        } else if (weight > 30 && weight <= 35) {
            weightClass = 7;
        } else if (weight > 35 && weight <= 40) {
            weightClass = 8;
        } else if (weight > 40 && weight <= 45) {
            weightClass = 9;
        } else if (weight > 45 && weight <= 50) {
            weightClass = 10;
        } else if (weight > 50 && weight <= 55) {
            weightClass = 11;
        } else if (weight > 55 && weight <= 60) {
            weightClass = 12;
        } else if (weight > 60 && weight <= 65) {
            weightClass = 13;
        } else if (weight > 65 && weight <= 70) {
            weightClass = 14;
        } else if (weight > 70 && weight <= 75) {
            weightClass = 15;
        } else if (weight > 75 && weight <= 80) {
            weightClass = 16;
        } else if (weight > 80 && weight <= 85) {
            weightClass = 17;
        } else if (weight > 85 && weight <= 90) {
            weightClass = 18;
        } else if (weight > 90 && weight <= 95) {
            weightClass = 19;
        } else if (weight > 95 && weight <= 100) {
            weightClass = 20;
        }


        return weightClass;
    }

    // Maps a weight range class back to its upper bound in kg
    private int setWeight(int weight) {
        int weightClass = 0;

        if (weight == 1) {
            weightClass = 5;
        } else if (weight == 2) {
            weightClass = 10;
        } else if (weight == 3) {
            weightClass = 15;
        } else if (weight == 4) {
            weightClass = 20;
        } else if (weight == 5) {
            weightClass = 25;
        } else if (weight == 6) {
            weightClass = 30;
        } else if (weight == 7) {
            weightClass = 35;
        } else if (weight == 8) {
            weightClass = 40;
        } else if (weight == 9) {
            weightClass = 45;
        } else if (weight == 10) {
            weightClass = 50;
        } else if (weight == 11) {
            weightClass = 55;
        } else if (weight == 12) {
            weightClass = 60;
        } else if (weight == 13) {
            weightClass = 65;
        } else if (weight == 14) {
            weightClass = 70;
        } else if (weight == 15) {
            weightClass = 75;
        } else if (weight == 16) {
            weightClass = 80;
        } else if (weight == 17) {
            weightClass = 85;
        } else if (weight == 18) {
            weightClass = 90;
        } else if (weight == 19) {
            weightClass = 95;
        } else if (weight == 20) {
            weightClass = 100;
        }


        return weightClass;
    }

    @OnClick({R.id.v_dog, R.id.v_cat, R.id.v_bird, R.id.tv_dog, R.id.tv_cat, R.id.tv_bird})
    public void selectPet(View view) {

        if (pageTypeNew) {
            Utils.hideKeyboard(this);
            setPetType(Integer.parseInt(view.getTag().toString()));
        }
    }

    @OnClick({R.id.v_small, R.id.v_medium, R.id.v_large, R.id.v_gaint, R.id.tv_small, R.id.tv_medium, R.id.tv_large, R.id.tv_gaint})
    public void SelectSize(View view) {

        if (pageInEditMode) {
            Utils.hideKeyboard(this);
            setPetSize(view.getTag().toString());
        }
    }

    @OnClick({R.id.rb_meat_everyday, R.id.rb_meat_alternate, R.id.rb_meat_week, R.id.rb_no_meat,})
    public void setMeatSelection(View view) {
        Utils.hideKeyboard(this);
        clearFeedHistory();
        ((RadioButton) view).setChecked(true);
        selectedFeedHistory = Integer.parseInt(view.getTag().toString());

    }

    private void clearFeedHistory() {
        rb_no_meat.setChecked(false);
        rb_meat_week.setChecked(false);
        rb_meat_alternate.setChecked(false);
        rb_meat_everyday.setChecked(false);
    }


    /**
     * Clears every type highlight, then highlights the matching one and sets its image. A code
     * outside 1..3 leaves nothing highlighted and the image unchanged, yet is still stored. The
     * dog category row shows only for type 1.
     */
    private void setPetType(int petType) {
        selectedPetType = petType;
        clearType();
        if (petType == 1) {
            iv_pet_image.setImageResource(R.mipmap.dog_img);
            v_dog.setBackgroundDrawable(resources.getDrawable(selectedDrawable));
            ll_dog_Category.setVisibility(View.VISIBLE);

        } else if (petType == 2) {
            iv_pet_image.setImageResource(R.mipmap.cat_one);
            v_cat.setBackgroundDrawable(resources.getDrawable(selectedDrawable));
            ll_dog_Category.setVisibility(View.GONE);
        } else if (petType == 3) {
            iv_pet_image.setImageResource(R.mipmap.bird);
            v_bird.setBackgroundDrawable(resources.getDrawable(selectedDrawable));
            ll_dog_Category.setVisibility(View.GONE);
        }

    }

    /**
     * Stores the size, clears all size highlights and highlights the exact, case-sensitive match;
     * an unknown string leaves none highlighted but is still sent on save.
     */
    private void setPetSize(String petSize) {

        selectedPetSize = petSize;
        clearSize();
        if (petSize .equals("small")) {
            v_small.setBackgroundDrawable(resources.getDrawable(selectedDrawable));
        } else if (petSize .equals("medium")) {
            v_medium.setBackgroundDrawable(resources.getDrawable(selectedDrawable));
        } else if (petSize.equals("large")) {
            v_large.setBackgroundDrawable(resources.getDrawable(selectedDrawable));
        } else if (petSize.equals("gaint")) {
            v_gaint.setBackgroundDrawable(resources.getDrawable(selectedDrawable));
        }
    }


    private void clearType() {
        v_dog.setBackgroundDrawable(resources.getDrawable(notSelectedDrawable));
        v_cat.setBackgroundDrawable(resources.getDrawable(notSelectedDrawable));
        v_bird.setBackgroundDrawable(resources.getDrawable(notSelectedDrawable));
    }

    private void clearSize() {
        v_gaint.setBackgroundDrawable(resources.getDrawable(notSelectedDrawable));
        v_small.setBackgroundDrawable(resources.getDrawable(notSelectedDrawable));
        v_large.setBackgroundDrawable(resources.getDrawable(notSelectedDrawable));
        v_medium.setBackgroundDrawable(resources.getDrawable(notSelectedDrawable));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Respond to the action bar's Up/Home button
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    /**
     * Runs the delete request on the IO scheduler and delivers its callbacks on the main thread,
     * where the dialog, toast and finish can touch the UI. An error dismisses the dialog and keeps
     * the page open for another try.
     */
    private void removePetProfile( String user_id,String pet_id) {
        DeletePetProfile deletePetProfile=new DeletePetProfile();
        deletePetProfile.setPet_id(pet_id);
        deletePetProfile.setUser_id(user_id);
        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);

        // The subscription goes into the subscriptions collection inherited from BaseActivity.
        subscriptions.add(RequestMaker.retrofitRequestInitializer.removePetProfile( deletePetProfile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Message>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        eProgressDialog.dismiss();
                        Toast.makeText(PetProfileActivity.this,RetrofitUtils.getErrorMessage(e),Toast.LENGTH_SHORT).show();


                    }

                    @Override
                    public void onNext(Message message) {
                        eProgressDialog.dismiss();
                        // The success flag is put on the intent that started this activity, which
                        // is returned with result code 100.
                        Intent intent = getIntent();
                        intent.putExtra("success", true);
                        setResult(100, intent);
                        finish();
                        Toast.makeText(PetProfileActivity.this,message.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }));

    }




    /**
     * Copies the form text and the selection fields into a new PetProfile. The user id comes from
     * the USER_ID preference, with an empty default, and the image url is always sent empty.
     */
    private void createPetProfile() {
        PetProfile petProfile = new PetProfile();
        petProfile.setName(et_pet_name.getText().toString().trim());
        petProfile.setImage_url("");
        petProfile.setUser_id(new PrefUtil(this).getStringPref(Constants.USER_ID, ""));
        petProfile.setTypeOfPet(selectedPetType);
        petProfile.setBreed(et_pet_breed.getText().toString().trim());
        petProfile.setSize(selectedPetSize);
        petProfile.setFeedingHistory(selectedFeedHistory);
        petProfile.setAdditionalInfo(et_additional_info.getText().toString().trim());
        // Sends the range class. In create mode an untouched bar sends class 1, its 0 kg class.
        petProfile.setWeightRange(selectedWeight);
        petProfile.setAgeGroup(selectedAge);

        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);

        subscriptions.add(RequestMaker.retrofitRequestInitializer.createPetProfile(petProfile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Message>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        eProgressDialog.dismiss();
                        Toast.makeText(PetProfileActivity.this,RetrofitUtils.getErrorMessage(e),Toast.LENGTH_SHORT).show();


                    }

                    @Override
                    public void onNext(Message message) {
                        eProgressDialog.dismiss();
                        Toast.makeText(PetProfileActivity.this,message.getMessage(),Toast.LENGTH_SHORT).show();
                        Intent intent = getIntent();
                        intent.putExtra("success", true);
                        setResult(100, intent);
                        finish();
                    }
                }));

    }


    /**
     * Same as createPetProfile, except the copy carries the loaded profile's _id so the server can
     * tell which profile to update.
     */
    private void updatePetProfile() {
        PetProfile petProfile = new PetProfile();
        petProfile.set_id(this.petProfile.get_id());
        petProfile.setName(et_pet_name.getText().toString().trim());
        petProfile.setImage_url("");
        petProfile.setUser_id(new PrefUtil(this).getStringPref(Constants.USER_ID, ""));
        petProfile.setTypeOfPet(selectedPetType);
        petProfile.setBreed(et_pet_breed.getText().toString().trim());
        petProfile.setSize(selectedPetSize);
        petProfile.setFeedingHistory(selectedFeedHistory);
        petProfile.setAdditionalInfo(et_additional_info.getText().toString().trim());
        // Sends the class held in selectedWeight, as create does.
        petProfile.setWeightRange(selectedWeight);
        petProfile.setAgeGroup(selectedAge);

        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);

        subscriptions.add(RequestMaker.retrofitRequestInitializer.updatePetProfile(petProfile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Message>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        eProgressDialog.dismiss();
                        Toast.makeText(PetProfileActivity.this,RetrofitUtils.getErrorMessage(e),Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(Message message) {
                        Toast.makeText(PetProfileActivity.this,message.getMessage(),Toast.LENGTH_SHORT).show();

                        eProgressDialog.dismiss();
                        Intent intent = getIntent();
                        intent.putExtra("success", true);
                        setResult(100, intent);
                        finish();

                    }
                }));

    }

}
