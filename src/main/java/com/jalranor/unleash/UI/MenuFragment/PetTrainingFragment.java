/*
 * Fetches the pet training listings when the view is created and shows them in a vertical list,
 * with a progress dialog while loading. The parameterless request goes through the static
 * retrofitRequestInitializer on RequestMaker, runs on an IO thread and delivers results on the
 * main thread. When a row is tapped, the full list and the tapped index go to PetTrainingActivity.
 * On failure the dialog is dismissed and a toast is shown, and the list stays empty.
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
import com.jalranor.unleash.Retrofit.Model.PetTraining.PetTraining;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Activity.PetTrainingActivity;
import com.jalranor.unleash.UI.Adapter.TrainingListingAdapter;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.RecyclerItemClickListener;
import com.jalranor.unleash.UI.Base.BaseFragment;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pet Training Fragment
 */
public class PetTrainingFragment extends BaseFragment {

    /**
     * Named for articles but holds training entries. Its layout manager, adapter and click
     * handling are attached only after a successful response.
     */
    public RecyclerView article_recycler_view;
    /**
     * Created with the view, and attached together with the adapter once data arrives.
     */
    RecyclerView.LayoutManager layoutManager;
    TrainingListingAdapter trainingListingAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the clinic layout, as the boarding fragment also does.
        View view = inflater.inflate(R.layout.fragment_pet_clinic, container, false);

        // A fresh dialog for each view creation replaces the one in the inherited field.
        eProgressDialog = new EProgressDialog();
        article_recycler_view = (RecyclerView) view.findViewById(R.id.article_recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());

        // Runs on every view creation, so rebuilding the view fetches the training list again.
        getCanineBehaviorist();

        return view;
    }

    private void getCanineBehaviorist() {
        eProgressDialog.show(getActivity().getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);

        // Uses the static initializer directly, with no RequestMaker instance. The subscription is
        // kept in the inherited subscriptions collection.
        subscriptions.add(RequestMaker.retrofitRequestInitializer.petTraining()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PetTraining>() {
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
                    public void onNext(final PetTraining petTraining) {
                        eProgressDialog.dismiss();
                        try {
                            article_recycler_view.setLayoutManager(layoutManager);
                            trainingListingAdapter = new TrainingListingAdapter(petTraining.getData(), getActivity());
                            article_recycler_view.setAdapter(trainingListingAdapter);

                            // The touch listener is added on each successful response. Tap
                            // detection lives in RecyclerItemClickListener.
                            article_recycler_view.addOnItemTouchListener(
                                    new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            Intent intent = new Intent(getActivity(), PetTrainingActivity.class);
                                            // Sends the whole list under "petTraining" and the
                                            // index under "position". This requires getData to
                                            // return an ArrayList of Parcelable items.
                                            intent.putParcelableArrayListExtra("petTraining", petTraining.getData());
                                            intent.putExtra("position", position);
                                            startActivity(intent);
                                        }
                                    })
                            );
                        } catch (Exception e) {
                            // Exceptions while binding are printed and swallowed, so the user sees
                            // an empty list with no message.
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
