/*
 * Shows a podcast list fetched from the server and plays its tracks through an AudioPlayerView.
 * getPodCast sends the stored user id, fills podCastData and the adapter, and loads the first
 * track's URL and header without starting it. Taps, the next and previous arrows and the end of a
 * track all move currentPlayedPosition, then call either playMp3, which starts playback, or
 * setPlayer, which only loads the track. clearPlay followed by setPlaying leaves exactly one item
 * flagged as playing, and setHeader keeps the title, source name, image and list selection in step
 * with that index.
 */
package com.jalranor.unleash.UI.MenuFragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Articles.ArticleRequest;
import com.jalranor.unleash.Retrofit.Model.Inbox.InboxData;
import com.jalranor.unleash.Retrofit.Model.PodCast.PodCast;
import com.jalranor.unleash.Retrofit.Model.PodCast.PostCastData;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Adapter.PodCastAdapter;
import com.jalranor.unleash.UI.CustomView.AudioPlayerView;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;
import com.jalranor.unleash.UI.Base.BaseFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


public class PodCastFragment extends BaseFragment {

    ListView lv_pod_cast;
    View view;
    ImageView iv_next, iv_prev;
    /**
     * Tracks from the last server reply; null until the reply arrives, which is why the arrows
     * check it before use.
     */
    ArrayList<PostCastData> podCastData;
    PodCastAdapter podCastAdapter;
    ImageView iv_pod;
    TextView tv_podcast_title, tv_by_company;
    ListView lv_inbox;
    List<InboxData> data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_podcast, container, false);
        eProgressDialog = new EProgressDialog();
        lv_pod_cast = (ListView) view.findViewById(R.id.lv_pod_cast);
        tv_podcast_title = (TextView) view.findViewById(R.id.tv_podcast_title);
        tv_by_company = (TextView) view.findViewById(R.id.tv_by_company);
        iv_next = (ImageView) view.findViewById(R.id.iv_next);
        iv_prev = (ImageView) view.findViewById(R.id.iv_prev);
        iv_pod = (ImageView) view.findViewById(R.id.iv_pod);

        lv_pod_cast.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's index becomes the shared position, so next, previous and
                // end-of-track continue from it.
                currentPlayedPosition = position;
                playMp3(podCastData, position);
            }
        });

        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a track plays, moving starts the new track at once; otherwise the arrow
                // only loads it through setPlayer, and an idle player stays silent.
                if (play.getMediaPlayer() != null && play.getMediaPlayer().isPlaying()) {
                    // With three tracks, positions run 0 to 2: at 2 the test 2 < 2 fails and
                    // nothing changes, while at -1, before any choice, the index moves to 0.
                    if (podCastData != null && currentPlayedPosition < podCastData.size() - 1) {
                        currentPlayedPosition++;
                        playMp3(podCastData, currentPlayedPosition);
                    }
                } else {
                    // Before the list has loaded there is nothing to move to.
                    if (podCastData != null && currentPlayedPosition < podCastData.size() - 1) {
                        currentPlayedPosition++;
                        setPlayer(currentPlayedPosition);
                    }
                }
            }
        });
        iv_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (play.getMediaPlayer() != null && play.getMediaPlayer().isPlaying()) {
                    // Stops at 0, and at the starting -1 nothing happens either, so the index
                    // never goes below 0 here.
                    if (currentPlayedPosition > 0) {
                        currentPlayedPosition--;
                        playMp3(podCastData, currentPlayedPosition);
                    }
                } else {
                    if (currentPlayedPosition > 0) {
                        currentPlayedPosition--;
                        setPlayer(currentPlayedPosition);
                    }
                }
            }
        });

        // The reply is delivered on the main thread after this method returns, so play is assigned
        // below before onNext uses it.
        getPodCast();
        play = (AudioPlayerView) view.findViewById(R.id.play);
        // The player's font is read from the app assets and applied to the player's text.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "audio-player-view-font-custom.ttf");
        play.setTypeface(typeface);

        play.setOnAudioPlayerViewListener(new AudioPlayerView.OnAudioPlayerViewListener() {
            @Override
            public void onAudioPreparing() {
            }

            @Override
            public void onAudioReady() {

            }

            @Override
            public void onAudioFinished() {
                // Playback runs on through the list after each track ends and stops after the last
                // one.
                if (currentPlayedPosition < podCastData.size() - 1) {
                    currentPlayedPosition++;
                    playMp3(podCastData, currentPlayedPosition);
                }
            }
        });
        return view;
    }

    /**
     * -1 means no track has been chosen yet; getPodCast sets it to 0 once a non-empty list
     * arrives.
     */
    int currentPlayedPosition = -1;

    @Override
    public void onDestroy() {
        play.destroy();
        super.onDestroy();
    }

    /**
     * Clears the playing flag on every item so that the caller can then set it on one.
     */
    private void clearPlay() {
        for (int i = 0; i < podCastData.size(); i++) {
            podCastData.get(i).setPlaying(false);
        }
    }

    /**
     * Makes a track current without playing it: the old player is destroyed, the flags and header
     * move to the index, and the new URL is handed over for a later play.
     */
    private void setPlayer(int currentPlayedPosition) {
        clearPlay();
        play.destroy();
        podCastData.get(currentPlayedPosition).setPlaying(true);
        play.withUrl(podCastData.get(currentPlayedPosition).getAudioUrl());
        setHeader(currentPlayedPosition);
    }

    private void setHeader(int currentPlayedPosition) {
        tv_by_company.setText(podCastData.get(currentPlayedPosition).getSourceName());
        tv_podcast_title.setText(podCastData.get(currentPlayedPosition).getTitle());
        // An empty image URL skips the load and leaves the previous image in place.
        if (!podCastData.get(currentPlayedPosition).getImageUrl().equals("")) {
            Picasso.with(getActivity()).load(podCastData.get(currentPlayedPosition).getImageUrl()).fit().placeholder(R.mipmap.loading).error(R.mipmap.loading).into(iv_pod);
        }
        // The adapter is given the same index, so its selection matches the track shown in the
        // header.
        podCastAdapter.setSelection(currentPlayedPosition);
    }


    /**
     * Unlike setPlayer, this ends by calling play(); every call site here passes podCastData as
     * data.
     */
    public void playMp3(ArrayList<PostCastData> data, int currentPlayedPosition) {

        try {

            clearPlay();
            data.get(currentPlayedPosition).setPlaying(true);
            setHeader(currentPlayedPosition);
            play.withUrl(data.get(currentPlayedPosition).getAudioUrl());
            play.destroy();
            play.play();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void getPodCast() {
        ArticleRequest articleRequest = new ArticleRequest();
        // The user id saved in preferences, or an empty string when none is stored, decides whose
        // podcasts are fetched.
        articleRequest.setUserId(new PrefUtil(getActivity()).getStringPref(Constants.USER_ID, ""));
        // The dialog shown here is dismissed in both onError and onNext.
        eProgressDialog.show(getActivity().getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
        // The request runs on the IO scheduler and results come back on the main thread, where
        // views can be changed.
        subscriptions.add(new RequestMaker().getPodCast(articleRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PodCast>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        eProgressDialog.dismiss();


                        // RetrofitUtils turns the failure into the toast's message; the list stays
                        // as it was.
                        Toast.makeText(getActivity(), RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PodCast podCast) {

                        eProgressDialog.dismiss();
                        try {
                            // Each reply replaces the list and builds a new adapter over it.
                            podCastData = podCast.getData();
                            podCastAdapter = new PodCastAdapter(getActivity(), podCastData);
                            lv_pod_cast.setAdapter(podCastAdapter);
                            // With an empty list nothing is selected and currentPlayedPosition
                            // keeps its value.
                            if (podCastData.size() > 0) {
                                currentPlayedPosition = 0;

                                setHeader(0);

                                // The first track is loaded but not played; the user starts it
                                // from the player.
                                play.withUrl(podCastData.get(0).getAudioUrl());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }));

    }


    /**
     * Assigned in onCreateView and used by every handler; destroyed in setPlayer, playMp3 and
     * onDestroy.
     */
    private AudioPlayerView play;
}
