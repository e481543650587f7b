/*
 * Builds the main feed from two independent server requests, articles and images/videos, sent
 * together when the view is created. Each response stores its list in a field and calls
 * setAdapter. setAdapter builds the adapter only once both fields are non-null, so the list
 * appears after whichever response arrives second. If either request fails, its field stays null
 * and the feed is never built, though the other response is still stored. The host activity must
 * implement MainPageLoadCommunicator.
 */
package com.jalranor.unleash.UI.MenuFragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalranor.unleash.Application.UnleashApplication;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Articles.ArticleData;
import com.jalranor.unleash.Retrofit.Model.Articles.ArticleRequest;
import com.jalranor.unleash.Retrofit.Model.Articles.Articles;
import com.jalranor.unleash.Retrofit.Model.ImageAndVideos.ImageAndVideos;
import com.jalranor.unleash.Retrofit.Model.ImageAndVideos.ImageVideoData;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Adapter.FeedsAdapter;
import com.jalranor.unleash.UI.Communicator.MainPageLoadCommunicator;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;
import com.jalranor.unleash.UI.Base.BaseFragment;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Feed Fragment
 */
public class FeedFragment extends BaseFragment {

    public RecyclerView article_recycler_view;
    public RelativeLayout rl_flip_container;
    /**
     * One span in vertical orientation, so items lay out in a single column.
     */
    GridLayoutManager layoutManager;
    MainPageLoadCommunicator mainPageLoadCommunicator;

    FeedsAdapter feedsAdapter;

    /**
     * Stays null until the articles response arrives. setAdapter treats null as not yet loaded.
     */
    ArrayList<ArticleData> articleDatas;
    /**
     * Stays null until the images/videos response arrives. It is the second half of the setAdapter
     * gate.
     */
    ArrayList<ImageVideoData> imageVideoDatas;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast throws ClassCastException if the host activity does not implement
        // MainPageLoadCommunicator.
        mainPageLoadCommunicator = (MainPageLoadCommunicator) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);

        eProgressDialog = new EProgressDialog();
        article_recycler_view = (RecyclerView) view.findViewById(R.id.article_recycler_view);
        layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        rl_flip_container = (RelativeLayout) view.findViewById(R.id.rl_flip_container);

        // Both requests start back to back and run concurrently, so their responses can arrive in
        // either order.
        getFeeds();
        getImageVideos();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Writes 0 to shared static state each time the feed resumes. The bookmark fragment writes
        // 3.
        Constants.pageType = 0;
    }

    /**
     * <p>get the featured articles</p>
     */
    private void getFeeds() {
        ArticleRequest articleRequest = new ArticleRequest();
        articleRequest.setUserId(new PrefUtil(getActivity()).getStringPref(Constants.USER_ID, ""));
        // Both getFeeds and getImageVideos show the same dialog, and each of their callbacks
        // dismisses it.
        eProgressDialog.show(getActivity().getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);

        // The articles request goes through the application-level initializer, while images/videos
        // use a RequestMaker.
        subscriptions.add(UnleashApplication.getInitializer().getArticles(articleRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Articles>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        eProgressDialog.dismiss();
                        Toast.makeText(getActivity(), RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Articles articles) {
                        eProgressDialog.dismiss();
                        try {
                            // The list is stored before setAdapter, which only builds the feed if
                            // the images/videos list is already present.
                            articleDatas = articles.getData();

                            setAdapter();
                        } catch (Exception e) {
                            // An exception here is printed and swallowed, and the feed may never
                            // be built.
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * <p>Get image and videos</p>
     */
    private void getImageVideos() {
        ArticleRequest articleRequest = new ArticleRequest();
        articleRequest.setUserId(new PrefUtil(getActivity()).getStringPref(Constants.USER_ID, ""));
        eProgressDialog.show(getActivity().getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);

        RequestMaker requestPetCareRoot = new RequestMaker();
        subscriptions.add(requestPetCareRoot.getImageVideos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ImageAndVideos>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        eProgressDialog.dismiss();
                        Toast.makeText(getActivity(), RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ImageAndVideos imageAndVideos) {
                        eProgressDialog.dismiss();

                        // Storing this list completes the pair when the articles arrived first.
                        imageVideoDatas = imageAndVideos.getData();

                        // For example, if articles arrived first, the earlier call returned early
                        // and this call builds the feed.
                        setAdapter();
                    }
                }));
    }

    private void setAdapter() {
        // Returns until both responses are in. With articles loaded and images/videos still null,
        // nothing is built. The next response's call then passes the check.
        if (articleDatas == null || imageVideoDatas == null)
            return;

        // The layout manager is attached only when the adapter is ready, so the list stays
        // unlaid-out until both loads succeed.
        article_recycler_view.setLayoutManager(layoutManager);
        // The articles fill the list, and the images and videos the strip at its top.
        feedsAdapter = new FeedsAdapter(articleDatas, imageVideoDatas, getActivity());
        article_recycler_view.setAdapter(feedsAdapter);
    }
}
