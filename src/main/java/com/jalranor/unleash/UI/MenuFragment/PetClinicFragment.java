/*
 * Fetches the pet clinic listings when the view is created and shows them in a vertical list, with
 * a progress dialog while loading. The request takes no parameters and runs on an IO thread, with
 * results handled on the main thread. When a row is tapped, the full list and the tapped index go
 * to PetClinicActivity, so it can show that clinic and reach the rest. On failure the dialog is
 * dismissed and a toast is shown, and the list stays empty.
 */
package com.jalranor.unleash.UI.MenuFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Clinic.Clinic;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Activity.PetClinicActivity;
import com.jalranor.unleash.UI.Adapter.ClinicListingAdapter;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.RecyclerItemClickListener;
import com.jalranor.unleash.UI.Base.BaseFragment;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pet Clinic Fragment
 */
public class PetClinicFragment extends BaseFragment {

    /**
     * Named for articles but holds clinic entries. It gets its layout manager, adapter and click
     * handling only on success.
     */
    public RecyclerView article_recycler_view;
    /**
     * Created with the view, and attached together with the adapter once data arrives.
     */
    RecyclerView.LayoutManager layoutManager;
    ClinicListingAdapter clinicListingAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Shares its layout with the boarding and training fragments.
        View view = inflater.inflate(R.layout.fragment_pet_clinic, container, false);

        // Each view creation creates a fresh dialog in the inherited field.
        eProgressDialog = new EProgressDialog();
        article_recycler_view = (RecyclerView) view.findViewById(R.id.article_recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());

        // Runs on every view creation, so rebuilding the view refetches the clinics.
        getClinic();

        return view;
    }

    private void getClinic() {
        eProgressDialog.show(getActivity().getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);

        RequestMaker requestMaker = new RequestMaker();
        // The subscription is kept in the inherited subscriptions collection. The network call
        // runs on an IO thread and the callbacks on the main thread.
        subscriptions.add(requestMaker.getClinic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Clinic>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        eProgressDialog.dismiss();
                        // A failure dismisses the dialog and shows the error text as a short
                        // toast.
                        Toast.makeText(getActivity(), RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(final Clinic clinic) {
                        eProgressDialog.dismiss();
                        try {
                            article_recycler_view.setLayoutManager(layoutManager);
                            clinicListingAdapter = new ClinicListingAdapter(clinic.getData(), getActivity());
                            article_recycler_view.setAdapter(clinicListingAdapter);

                            // The touch listener is added on each successful response. Tap
                            // detection lives in RecyclerItemClickListener.
                            article_recycler_view.addOnItemTouchListener(
                                    new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            Intent intent = new Intent(getActivity(), PetClinicActivity.class);
                                            // Sends the whole list under "clinicInfo" and the
                                            // tapped index under "position". This requires getData
                                            // to return an ArrayList of Parcelable items.
                                            intent.putParcelableArrayListExtra("clinicInfo", clinic.getData());
                                            intent.putExtra("position", position);
                                            startActivity(intent);
                                        }
                                    })
                            );
                        } catch (Exception e) {
                            // Exceptions while binding are printed and swallowed, leaving the list
                            // empty without telling the user.
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
