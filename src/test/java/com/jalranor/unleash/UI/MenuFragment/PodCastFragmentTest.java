/*
 * Plays the podcast tab end to end: a signed-in user opens it, picks an episode, pauses and
 * resumes, skips forward and back, lets an episode run out and then leaves the tab. Playback is
 * checked through Robolectric's ShadowMediaPlayer. Its media info provider gives every source the
 * same length, so the waits passed to the driver decide which episode is playing. A second case
 * opens the tab signed out and checks that the skip button does nothing when no list was loaded.
 */
package com.jalranor.unleash.UI.MenuFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.jalranor.unleash.AppDriver;
import com.jalranor.unleash.R;
import com.jalranor.unleash.ServerTestBase;
import com.jalranor.unleash.UI.Activity.NavigationActivity;
import com.jalranor.unleash.UI.CustomView.AudioPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PodCastFragmentTest extends ServerTestBase {

    private final AppDriver driver = new AppDriver();

    /**
     * True only when a player exists, is playing and was given exactly this URL; once the view has
     * dropped its player, this gives false rather than throwing.
     */
    private static boolean playing(AudioPlayerView player, String url) {
        MediaPlayer mediaPlayer = player.getMediaPlayer();
        return mediaPlayer != null && mediaPlayer.isPlaying()
                && shadowOf(mediaPlayer).getDataSource().equals(DataSource.toDataSource(url));
    }

    @Test
    public void podcastsPlayInTurnAndStopWhenTheTabIsLeft() {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                // Every source lasts 60000 ms and takes 100 ms to prepare, so a 200 ms settle
                // passes preparation and a 60000 ms settle runs an episode to its end.
                return new ShadowMediaPlayer.MediaInfo(60000, 100);
            }
        });
        Activity home = driver.signInByPhone("+919800000201");
        BottomNavigationBar tabs = (BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar);
        tabs.selectTab(2);
        driver.settle();
        ListView episodes = (ListView) home.findViewById(R.id.lv_pod_cast);
        AudioPlayerView player = (AudioPlayerView) home.findViewById(R.id.play);
        assertEquals(3, episodes.getAdapter().getCount());
        assertEquals("Puppy training basics", ((TextView) home.findViewById(R.id.tv_podcast_title)).getText().toString());

        episodes.performItemClick(episodes.getChildAt(1), 1, 1);
        driver.settle(200);
        assertTrue(playing(player, "https://media.example/pod2.mp3"));
        assertEquals("Feeding an older cat", ((TextView) home.findViewById(R.id.tv_podcast_title)).getText().toString());

        player.performClick();
        assertFalse(playing(player, "https://media.example/pod2.mp3"));
        player.performClick();
        assertTrue(playing(player, "https://media.example/pod2.mp3"));

        home.findViewById(R.id.iv_next).performClick();
        driver.settle(200);
        assertTrue(playing(player, "https://media.example/pod3.mp3"));
        home.findViewById(R.id.iv_prev).performClick();
        driver.settle(200);
        assertTrue(playing(player, "https://media.example/pod2.mp3"));
        // 60000 ms finishes the second episode and 200 more let the third one prepare, so reaching
        // the end moves playback on by itself.
        driver.settle(60000);
        driver.settle(200);
        assertTrue(playing(player, "https://media.example/pod3.mp3"));

        // Kept before leaving the tab, since the view drops its player then, and the old player
        // must still be checked to be in END, the state after release.
        MediaPlayer sound = player.getMediaPlayer();
        tabs.selectTab(0);
        driver.settle();
        assertNull(player.getMediaPlayer());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    @Test
    public void whenThePodcastsFailToLoadNextDoesNothing() {
        Activity home = driver.start(NavigationActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        driver.settle();
        // Signed out, the podcast call is refused with this message, so the list never gets an
        // adapter.
        assertEquals("Please sign in again", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.iv_next).performClick();
        assertNull(((ListView) home.findViewById(R.id.lv_pod_cast)).getAdapter());
    }
}
