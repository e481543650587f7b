/*
 * Loads the signed-in user's bookmarked articles from the server and shows them in a vertical
 * list. The view is built first. The request is then sent on an IO thread, with the result handled
 * on the main thread. The progress dialog is shown before the request and dismissed in both the
 * success and error callbacks. The layout manager and adapter are attached only once a response
 * arrives, so a failed request leaves the list empty.
 */
package com.jalranor.unleash.UI.MenuFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Bookmark.GetBookmark;
import com.jalranor.unleash.Retrofit.Model.Profile.GetProfile;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Adapter.ArticleListingAdapter;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;
import com.jalranor.unleash.UI.Base.BaseFragment;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Bookmark Fragment
 */
public class BookmarkFragment extends BaseFragment {
    /**
     * The list of bookmarked articles. It is bound in onCreateView and only gets its layout
     * manager and adapter in the success callback.
     */
    public RecyclerView article_recycler_view;
    /**
     * Created with the view but attached to the list only together with the adapter.
     */
    RecyclerView.LayoutManager layoutManager;

    ArticleListingAdapter articleListingAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);

        // A new dialog is created each time the view is built, replacing the dialog held in the
        // inherited field.
        eProgressDialog = new EProgressDialog();
        article_recycler_view = (RecyclerView) view.findViewById(R.id.article_recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());

        // The request fires on every view creation, so returning to this fragment reloads the
        // bookmarks.
        getBookmarks();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Writes 3 to shared static state each time the fragment resumes. The feed fragment writes
        // 0, so the value reflects whichever of them resumed last.
        Constants.pageType = 3;
    }

    /**
     * <p> get the bookmarked articles
     */
    private void getBookmarks() {
        GetProfile getProfile = new GetProfile();
        // The request carries the stored user id, or an empty string when none is saved.
        getProfile.setId(new PrefUtil(getActivity()).getStringPref(Constants.USER_ID, ""));
        eProgressDialog.show(getActivity().getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);

        RequestMaker requestMaker = new RequestMaker();
        // The subscription is kept in the inherited subscriptions collection. The network call
        // runs on an IO thread and the callbacks run on the main thread, where touching views is
        // allowed.
        subscriptions.add(requestMaker.getBookMark(getProfile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetBookmark>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        eProgressDialog.dismiss();
                        // Any failure dismisses the dialog and shows a short toast built from the
                        // error.
                        Toast.makeText(getActivity(), RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(GetBookmark bookmark1) {
                        eProgressDialog.dismiss();
                        try {
                            article_recycler_view.setLayoutManager(layoutManager);
                            // The adapter is built from the bookmark list carried in the response.
                            articleListingAdapter = new ArticleListingAdapter(bookmark1.getBookmark(), getActivity());
                            article_recycler_view.setAdapter(articleListingAdapter);
                        } catch (Exception e) {
                            // Any exception while binding is printed and swallowed, so the user
                            // sees an empty list with no message.
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
