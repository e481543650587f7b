/*
 * Screen for ordering a pet food delivery. onCreate binds the views, asks for location permission,
 * sets up the toolbar and the address row, and loads the user's pets into petSelector through
 * getDogProfile. Taps on the frequency, meal, proportion and topping controls store the tapped
 * view's numeric tag in int fields. The address row opens AddressActivity, whose result fills in
 * the address and coordinates. onComplete, the booking-dialog listener callback, calls
 * requestFood, which checks those fields and posts a PetFood order. Both network calls share
 * eProgressDialog and the inherited subscriptions collection.
 */
package com.jalranor.unleash.UI.Activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.ID;
import com.jalranor.unleash.Retrofit.Model.Message;
import com.jalranor.unleash.Retrofit.Model.PetFood.PetFood;
import com.jalranor.unleash.Retrofit.Model.Profile.DogProfile;
import com.jalranor.unleash.Retrofit.Model.Profile.PetProfile;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Base.BaseActivity;
import com.jalranor.unleash.UI.Dialog.BookingSuccessDialog;
import com.jalranor.unleash.UI.Dialog.ConfirmBookingDialog;
import com.jalranor.unleash.UI.Dialog.DocumentDialog;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.LocationFinder.LocationFinderClass;
import com.jalranor.unleash.Util.LocationFinder.LocationFinderListener;
import com.jalranor.unleash.Util.PermissionUtil;
import com.jalranor.unleash.Util.PrefUtil;
import com.jalranor.unleash.Util.Utils;
import com.roughike.swipeselector.SwipeItem;
import com.roughike.swipeselector.SwipeSelector;

import java.util.ArrayList;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;


public class PetFoodActivity extends BaseActivity implements ConfirmBookingDialog.OnBookingRequestListener,LocationFinderListener {
    Context context;
    @BindView(R.id.v_three_days)
    View v_three_days;
    @BindView(R.id.v_seven_days)
    View v_seven_days;
    @BindView(R.id.v_fifteen_days)
    View v_fifteen_days;
    @BindView(R.id.v_chicken)
    View v_chicken;
    @BindView(R.id.v_beef)
    View v_beef;
    @BindView(R.id.rb_mince_rice)
    RadioButton rb_mince_rice;
    @BindView(R.id.rb_mince)
    RadioButton rb_mince;
    @BindView(R.id.rb_pieces)
    RadioButton rb_pieces;
    @BindView(R.id.rb_half_mince_pieces)
    RadioButton rb_half_mince_pieces;
    @BindView(R.id.rb_fish)
    CheckBox rb_fish;
    @BindView(R.id.rb_krill)
    CheckBox rb_krill;
    @BindView(R.id.rb_egg)
    CheckBox rb_egg;
    @BindView(R.id.rb_none)
    CheckBox rb_none;
    /**
     * Drawables swapped as backgrounds to show which view in a single-choice group is chosen.
     */
    int selectedDrawable = R.drawable.circle_accent;
    int notSelectedDrawable = R.drawable.circle_close;
    Resources resources;
    /**
     * A value of 0.0 counts as "not set": requestFood refuses to send while either coordinate is
     * still 0.0. Only onActivityResult changes these fields.
     */
    Double latitude=0.0,longitude=0.0;
    Toolbar toolbar;
    ActionBar actionBar;
    RelativeLayout rl_location;
    TextView tv_loc_address;
    ImageView iv_location;
    LocationFinderClass locationFinderClass;
    /**
     * Stays empty until an AddressActivity result arrives; this is the text sent with the order.
     */
    String address="";
    /**
     * These defaults are sent when the user taps nothing in a group: frequency 3, meal option 1
     * and proportion 1. toppings stays -1 until a topping box is tapped.
     */
    int foodFrequency=3,mealOptions=1,mealProportions=1,toppings=-1;
    SwipeSelector petSelector;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_LOCATION=0;
    /**
     * A single dialog instance, shown before each network call and dismissed in that call's
     * onError or onNext.
     */
    EProgressDialog eProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps matters. The layout must be set before ButterKnife.bind and
        // findViewById can find views. resources must be assigned before any click handler uses
        // it, and eProgressDialog must exist before getDogProfile shows it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_food_delivery);
        context = this;
        checkLocationPermission();
        resources = context.getResources();
        eProgressDialog=new EProgressDialog();

        ButterKnife.bind(PetFoodActivity.this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // The title is set both on the Toolbar and on the custom tv_toolbar_title text view.
        if (actionBar != null) {
            toolbar.setTitle("FOOD DELIVERY");
            toolbar.setTitleTextColor(getResources().getColor(R.color.title_color));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(Utils.getColoredArrow(this));
            ((TextView) findViewById(R.id.tv_toolbar_title)).setText("FOOD DELIVERY");
        }
        tv_loc_address = (TextView) findViewById(R.id.tv_loc_address);
        iv_location = (ImageView) findViewById(R.id.iv_location);
        rl_location = (RelativeLayout) findViewById(R.id.rl_location);
        rl_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 200 is what onActivityResult checks, together with a result code of
                // 200.
                startActivityForResult(new Intent(PetFoodActivity.this, AddressActivity.class), 200);

            }
        });

         petSelector = (SwipeSelector) findViewById(R.id.petSelector);
        // Runs last because it shows eProgressDialog and later fills petSelector, and both must
        // already be assigned.
        getDogProfile();
    }

    /**
     * Starts LocationActivity with request code 200, but only when PermissionUtil reports the
     * fine-location permission; otherwise nothing is started here.
     */
    private void loadLocationPage() {
        if (PermissionUtil.checkPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION, 100)) {
            Intent loc_intent = new Intent(PetFoodActivity.this, LocationActivity.class);
            startActivityForResult(loc_intent, 200);
        }
    }

    @OnClick(R.id.tv_preview)
    public void preview(){
        // Shows the food_application image in a DocumentDialog.
        DocumentDialog documentDialog=new DocumentDialog(this,R.mipmap.food_application);
        documentDialog.show();
    }
    @OnClick(R.id.btn_request_food)
    public void petFoodRequestCheck() {
       // The dialog receives this activity as its listener. The order itself is sent only from
       // onComplete, not from here.
       ConfirmBookingDialog confirmBookingDialog=new ConfirmBookingDialog(this);
       confirmBookingDialog.show();
    }
    /**
     * Sends the order, but only once a location and a non-empty address text are present. The
     * request shows the progress dialog, runs on the scheduler passed to subscribeOn and
     * delivers results on the one passed to observeOn. Both onError and onNext dismiss the dialog.
     */
    public void requestFood(){
        // For example, if the user never came back from AddressActivity, latitude is still 0.0 and
        // only the toast below appears. The same happens when the address label is empty or no pet
        // is selected.
        if (latitude!=0.0 && longitude!=0.0 && !tv_loc_address.getText().toString().equals("") && petSelector.getSelectedItem() != null) {
            // petSelector holds items here. getDogProfile fills it only when the profile list is
            // non-empty.
            PetProfile petProfile = (PetProfile) petSelector.getSelectedItem().value;
            // The order combines the selected pet's ids with the current location and the four
            // choice fields.
            PetFood petFood=new PetFood();
            petFood.setPet_id(petProfile.get_id());
            petFood.setUser_id(petProfile.getUser_id());
            petFood.setLatitude(latitude);
            petFood.setLongitude(longitude);
            petFood.setAddress(address);
            petFood.setFrequency(foodFrequency);
            petFood.setMeal_options(mealOptions);
            petFood.setMeal_proportions(mealProportions);
            petFood.setMeal_toppings(toppings);
            eProgressDialog.show(getSupportFragmentManager(),Constants.E_PROGRESS_DIALOG);
            subscriptions.add(RequestMaker.retrofitRequestInitializer.petFood(petFood).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Message>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    eProgressDialog.dismiss();
                    // RetrofitUtils.getErrorMessage turns the failure into the text shown in the
                    // toast.
                    Toast.makeText(PetFoodActivity.this, RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(Message message) {
                    eProgressDialog.dismiss();
                    // On success, a dialog shows the food_delivery_processed string.
                    BookingSuccessDialog bookingSuccessDialog = new BookingSuccessDialog(PetFoodActivity.this, getResources().getString(R.string.food_delivery_processed));
                    bookingSuccessDialog.show();
                }
            }));
        }else{
            Toast.makeText(this, "Please select the required fields", Toast.LENGTH_SHORT).show();
        }
    }
    @OnClick({R.id.v_three_days,R.id.v_seven_days,R.id.v_fifteen_days})
    public void setFrequency(View view){
        v_three_days.setBackgroundDrawable(resources.getDrawable(notSelectedDrawable));
        v_seven_days.setBackgroundDrawable(resources.getDrawable(notSelectedDrawable));
        v_fifteen_days.setBackgroundDrawable(resources.getDrawable(notSelectedDrawable));
        view.setBackgroundDrawable(resources.getDrawable(selectedDrawable));
        foodFrequency=Integer.parseInt(view.getTag().toString());
    }
    @OnClick({R.id.v_chicken,R.id.v_beef})
    public void setMealOptions(View view){
        v_chicken.setBackgroundDrawable(resources.getDrawable(notSelectedDrawable));
        v_beef.setBackgroundDrawable(resources.getDrawable(notSelectedDrawable));
        view.setBackgroundDrawable(resources.getDrawable(selectedDrawable));
        mealOptions=Integer.parseInt(view.getTag().toString());
    }
    @OnClick({R.id.rb_mince_rice,R.id.rb_mince,R.id.rb_pieces,R.id.rb_half_mince_pieces})
    public void setMealProportions(View view){
        rb_mince_rice.setChecked(false);
        rb_mince.setChecked(false);
        rb_pieces.setChecked(false);
        rb_half_mince_pieces.setChecked(false);
        ((RadioButton)view).setChecked(true);
        mealProportions=Integer.parseInt(view.getTag().toString());
    }
    @OnClick({R.id.rb_fish,R.id.rb_krill,R.id.rb_egg,R.id.rb_none})
    public void setToppings(View view){
        rb_fish.setChecked(false);
        rb_krill.setChecked(false);
        rb_egg.setChecked(false);
        rb_none.setChecked(false);
        ((CheckBox)view).setChecked(true);
        toppings=Integer.parseInt(view.getTag().toString());
    }
    @TargetApi(23)
    public void checkLocationPermission(){
        if (ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED)
        {
            locationFinderClass= new LocationFinderClass(this, this);
        }else{
            requestPermissions(new String[]{
                    android.Manifest.permission.ACCESS_FINE_LOCATION
            }, PERMISSIONS_REQUEST_LOCATION);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty results array is ignored, as when the permission request is interrupted.
        if(grantResults.length == 0)
        {
            return;
        }
        else if(requestCode == PERMISSIONS_REQUEST_LOCATION)
        {
            // Only the first result is read, since the request asked for a single permission.
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                locationFinderClass= new LocationFinderClass(this, this);
            }
            else if(grantResults[0] == PackageManager.PERMISSION_DENIED)
            {
                return;
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 200. The result intent must carry "address", "lat" and "lng" as
        // strings, with the coordinates parsed as doubles, e.g. "12.5" gives 12.5. Any other
        // result leaves the previous address and coordinates in place.
        if (resultCode == 200 && requestCode == 200) {
            address=data.getExtras().getString("address");
            tv_loc_address.setText(data.getExtras().getString("address"));
            latitude=Double.parseDouble(data.getExtras().getString("lat"));
            longitude=Double.parseDouble(data.getExtras().getString("lng"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret_val;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                ret_val = true;
                break;
            default:
                ret_val = super.onOptionsItemSelected(item);
        }
        return ret_val;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called on the booking-dialog listener path, and sends the order through requestFood.
     */
    @Override
    public void onComplete() {
        requestFood();
    }

    @Override
    public void locationChanged(Double latitude, Double longitude) {
    }

    /**
     * Reads the user id from preferences, with "" as the default, and requests that user's pet
     * profiles while the progress dialog is showing.
     */
    private void getDogProfile(){
        ID id=new ID();
        id.setId(new PrefUtil(this).getStringPref(Constants.USER_ID,""));
        eProgressDialog.show(getSupportFragmentManager(),Constants.E_PROGRESS_DIALOG);
        subscriptions.add(RequestMaker.retrofitRequestInitializer.dogProfile(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DogProfile>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        eProgressDialog.dismiss();
                        Toast.makeText(PetFoodActivity.this, RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(DogProfile dogProfile) {
                        eProgressDialog.dismiss();
                        try {
                            ArrayList<PetProfile> petList=dogProfile.getData();
                            // With no pets, PetProfileActivity is started and petSelector stays
                            // empty, so requestFood will refuse to send.
                            if(petList.size()>0){
                                SwipeItem[] petListArray=new SwipeItem[petList.size()];
                                for(int i=0;i<petList.size();i++){
                                    // Type 2 gets cat_one and type 3 gets bird; type 1 and any
                                    // other value keep dog_img.
                                    int image=R.mipmap.dog_img;
                                    if(petList.get(i).getTypeOfPet()==1) {
                                        image = R.mipmap.dog_img;
                                    }else if(petList.get(i).getTypeOfPet()==2) {
                                        image = R.mipmap.cat_one;
                                    }else if(petList.get(i).getTypeOfPet()==3) {
                                        image = R.mipmap.bird;
                                    }
                                    // The PetProfile itself is stored as the item's value;
                                    // requestFood casts it back to read the ids.
                                    petListArray[i]=new SwipeItem(petList.get(i),petList.get(i).getName(),petList.get(i).getBreed(),image);
                                }
                                petSelector.setItems(petListArray);
                            }else{
                                Intent in=new Intent(PetFoodActivity.this, PetProfileActivity.class);
                                startActivity(in);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }));
    }
}
