/*
 * End-to-end tests of the home screen and the article and media screens, run against the test
 * server through AppDriver. Each test signs in by phone with its own number. It then clicks views,
 * switches bottom tabs and drawer items, and checks which fragment or activity appears. It
 * confirms server-side effects by reading back through RequestMaker. Screens are driven as a user
 * would, while the server's state is checked directly, so each assertion reflects a round trip
 * through the app.
 */
package com.jalranor.unleash.UI.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.freshdesk.hotline.HotlineConversationsActivity;
import com.jalranor.unleash.AppDriver;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Articles.ArticleRequest;
import com.jalranor.unleash.Retrofit.Model.Profile.GetProfile;
import com.jalranor.unleash.Retrofit.Model.Profile.UpdateProfile;
import com.jalranor.unleash.Retrofit.Model.PetTransport.TransportBooking;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.ServerTestBase;
import com.jalranor.unleash.UI.MenuFragment.BookmarkFragment;
import com.jalranor.unleash.UI.MenuFragment.FeedFragment;
import com.jalranor.unleash.UI.MenuFragment.InboxFragment;
import com.jalranor.unleash.UI.MenuFragment.PodCastFragment;
import com.jalranor.unleash.UI.MenuFragment.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The 2000dp screen height gives the lists room to lay out more rows at once, so row(...) can find
 * rows further down the feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NavigationActivityTest extends ServerTestBase {

    private final AppDriver driver = new AppDriver();
    private final RequestMaker requestMaker = new RequestMaker();

    /**
     * The fragment currently placed in the home screen's fragment container.
     */
    private Fragment page(Activity home) {
        return ((NavigationActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static View row(Activity home, int position) {
        // findViewHolderForAdapterPosition returns only rows that are laid out, so a position
        // off-screen would throw here.
        return ((RecyclerView) home.findViewById(R.id.article_recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the end drawer slides in: it moves only as it is drawn, which Robolectric doesn't. */
    private static boolean drawerOpening(DrawerLayout drawer) {
        // Reads DrawerLayout's private dragger for the end drawer by reflection. STATE_SETTLING
        // means the open animation has begun. If the field is renamed in the support library, the
        // lookup throws and the test fails with an IllegalStateException.
        try {
            Field dragger = DrawerLayout.class.getDeclaredField("mRightDragger");
            dragger.setAccessible(true);
            return ((ViewDragHelper) dragger.get(drawer)).getViewDragState() == ViewDragHelper.STATE_SETTLING;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the media pager's video page finish preparing, and tells whether it then plays. */
    private static int preparedVideoState(Activity pager) {
        // Only the page whose VideoView is visible is treated as the video page. Its prepared
        // listener is called by hand, since Robolectric prepares no media. The state the shadow
        // then records shows whether the page started playback.
        ViewGroup pages = (ViewGroup) pager.findViewById(R.id.vvp_image_video_player);
        for (int i = 0; i < pages.getChildCount(); i++) {
            VideoView video = (VideoView) pages.getChildAt(i).findViewById(R.id.vv_play);
            if (video.getVisibility() == View.VISIBLE) {
                shadowOf(video).getOnPreparedListener().onPrepared(null);
                return shadowOf(video).getCurrentVideoState();
            }
        }
        throw new AssertionError("no video page");
    }

    private String latestStarted() {
        // getNextStartedActivity removes and returns the oldest start request still queued, so
        // each call consumes the request it checks.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsTheUserAndOpensItsPages() {
        driver.signInByPhone("+919800000101");
        // The profile name and a transport booking are set on the server before home opens, so
        // home must load them when it starts.
        UpdateProfile name = new UpdateProfile();
        name.setName("Asha");
        name.setCity("Pune");
        requestMaker.updateProfile(name).toBlocking().first();
        TransportBooking booking = new TransportBooking();
        booking.setFromCity("Pune");
        booking.setToCity("Goa");
        booking.setBookingDate("1900000000000");
        RequestMaker.retrofitRequestInitializer.transportBooking(booking).toBlocking().first();

        Activity home = driver.start(NavigationActivity.class);
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        assertEquals("Asha", ((TextView) ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0)
                .findViewById(R.id.tv_profile_name)).getText().toString());
        BottomNavigationBar tabs = (BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar);
        assertTrue(AppDriver.texts(tabs).contains("1"));
        // Opening home must also have sent the device token to the server, which the server's log
        // records.
        assertTrue(serverLog().contains("POST /ws/api/users/token -> 200"));

        home.findViewById(R.id.fab_chat).performClick();
        assertEquals(HotlineConversationsActivity.class.getName(), latestStarted());

        // Tabs 2 and 3 must show the podcast and inbox pages. Tab 1 shows a dialog for a user with
        // no pet profile, and its button opens PetProfileActivity and dismisses the dialog. Tab 4
        // starts opening the end drawer.
        tabs.selectTab(2);
        driver.settle();
        assertTrue(page(home) instanceof PodCastFragment);
        tabs.selectTab(3);
        driver.settle();
        assertTrue(page(home) instanceof InboxFragment);
        tabs.selectTab(1);
        driver.settle();
        Dialog noPet = ShadowDialog.getLatestDialog();
        noPet.findViewById(R.id.btn_pet_profile_ok).performClick();
        assertEquals(PetProfileActivity.class.getName(), latestStarted());
        assertFalse(noPet.isShowing());
        tabs.selectTab(4);
        assertTrue(drawerOpening(drawer));

        driver.selectDrawerItem(home, R.id.nav_bookmarks);
        assertTrue(page(home) instanceof BookmarkFragment);
        driver.selectDrawerItem(home, R.id.nav_settings);
        assertTrue(page(home) instanceof SettingsFragment);
        // Back from a drawer page returns to the feed rather than leaving the app. Back on the
        // feed then finishes the home activity.
        home.onBackPressed();
        driver.settle();
        assertTrue(page(home) instanceof FeedFragment);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void feedUpvotesAndBookmarksArticlesOnTheServer() {
        Activity home = driver.signInByPhone("+919800000102");
        RecyclerView list = (RecyclerView) home.findViewById(R.id.article_recycler_view);
        // The feed holds 4 rows. Row 0 is a pager of 3 clinic images, and row 1 is the article
        // titled "Five walks your dog will love".
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(3, ((ViewPager) row(home, 0).findViewById(R.id.vp_pet_clinic)).getAdapter().getCount());
        assertEquals("Five walks your dog will love", ((TextView) row(home, 1).findViewById(R.id.tv_article_title)).getText().toString());

        // Bookmarking row 2 from the list is the first of the two bookmarks counted later.
        row(home, 2).findViewById(R.id.iv_bookmark_lisiting).performClick();
        driver.settle();
        row(home, 1).findViewById(R.id.rl_container).performClick();
        driver.settle();
        Dialog detail = ShadowDialog.getLatestDialog();
        TextView likes = (TextView) detail.findViewById(R.id.tv_like_count);
        // The detail dialog shows 3 likes; a tap on the heart makes it 4 and switches the icon to
        // the filled one.
        assertEquals("3", likes.getText().toString());
        detail.findViewById(R.id.iv_fav).performClick();
        driver.settle();
        assertEquals("4", likes.getText().toString());
        assertEquals(R.mipmap.favorite, shadowOf(((ImageView) detail.findViewById(R.id.iv_fav)).getDrawable()).getCreatedFromResId());
        detail.findViewById(R.id.iv_bookmark).performClick();
        driver.settle();
        // Stepping to the next article and back must still show the bookmark, so that state is
        // kept when the dialog changes article.
        detail.findViewById(R.id.iv_next_article).performClick();
        detail.findViewById(R.id.iv_previous_article).performClick();
        assertEquals(R.mipmap.bookmarked, shadowOf(((ImageView) detail.findViewById(R.id.iv_bookmark)).getDrawable()).getCreatedFromResId());

        ArticleRequest request = new ArticleRequest();
        // The server confirms the upvote on "a1" and two bookmarks: one from the list and one from
        // the dialog.
        assertTrue(requestMaker.getArticles(request, "a1").toBlocking().first().getData().get(0).isUpVote());
        GetProfile me = new GetProfile();
        assertEquals(2, requestMaker.getBookMark(me).toBlocking().first().getBookmark().size());

        // A second tap on the heart removes the upvote, taking the count back from 4 to 3.
        detail.findViewById(R.id.iv_fav).performClick();
        driver.settle();
        assertEquals("3", likes.getText().toString());
        // The source link must open SourceActivity with the article's URL in the "sourceUrl"
        // extra.
        detail.findViewById(R.id.tv_src_lab).performClick();
        Intent source = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SourceActivity.class.getName(), source.getComponent().getClassName());
        assertEquals("https://news.example/walks", source.getStringExtra("sourceUrl"));
    }

    @Test
    public void bookmarksPageListsAndRemovesBookmarks() {
        Activity home = driver.signInByPhone("+919800000103");
        // The article in row 3 is bookmarked from the feed, so the bookmarks page must list
        // exactly that one item.
        row(home, 3).findViewById(R.id.iv_bookmark_lisiting).performClick();
        driver.settle();
        driver.selectDrawerItem(home, R.id.nav_bookmarks);
        RecyclerView list = (RecyclerView) home.findViewById(R.id.article_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        View bookmark = list.findViewHolderForAdapterPosition(0).itemView;
        // Tapping the bookmarked item opens its source. Tapping its bookmark icon must remove it
        // on the server.
        bookmark.findViewById(R.id.rl_container).performClick();
        assertEquals(SourceActivity.class.getName(), latestStarted());
        bookmark.findViewById(R.id.iv_bookmark_lisiting).performClick();
        driver.settle();
        assertTrue(requestMaker.getBookMark(new GetProfile()).toBlocking().first().getBookmark().isEmpty());
    }

    @Test
    public void articleAndMediaPagesShowWhatTheyAreGiven() {
        driver.signInByPhone("+919800000104");
        ArticleRequest request = new ArticleRequest();
        // The server's articles are passed in as parcelables, and position 1 must open on "Why
        // cats knead".
        ArrayList<Parcelable> articles = new ArrayList<Parcelable>(RequestMaker.retrofitRequestInitializer.getArticles(request).toBlocking().first().getData());
        Activity slides = driver.start(new Intent(RuntimeEnvironment.getApplication(), VerticalSlideActivity.class)
                .putParcelableArrayListExtra("article", articles).putExtra("position", 1));
        ViewPager vertical = (ViewPager) slides.findViewById(R.id.vertical_pager);
        assertEquals(1, vertical.getCurrentItem());
        // The vertical pager also keeps neighbouring pages as children, so the page is found by
        // its title rather than by index.
        for (int i = 0; i < vertical.getChildCount(); i++) {
            View page = vertical.getChildAt(i);
            if (AppDriver.texts(page).contains("Why cats knead")) {
                page.findViewById(R.id.iv_fav).performClick();
                driver.settle();
                page.findViewById(R.id.iv_bookmark).performClick();
                driver.settle();
            }
        }
        // A further tap on the heart of the already upvoted page must send no request, so the
        // server log stays the same. The article stays upvoted and bookmarked.
        String before = serverLog();
        for (int i = 0; i < vertical.getChildCount(); i++) {
            if (AppDriver.texts(vertical.getChildAt(i)).contains("Why cats knead")) {
                vertical.getChildAt(i).findViewById(R.id.iv_fav).performClick();
            }
        }
        driver.settle();
        assertEquals(before, serverLog());
        assertTrue(requestMaker.getArticles(request, "a2").toBlocking().first().getData().get(0).isUpVote());
        assertTrue(requestMaker.getArticles(request, "a2").toBlocking().first().getData().get(0).isBookmark());

        ArrayList<Parcelable> media = new ArrayList<Parcelable>(requestMaker.getImageVideos().toBlocking().first().getData());
        // Opened at position 2, the pager titles itself "A parrot sings" and its video starts once
        // prepared. Opened at position 1, the video page is not the current one and must not
        // start.
        Activity pager = driver.start(new Intent(RuntimeEnvironment.getApplication(), ImageVideoPagerActivity.class)
                .putParcelableArrayListExtra("imageVideo", media).putExtra("position", 2));
        assertEquals("A parrot sings", ((ImageVideoPagerActivity) pager).getSupportActionBar().getTitle());
        assertEquals(ShadowVideoView.START, preparedVideoState(pager));
        Activity offscreen = driver.start(new Intent(RuntimeEnvironment.getApplication(), ImageVideoPagerActivity.class)
                .putParcelableArrayListExtra("imageVideo", media).putExtra("position", 1));
        assertNotEquals(ShadowVideoView.START, preparedVideoState(offscreen));

        // FlipActivity shows the app name as its toolbar title.
        assertEquals("Unleash", ((FlipActivity) driver.start(FlipActivity.class)).getSupportActionBar().getTitle());
    }
}
