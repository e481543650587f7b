/*
 * A TextView used as a button whose label shows its state: Play with no player, Loading while
 * prepareAsync runs, and Pause while the audio plays. The first tap calls play, which builds a
 * MediaPlayer for the URL set by withUrl and starts it in onPrepared; later taps pause or resume
 * that same player. When the track ends, or setDataSource fails, destroy releases the player and
 * sets it to null, so the next tap starts again from the beginning.
 */
package com.jalranor.unleash.UI.CustomView;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;

/**
 * The podcast player: a button that plays the audio at the URL given to withUrl, and pauses and
 * resumes it on each tap. It tells its listener when the audio is preparing, ready and finished.
 */
public class AudioPlayerView extends TextView {

    public interface OnAudioPlayerViewListener {
        void onAudioPreparing();

        void onAudioReady();

        void onAudioFinished();
    }

    private String url;
    private MediaPlayer mediaPlayer;
    private OnAudioPlayerViewListener listener;

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Play");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // No player means nothing was started or the last one was released, so the tap
                    // begins a fresh preparation.
                    if (mediaPlayer == null) {
                        play();
                    } else if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        setText("Play");
                    } else {
                        mediaPlayer.start();
                        setText("Pause");
                    }
                } catch (IOException e) {
                    destroy();
                }
            }
        });
    }

    public void setOnAudioPlayerViewListener(OnAudioPlayerViewListener listener) {
        this.listener = listener;
    }

    public void withUrl(String url) {
        this.url = url;
    }

    /**
     * Returns null when no audio is loaded or after destroy, and can return a player that is still
     * preparing.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** Prepares the URL's audio and starts it once ready. */
    public void play() throws IOException {
        // With no URL the tap does nothing and the label stays Play.
        if (url == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(url);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
                setText("Pause");
                if (listener != null) {
                    listener.onAudioReady();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // Releases first, so the listener already sees the player as null.
                destroy();
                if (listener != null) {
                    listener.onAudioFinished();
                }
            }
        });
        // Prepares without blocking the calling thread; the label reads Loading until onPrepared
        // runs.
        mediaPlayer.prepareAsync();
        setText("Loading");
        if (listener != null) {
            listener.onAudioPreparing();
        }
    }

    /** Stops and releases the audio. */
    public void destroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        setText("Play");
    }
}
