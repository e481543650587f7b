/*
 * Shows the user's saved shipping addresses fetched from the server and returns the tapped one to
 * the caller as a single formatted string plus its coordinates. Adding an address opens
 * LocationActivity once location permission is granted, and when it reports a new location the
 * list is fetched again. A progress dialog covers each fetch and is dismissed whether the call
 * succeeds or fails.
 */
package com.jalranor.unleash.UI.Activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.ShippingAddress.AddressResponse;
import com.jalranor.unleash.Retrofit.Model.ShippingAddress.ShippingAddress;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Adapter.ShippingAddressListAdapter;
import com.jalranor.unleash.UI.Base.BaseActivity;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PermissionUtil;
import com.jalranor.unleash.Util.Utils;

import java.util.ArrayList;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.support.v7.app.ActionBar;


public class AddressActivity extends BaseActivity {
    Toolbar toolbar;
    ActionBar actionBar;
    Button btn_add_address;
    EProgressDialog eProgressDialog;
    ListView lv_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        eProgressDialog = new EProgressDialog();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            toolbar.setTitleTextColor(getResources().getColor(R.color.title_color));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(Utils.getColoredArrow(AddressActivity.this));
            ((TextView) findViewById(R.id.tv_toolbar_title)).setText("Shipping Address");
        }

        lv_address = (ListView) findViewById(R.id.lv_address);
        btn_add_address = (Button) findViewById(R.id.btn_add_address);
        btn_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens LocationActivity only if checkPermission returns true; otherwise the click
                // does nothing further here. Request code 100 is passed along to PermissionUtil.
                if (PermissionUtil.checkPermission(AddressActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, 100)) {
                    Intent intent = new Intent(AddressActivity.this, LocationActivity.class);
                    // Request code 200 is matched in onActivityResult.
                    startActivityForResult(intent, 200);
                }
            }
        });
        getShippingAddress();
    }

    /**
     * Each call shows the dialog, then replaces the list's adapter and item listener with ones
     * built from the new response, so a reload after an add uses only the latest data.
     */
    private void getShippingAddress() {
        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
        subscriptions.add(RequestMaker.retrofitRequestInitializer.getShippingAddress().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AddressResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                eProgressDialog.dismiss();
                // The dialog is dismissed here and in onNext because onCompleted does nothing.
                Toast.makeText(AddressActivity.this, RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(final AddressResponse response) {
                eProgressDialog.dismiss();
                lv_address.setAdapter(new ShippingAddressListAdapter(AddressActivity.this, response.getData()));
                lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent i = new Intent();
                        String address="";
                        ArrayList<ShippingAddress> data = response.getData();
                        // Line2 is included, with a trailing comma, only when it is non-empty, and
                        // it must not be null since equals is called on it. Example: name Sam,
                        // line1 12 Park St, empty line2, city Pune, state MH, zip 411001 and
                        // landmark Mall give "Sam,12 Park St,Pune,MH - 411001,Mall". A line2 of
                        // Flat 4 gives "Sam,12 Park St,Flat 4,Pune,MH - 411001,Mall".
                        if(data.get(position).getAddress_line2().equals(""))
                            address = "";
                        else
                            address = data.get(position).getAddress_line2()+",";

                        i.putExtra("address", data.get(position).getName()+ "," + data.get(position).getAddress_line1() + "," + address + data.get(position).getCity() + "," + data.get(position).getState()+ " - " + data.get(position).getZip() + "," + data.get(position).getLandmark());
                        i.putExtra("lat", data.get(position).getLat());
                        i.putExtra("lng", data.get(position).getLon());
                        // Result code 200 with the extras address, lat and lng hands the choice
                        // back to the activity that started this one, and then this screen closes.
                        setResult(200, i);
                        finish();
                    }
                });
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 200, and the list reloads only when LocationActivity set
        // added_location to true. A 200 result is expected to carry extras, since data and its
        // bundle are read without a check.
        if (resultCode == 200) {
            if (requestCode == 200) {
                Bundle bundle = data.getExtras();
                if (bundle.getBoolean("added_location")) {
                    getShippingAddress();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
