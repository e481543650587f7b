/*
 * Fetches the pet boarding listings when the view is created and shows them in a vertical list,
 * with a progress dialog while loading. The request takes no parameters and runs on an IO thread,
 * with results handled on the main thread. When a row is tapped, the full list and the tapped
 * index go to PetBoardingActivity, so the detail screen can show that entry and reach the others.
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
import com.jalranor.unleash.Retrofit.Model.Boarding.Boarding;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Activity.PetBoardingActivity;
import com.jalranor.unleash.UI.Adapter.BoardingListingAdapter;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.RecyclerItemClickListener;
import com.jalranor.unleash.UI.Base.BaseFragment;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pet Boarding Fragment
 */
public class PetBoardingFragment extends BaseFragment {

    /**
     * Named for articles but shows boarding entries. Its layout manager, adapter and click
     * handling are attached only on success.
     */
    public RecyclerView article_recycler_view;
    /**
     * Created with the view, and attached together with the adapter when data arrives.
     */
    RecyclerView.LayoutManager layoutManager;
    BoardingListingAdapter boardingListingAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Shares the layout used by the clinic and training fragments.
        View view = inflater.inflate(R.layout.fragment_pet_clinic, container, false);

        // A new dialog for each view creation replaces the one in the inherited field.
        eProgressDialog = new EProgressDialog();
        article_recycler_view = (RecyclerView) view.findViewById(R.id.article_recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());

        // Runs on every view creation, so the list is refetched whenever the view is rebuilt.
        getBoarding();

        return view;
    }

    private void getBoarding() {
        eProgressDialog.show(getActivity().getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);

        RequestMaker requestMaker = new RequestMaker();
        // The subscription is kept in the inherited subscriptions collection. The call runs on an
        // IO thread and the callbacks on the main thread.
        subscriptions.add(requestMaker.petBoarding()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boarding>() {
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
                    public void onNext(final Boarding boarding) {
                        eProgressDialog.dismiss();
                        try {
                            article_recycler_view.setLayoutManager(layoutManager);
                            boardingListingAdapter = new BoardingListingAdapter(boarding.getData(), getActivity());
                            article_recycler_view.setAdapter(boardingListingAdapter);

                            // The touch listener is added on each successful response. The click
                            // detection itself lives in RecyclerItemClickListener.
                            article_recycler_view.addOnItemTouchListener(
                                    new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            Intent intent = new Intent(getActivity(), PetBoardingActivity.class);
                                            // Sends the whole list under "BoardingData" and the
                                            // index under "position". putParcelableArrayListExtra
                                            // needs getData to be an ArrayList of Parcelable
                                            // items.
                                            intent.putParcelableArrayListExtra("BoardingData", boarding.getData());
                                            intent.putExtra("position", position);
                                            startActivity(intent);
                                        }
                                    })
                            );
                        } catch (Exception e) {
                            // An exception while binding is printed and swallowed, leaving the
                            // list without an adapter and with no message.
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
