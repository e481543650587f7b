/*
 * Lets the user pick a shipping address on a map and send it to the server. Once location
 * permission is held, a LocationFinderClass reports fixes through locationChanged, which stores
 * lat and lng and recentres the map. Every camera move is reverse-geocoded, and the first result
 * fills the name, line one, city, state and pincode fields, overwriting anything typed there. The
 * select button checks that a camera position exists and that the required fields are filled. Then
 * addShippingAddress posts the form with the camera's coordinates and returns a result to the
 * caller on success.
 */
package com.jalranor.unleash.UI.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Message;
import com.jalranor.unleash.Retrofit.Model.ShippingAddress.ShippingAddress;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Base.BaseActivity;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.LocationFinder.LocationFinderClass;
import com.jalranor.unleash.Util.LocationFinder.LocationFinderListener;
import com.jalranor.unleash.Util.Utils;

import java.util.List;
import java.util.concurrent.Callable;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;


/**
 * Implements both the map callback and LocationFinderListener. The two paths meet in the shared
 * lat, lng and cameraPosition fields.
 */
public class LocationActivity extends BaseActivity implements OnMapReadyCallback, LocationFinderListener {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_LOCATION = 0;
    LocationFinderClass locationFinderClass;
    Toolbar toolbar;
    ActionBar actionBar;
    EditText et_address_name, et_address_line_one, et_address_line_two, et_address_city, et_address_state, et_address_pincode, et_address_landmark;
    GoogleMap supportMap;
    Marker currentLocationMarker;
    /**
     * Last fix from locationChanged. It stays null until the first fix arrives, and setMap ignores
     * null values.
     */
    Double lat;
    Double lng;
    /**
     * Set on every camera change. It is both the gate for saving and the source of the saved
     * coordinates, so the map must have reported a camera change before an address can be
     * submitted.
     */
    public CameraPosition cameraPosition;
    EProgressDialog eProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location);
        // Runs before the map exists. If permission is already held, fixes may arrive before
        // onMapReady; setMap skips them while supportMap is null, but lat and lng are still
        // stored.
        checkLocationPermission();
        eProgressDialog = new EProgressDialog();

        toolbar = (Toolbar) findViewById(R.id.toolbar); // Attaching the layout to the toolbar object
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        et_address_name = (EditText) findViewById(R.id.et_address_name);
        et_address_line_one = (EditText) findViewById(R.id.et_address_line_one);
        et_address_line_two = (EditText) findViewById(R.id.et_address_line_two);
        et_address_city = (EditText) findViewById(R.id.et_address_city);
        et_address_state = (EditText) findViewById(R.id.et_address_state);
        et_address_pincode = (EditText) findViewById(R.id.et_address_pincode);
        et_address_landmark = (EditText) findViewById(R.id.et_address_landmark);

        if (actionBar != null) {
            toolbar.setTitleTextColor(getResources().getColor(R.color.title_color));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(Utils.getColoredArrow(this));
            TextView tvTitle = (TextView) findViewById(R.id.tv_toolbar_title);
            tvTitle.setText("Unleash");
        }
        // Passes this activity, which implements the map callback, to the fragment so onMapReady
        // is reached later.
        setUpMapIfNeeded();

        findViewById(R.id.iv_center_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only after the map has reported a camera change, and recentres on the last
                // stored fix. Before any fix, lat and lng are null and setMap does nothing.
                if (cameraPosition != null)
                    setMap(lat, lng);
            }
        });

        findViewById(R.id.btn_select_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Line two and landmark are optional. A blank in any other field, or no camera
                // position yet, shows a toast and sends nothing.
                if (cameraPosition == null || TextUtils.isEmpty(et_address_name.getText().toString()) || TextUtils.isEmpty(et_address_line_one.getText().toString()) || TextUtils.isEmpty(et_address_city.getText().toString()) || TextUtils.isEmpty(et_address_state.getText().toString()) || TextUtils.isEmpty(et_address_pincode.getText().toString()))
                    Toast.makeText(LocationActivity.this, "Please fill the required fields", Toast.LENGTH_SHORT).show();
                else {
                    addShippingAddress();
                }
            }
        });
    }

    private void setUpMapIfNeeded() {
        if (supportMap == null) {
            ((SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map)).getMapAsync(this);
        }
    }

    private void setBound() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        try {
            builder.include(currentLocationMarker.getPosition());
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(
                    builder.build(), 250);
            supportMap.moveCamera(cu);
            supportMap.animateCamera(cu);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a camera position at the given point and applies it to the map. It does nothing until
     * onMapReady has stored the map, or when either coordinate is null.
     */
    private void setMap(Double lat, Double lng) {
        if (supportMap != null && lat != null && lng != null) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(lat, lng))
                    .zoom(19f)
                    .tilt(70)
                    .build();

            supportMap.getUiSettings().setMyLocationButtonEnabled(true);

            supportMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            if (ContextCompat.checkSelfPermission(LocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(LocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
    }
    @TargetApi(23)
    public void checkLocationPermission() {

        // Location only starts when both fine and coarse permission are granted. Otherwise only
        // fine is requested, and the outcome comes back through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // This activity is the listener, so fixes arrive in locationChanged. This method runs
            // from both onCreate and onMapReady, and each call that finds permission granted
            // creates a new instance.
            locationFinderClass = new LocationFinderClass(LocationActivity.this, LocationActivity.this);

        } else {

            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_LOCATION);

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 0
                        || requestCode != PERMISSIONS_REQUEST_LOCATION) {
                    return;
                }
                // Only the first entry is checked, matching the single permission that was
                // requested.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationFinderClass = new LocationFinderClass(LocationActivity.this, LocationActivity.this);
                }
                break;
            }
        }
    }


    @Override
    public void locationChanged(Double lat, Double lng) {
        // Stored so the center button can return here after the user pans away.
        this.lat = lat;
        this.lng = lng;
        setMap(lat, lng);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed(); // Implemented by activity
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onMapReady(GoogleMap supportMap) {
        this.supportMap = supportMap;
        // Each camera move replaces cameraPosition. When geocoding returns a result, five fields
        // are rewritten from the first address, while line two and landmark are left alone. A null
        // or empty result leaves the fields unchanged.
        this.supportMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(final CameraPosition cameraPosition) {
                LocationActivity.this.cameraPosition = cameraPosition;
                // The lookup runs off the main thread, and its result fills the fields on it.
                subscriptions.add(Observable.fromCallable(new Callable<List<Address>>() {
                    @Override
                    public List<Address> call() {
                        return Utils.getGeoLocation(LocationActivity.this, cameraPosition.target.latitude, cameraPosition.target.longitude);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Address>>() {
                    @Override
                    public void call(List<Address> geoLocation) {
                if (geoLocation != null && geoLocation.size() > 0) {
                    String address = geoLocation.get(0).getAddressLine(0);
                    String city = geoLocation.get(0).getLocality();
                    String state = geoLocation.get(0).getAdminArea();
                    String country = geoLocation.get(0).getCountryName();
                    String postalCode = geoLocation.get(0).getPostalCode();
                    String name = geoLocation.get(0).getFeatureName();
                    et_address_name.setText(name);
                    et_address_line_one.setText(address);
                    et_address_city.setText(city);
                    et_address_state.setText(state);
                    et_address_pincode.setText(postalCode);
                }
                    }
                }));
            }
        });
        // Called again here so location starts once the map is ready, if permission is held by
        // then.
        checkLocationPermission();
    }
    private void addShippingAddress() {
        // The dialog stays open until onError or onNext dismisses it.
        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
        ShippingAddress shippingAddress = new ShippingAddress();
        shippingAddress.setName(Utils.getTextValue(et_address_name));
        shippingAddress.setAddress_line1(Utils.getTextValue(et_address_line_one));
        shippingAddress.setAddress_line2(Utils.getTextValue(et_address_line_two));
        shippingAddress.setCity(Utils.getTextValue(et_address_city));
        shippingAddress.setState(Utils.getTextValue(et_address_state));
        shippingAddress.setLandmark(Utils.getTextValue(et_address_landmark));
        shippingAddress.setZip(Utils.getTextValue(et_address_pincode));
        // The coordinates come from the current camera position, not from the last location fix.
        // The saved point is therefore wherever the map was left.
        shippingAddress.setLat(String.valueOf(cameraPosition.target.latitude));
        shippingAddress.setLon(String.valueOf(cameraPosition.target.longitude));
        shippingAddress.setPhone("*");

        subscriptions.add(RequestMaker.retrofitRequestInitializer.addShippingAddress(shippingAddress)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Message>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                eProgressDialog.dismiss();
                // On failure the activity stays open with the form intact, so the user can submit
                // again.
                Toast.makeText(LocationActivity.this, RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Message message) {
                eProgressDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("added_location", true);
                // Result code 200 with the added_location extra tells the calling activity that a
                // new address was saved.
                setResult(200, intent);
                finish();
                Toast.makeText(LocationActivity.this, message.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
