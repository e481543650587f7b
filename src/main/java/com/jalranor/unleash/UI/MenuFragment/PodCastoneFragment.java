/*
 * Plays a server-fetched podcast list with Android's MediaPlayer, with the fragment itself as the
 * player's prepared, completion, error and buffering listener. Taps, the next and previous
 * buttons, and the play button before any track is chosen all lead to playMp3. playMp3 releases
 * the old player, builds a new one for the chosen URL and starts an asynchronous prepare.
 * onPrepared starts playback and sets up the seek bar, which updateSeekBar then advances through
 * seekHandler, and onCompletion moves on to the next track. isPreparing blocks any new selection
 * until the prepare ends in onPrepared or onError or is cut off in onPause, while isPaused marks a
 * pause made through playPause so that only such a pause is resumed.
 */
package com.jalranor.unleash.UI.MenuFragment;

import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Articles.ArticleRequest;
import com.jalranor.unleash.Retrofit.Model.Inbox.InboxData;
import com.jalranor.unleash.Retrofit.Model.PodCast.PodCast;
import com.jalranor.unleash.Retrofit.Model.PodCast.PostCastData;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Adapter.PodCastAdapter;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;
import com.jalranor.unleash.UI.Base.BaseFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


public class PodCastoneFragment extends BaseFragment implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    ListView lv_pod_cast;
    View view;
    ImageView iv_pod_play, iv_pod_prev, iv_pod_next, iv_share, iv_bookmark, iv_like;
    ArrayList<PostCastData> podCastData;
    PodCastAdapter podCastAdapter;
    ListView lv_inbox;
    List<InboxData> data;
    /**
     * Replaced by a new instance on each playMp3, so every handler reads this field rather than a
     * saved copy.
     */
    MediaPlayer mediaPlayer;
    DiscreteSeekBar sb_pod;
    MediaMetadataRetriever mmr;
    TextView tv_pod_start_time, tv_pod_end_time;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_podcast, container, false);
        lv_pod_cast = (ListView) view.findViewById(R.id.lv_pod_cast);
        // A player exists from the start, so playPause's isPlaying and playMp3's release have an
        // object to work on before any track is picked.
        mediaPlayer = new MediaPlayer();
        eProgressDialog = new EProgressDialog();

        lv_pod_cast = (ListView) view.findViewById(R.id.lv_pod_cast);
        sb_pod = (DiscreteSeekBar) view.findViewById(R.id.sb_pod);
        tv_pod_start_time = (TextView) view.findViewById(R.id.tv_pod_start_time);
        tv_pod_end_time = (TextView) view.findViewById(R.id.tv_pod_end_time);
        iv_pod_play = (ImageView) view.findViewById(R.id.iv_pod_play);
        iv_pod_prev = (ImageView) view.findViewById(R.id.iv_pod_prev);
        iv_pod_next = (ImageView) view.findViewById(R.id.iv_pod_next);
        iv_share = (ImageView) view.findViewById(R.id.iv_share);
        iv_bookmark = (ImageView) view.findViewById(R.id.iv_bookmark);
        iv_like = (ImageView) view.findViewById(R.id.iv_like);


        lv_pod_cast.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while a track prepares, so only one prepare runs at a time.
                if (!isPreparing) {
                    currentPlayedPosition = position;
                    playMp3(podCastData.get(currentPlayedPosition), currentPlayedPosition);
                }
            }
        });


        iv_pod_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPause();
            }
        });

        iv_pod_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playNext();
            }
        });

        iv_pod_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPrevious();
            }
        });


        // Nothing plays on load; currentPlayedPosition stays -1 until a tap or the play button.
        getPodCast();


        return view;
    }

    private void playNext() {
        // With three tracks at position 2, 2 + 1 < 3 fails and nothing plays; onCompletion relies
        // on this to stop after the last track.
        if (podCastData != null && currentPlayedPosition + 1 < podCastData.size() && !isPreparing) {
            currentPlayedPosition++;
            playMp3(podCastData.get(currentPlayedPosition), currentPlayedPosition);
        }
    }

    private void playPrevious() {
        // Needs a position of 1 or more, so at 0 or at the starting -1 nothing happens.
        if (currentPlayedPosition - 1 > -1 && !isPreparing) {
            currentPlayedPosition--;
            playMp3(podCastData.get(currentPlayedPosition), currentPlayedPosition);
        }
    }

    /**
     * -1 means no track has been chosen; playPause treats that as a request to start the first
     * track.
     */
    int currentPlayedPosition = -1;
    /**
     * isPaused is true only after playPause paused the player; isPreparing is true from
     * prepareAsync until onPrepared, onError or onPause.
     */
    boolean isPaused = false, isPreparing = false;

    public void playPause() {

        // The first press with a loaded list starts track 0; with no list yet, the branches below
        // find an idle player that is not paused, and nothing happens.
        if (currentPlayedPosition == -1 && podCastData != null) {
            if (podCastData.size() > 0 && !isPreparing) {
                currentPlayedPosition = 0;
                playMp3(podCastData.get(currentPlayedPosition), currentPlayedPosition);
            }
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPaused = true;
            iv_pod_play.setImageResource(R.mipmap.play);
        } else {
            try {
                // Only a pause made here is resumed; a track that finished, failed or was reset in
                // onPause starts again only by choosing it.
                if (isPaused) {
                    isPaused = false;
                    mediaPlayer.start();
                    iv_pod_play.setImageResource(R.mipmap.pause);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }

        }
    }

    private void clearPlay() {
        for (int i = 0; i < podCastData.size(); i++) {
            podCastData.get(i).setPlaying(false);
        }
    }


    public void playMp3(PostCastData postCastData, int position) {


        // Only the chosen item is flagged as playing, and any earlier pause is forgotten before
        // the old player goes.
        clearPlay();
        podCastData.get(position).setPlaying(true);
        isPaused = false;
        mediaPlayer.release();
        // The old player is released before it is replaced.
        mediaPlayer = new MediaPlayer();
        // Playback goes to the music audio stream.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(postCastData.getAudioUrl());  // Go to Initialized state
            // Each new player needs its listeners set again, because they were set on the player
            // that was released.
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            // prepareAsync returns at once, and onPrepared or onError reports the result later.
            if (!isPreparing) {
                mediaPlayer.prepareAsync(); // Go to Prepared state.
                isPreparing = true;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Resetting returns the player to the idle state, so after the fragment resumes, play does
        // not restart this track; a track is tapped to play again.
        mediaPlayer.reset();
        isPaused = false;
        // Clearing isPreparing keeps the guards on taps, next, previous and play from staying shut
        // after the reset.
        isPreparing = false;
        iv_pod_play.setImageResource(R.mipmap.play);
    }

    @Override
    public void onDestroy() {
        // Drops any queued updateSeekBar run so that it cannot read the player after it is
        // released.
        seekHandler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * A track that fails to load lets taps, next and previous work again.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isPreparing = false;
        // Returning true tells MediaPlayer the error is handled, so onCompletion is not called and
        // the list does not skip ahead to the next track.
        return true;
    }

    private void getPodCast() {
        ArticleRequest articleRequest = new ArticleRequest();
        // The user id saved in preferences, or an empty string when none is stored, decides whose
        // podcasts are fetched.
        articleRequest.setUserId(new PrefUtil(getActivity()).getStringPref(Constants.USER_ID, ""));
        eProgressDialog.show(getActivity().getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
        // The request runs on the IO scheduler and results are handled on the main thread; the
        // dialog is dismissed on both outcomes.
        subscriptions.add(new RequestMaker().getPodCast(articleRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PodCast>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        eProgressDialog.dismiss();


                        Toast.makeText(getActivity(), RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PodCast podCast) {

                        eProgressDialog.dismiss();
                        try {
                            // Replaces the list and the adapter; no track is chosen or loaded
                            // here.
                            podCastData = podCast.getData();
                            podCastAdapter = new PodCastAdapter(getActivity(), podCastData);
                            lv_pod_cast.setAdapter(podCastAdapter);
                        } catch (Exception e) {
                            // Any exception while showing the reply is printed, and the list stays
                            // as far as it got.
                            e.printStackTrace();
                        }

                    }
                }));

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Resets the bar and stops the update loop before playNext, which plays nothing more after
        // the last track.
        sb_pod.setProgress(0);
        seekHandler.removeCallbacks(updateSeekBar);
        iv_pod_play.setImageResource(R.mipmap.play);
        playNext();


    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        if (!mediaPlayer.isPlaying()) {
            // Ending the prepare window lets taps and the arrows work again.
            isPreparing = false;
            // Any earlier update loop is removed before a new one starts, so only one
            // updateSeekBar is queued at a time.
            seekHandler.removeCallbacks(updateSeekBar);
            mediaPlayer.start();
            iv_pod_play.setImageResource(R.mipmap.pause);
            setPodcasterSeekBar();

        }
    }

    private void setPodcasterSeekBar() {
        sb_pod.setProgress(0);
        // The bar's max and its progress are both in MediaPlayer's milliseconds, so
        // getCurrentPosition can be used as progress directly.
        sb_pod.setMax(mediaPlayer.getDuration());
        totalDuration = mediaPlayer.getDuration();
        Log.i(getClass().getSimpleName(), "totalDuration" + totalDuration + "durationText" + mediaPlayer.getTrackInfo().length);
        Log.i(getClass().getSimpleName(), "totalDuration" + totalDuration);

        tv_pod_end_time.setText("" + milliSecondsToTimer(totalDuration));

        // From a second in, updateSeekBar moves the seek bar with the elapsed time.
        seekHandler.postDelayed(updateSeekBar, 1000);
    }

    /**
     * Length of the current track in milliseconds, set in setPodcasterSeekBar.
     */
    long totalDuration;
    /**
     * Bound to the thread that creates the fragment; it runs updateSeekBar and is cleared in
     * onCompletion, onPrepared and onDestroy.
     */
    Handler seekHandler = new Handler();
    private Runnable updateSeekBar = new Runnable() {
        public void run() {
            // Reads the play position in milliseconds and shows it both as the elapsed time and as
            // the bar's progress.
            long currentDuration = mediaPlayer.getCurrentPosition();
            tv_pod_start_time.setText("" + milliSecondsToTimer(currentDuration));
            sb_pod.setProgress((int) (mediaPlayer.getCurrentPosition()));
            // Reschedules itself every 15 ms; the loop stops only when removeCallbacks runs in
            // onCompletion, onPrepared or onDestroy.
            seekHandler.postDelayed(this, 15);

            tv_pod_start_time.setText("" + milliSecondsToTimer(currentDuration));
        }
    };


    /**
     * Formats milliseconds as mm:ss, or as hh:mm:ss once a full hour is reached.
     */
    public String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        // For 3725000 ms, hours = 1, the hour remainder 125000 gives minutes = 2, and 125000 %
        // 60000 = 5000 gives seconds = 5, so the result is 01:02:05; 65000 ms gives 01:05.
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // Add hours if there


        if (hours > 0) {
            // Hours appear only when they are not zero.
            finalTimerString = String.format("%02d", hours) + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + String.format("%02d", minutes) + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }
}
