/*
 * Runs the app's main screen: a toolbar with a full-width title, a five-tab bottom bar and an
 * end-side drawer, with pages swapped into one fragment container. On create it shows the Articles
 * page, fetches the user's name and the inbox unread count, and may send the device token. Each
 * request shows one shared progress dialog and is tracked in a composite subscription that is
 * unsubscribed on destroy. The static Constants.pageType records which page is showing so
 * onBackPressed can choose where back goes, and hosted fragments call loadPage, setCount and
 * updateCount to open service pages or change the inbox badge.
 */
package com.jalranor.unleash.UI.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.accountkit.AccountKit;
import com.freshdesk.hotline.Hotline;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jalranor.unleash.Application.UnleashApplication;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Articles.ArticleData;
import com.jalranor.unleash.Retrofit.Model.ID;
import com.jalranor.unleash.Retrofit.Model.Inbox.Inbox;
import com.jalranor.unleash.Retrofit.Model.Inbox.UserId;
import com.jalranor.unleash.Retrofit.Model.Message;
import com.jalranor.unleash.Retrofit.Model.Profile.DogProfile;
import com.jalranor.unleash.Retrofit.Model.Profile.GetProfile;
import com.jalranor.unleash.Retrofit.Model.Profile.Profile;
import com.jalranor.unleash.Retrofit.Model.Token.Token;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Base.SplashScreenActivity;
import com.jalranor.unleash.UI.Communicator.InboxUpdater;
import com.jalranor.unleash.UI.Communicator.MainPageLoadCommunicator;
import com.jalranor.unleash.UI.CustomView.CustomAnimDialog;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.UI.MenuFragment.BookmarkFragment;
import com.jalranor.unleash.UI.MenuFragment.FeedFragment;
import com.jalranor.unleash.UI.MenuFragment.InboxFragment;
import com.jalranor.unleash.UI.MenuFragment.PetBoardingFragment;
import com.jalranor.unleash.UI.MenuFragment.PetClinicFragment;
import com.jalranor.unleash.UI.MenuFragment.PetTrainingFragment;
import com.jalranor.unleash.UI.MenuFragment.PodCastFragment;
import com.jalranor.unleash.UI.MenuFragment.ServicesFragment;
import com.jalranor.unleash.UI.MenuFragment.SettingsFragment;
import com.jalranor.unleash.Util.ClearCache;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;
import com.ashokvarma.bottomnavigation.BadgeItem;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

import java.lang.reflect.Field;
import java.util.ArrayList;

import io.fabric.sdk.android.Fabric;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;


/**
 * Registers itself as the drawer's item listener and implements the two communicator interfaces so
 * its fragments can call back into it.
 */
public class NavigationActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener , InboxUpdater, MainPageLoadCommunicator {

    ActionBar actionBar;
    Toolbar toolbar;
    TextView tv_toolbar_title;
    DrawerLayout drawer;

    /**
     * These four are created once in onCreate and reused on every switch; the podcast, inbox,
     * clinic, boarding and training pages get a fresh instance each time.
     */
    FeedFragment feedFragment;
    ServicesFragment servicesFragment;
    SettingsFragment settingsFragment;
    BookmarkFragment bookmarkFragment;

    /**
     * One dialog instance serves every request here; each request shows it and dismisses it in
     * onNext or onError.
     */
    EProgressDialog eProgressDialog;

    TextView name;

    FloatingActionButton fab_chat;

    DiscreteSeekBar sb_mini_pod;
    DiscreteSeekBar sb_pod;

    /**
     * Badge on the Inbox tab, built in setBottomNavigationBar; setCount and updateCount write to
     * it, so they rely on that having run.
     */
    BadgeItem numberBadgeItem;
    /**
     * Last unread count, set by getInboxCount or setCount; updateCount shows one less without
     * changing it.
     */
    int badgeCount = 0;
    /**
     * Reused request body; getInboxCount overwrites its user id on every call.
     */
    UserId userId = new UserId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crashlytics is started before the layout and the requests, so the rest of onCreate runs
        // with it active.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_navigation);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The dialog and fragments must exist before getProfile, setBottomNavigationBar and
        // setFragmentLayout below use them.
        eProgressDialog = new EProgressDialog();

        feedFragment = new FeedFragment();
        servicesFragment = new ServicesFragment();
        settingsFragment = new SettingsFragment();
        bookmarkFragment = new BookmarkFragment();

        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.title_color));
        actionBar = getSupportActionBar();
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // With the indicator disabled the toggle still tracks drawer state but shows no drawer
        // icon; the drawer is opened from the Settings tab instead.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.setDrawerIndicatorEnabled(false);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        tv_toolbar_title = (TextView) findViewById(R.id.tv_toolbar_title);
        // Stretches the title view across the toolbar with no margins, giving it the full width.
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams
                (Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        tv_toolbar_title.setLayoutParams(layoutParams);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Header view 0 of the drawer holds the profile name filled in by getProfile.
        View headerview = navigationView.getHeaderView(0);

        // The client must be built here because onStart connects it and onStart runs after
        // onCreate.
        client = new GoogleApiClient.Builder(NavigationActivity.this).addApi(AppIndex.API).build();

        fab_chat = (FloatingActionButton) findViewById(R.id.fab_chat);
        name = (TextView) headerview.findViewById(R.id.tv_profile_name);

        // getProfile and the inbox request inside setBottomNavigationBar both start network calls;
        // the feed page is then shown as the first page with no back stack.
        getProfile();
        setBottomNavigationBar();
        setFragmentLayout(feedFragment, "feedFragment", false, "Articles");

        // The token is sent only when the REG_CHECK preference is true and the application holds a
        // non-empty token id.
        if (new PrefUtil(this).getBooleanPref(Constants.REG_CHECK, false)) {
            Log.i(this.getClass().getSimpleName(), "One signal Token Application - " +
                    UnleashApplication.getTokenId());
            if (!UnleashApplication.getTokenId().equals("")) {
                updateToken();
            }
        }

        // Opens the Hotline conversation list with the application context when the chat button is
        // tapped.
        fab_chat = (FloatingActionButton) findViewById(R.id.fab_chat);
        fab_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Hotline.showConversations(getApplicationContext());
            }
        });
    }


    @Override
    public void onBackPressed() {
        // An open drawer is closed first, so back never changes pages while the drawer is showing.
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawer(Gravity.END);
        } else {
            // On the feed page back leaves the activity only when the article list is visible;
            // otherwise it hides the flip container and shows the list again. A null list means
            // the feed view was not built, so default back runs.
            if (Constants.pageType == Constants.FEEDS_PAGE) {
                if (feedFragment.article_recycler_view != null) {
                    if (feedFragment.article_recycler_view.getVisibility() == View.VISIBLE) {
                        super.onBackPressed();
                    } else {
                        feedFragment.rl_flip_container.setVisibility(View.GONE);
                        feedFragment.article_recycler_view.setVisibility(View.VISIBLE);
                    }
                } else {
                    super.onBackPressed();
                }

            } else if (Constants.pageType >= 1 && Constants.pageType <= 6) {
                Constants.pageType = Constants.FEEDS_PAGE;
                setFragmentLayout(feedFragment, "feedFragment", false, "Articles");
            } else if (Constants.pageType == 8) {
                setFragmentLayout(new ServicesFragment(), "servicesFragment", false, "Services");
            } else {
                // Any other type is set to 2 before the default back runs.
                Constants.pageType = 2;
                super.onBackPressed();
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.navigation, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No action bar item is handled here.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Bookmarks and Settings reuse their single fragments; Logout clears the session and
        // leaves this screen.
        if (id == R.id.nav_bookmarks) {
            setFragmentLayout(bookmarkFragment, "bookmarkFragment", false, "Bookmarks");
        } else if (id == R.id.nav_settings) {
            setFragmentLayout(settingsFragment, "settingsFragment", false, "Settings");
        } else if (id == R.id.nav_logout) {
            // Logout signs out of Account Kit, clears Hotline user data and the local cache, then
            // starts the splash screen.
            Constants.pageType = 6;
            AccountKit.logOut();
            Hotline.clearUserData(getApplicationContext());
            ClearCache clearCache = new ClearCache(this);
            clearCache.clear();

            Intent i = new Intent(NavigationActivity.this, SplashScreenActivity.class);
            // NEW_TASK with CLEAR_TASK removes this activity's task, so back from the splash
            // screen cannot return here.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer is closed for every item, including unmatched ones, and true marks the item
        // as selected.
        drawer.closeDrawer(Gravity.END);
        return true;
    }

    /**
     * Sets the toolbar title, then replaces the container's fragment; every caller here passes
     * false, so the back stack is always cleared first.
     */
    private void setFragmentLayout(Fragment fragment, String name, boolean addToBackStack, String pageName) {

        tv_toolbar_title.setText(pageName);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(name);
        } else {

            // popBackStack is asynchronous, so the entry count does not drop inside the loop; with
            // 2 entries the loop queues 2 pops, which clear the stack before the replace runs.
            for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                fm.popBackStack();
            }

        }
        // replace removes whatever fragment is in the container and adds this one.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();

    }

    /**
     * Loads the user's profile by the saved user id (empty string when none is stored) and shows
     * the name in the drawer header.
     */
    private void getProfile() {
        GetProfile getProfile = new GetProfile();
        getProfile.setId(new PrefUtil(this).getStringPref(Constants.USER_ID, ""));
        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
        // Work runs on the io scheduler and results arrive on the main thread, so the callbacks
        // can touch views; the subscriptions field is initialised when the activity is
        // constructed, before onCreate runs.
        subscriptions.add(new RequestMaker().getProfile(getProfile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Profile>() {
            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {
                eProgressDialog.dismiss();
                // Failures dismiss the dialog and show the message from RetrofitUtils; the header
                // name stays as it was.
                Toast.makeText(NavigationActivity.this, RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Profile profile) {
                eProgressDialog.dismiss();
                name.setText(profile.getData().getName());


            }
        }));

    }

    /**
     * Builds the bottom bar; the order of addItem calls fixes the tab positions 0 to 4 that
     * setBottomPages switches on.
     */
    private void setBottomNavigationBar() {
        BottomNavigationBar bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        // The badge starts at "0" until the inbox reply replaces it.
        numberBadgeItem = new BadgeItem()
                .setBorderWidth(4)
                .setBackgroundColorResource(R.color.colorAccent)
                .setText("0");

        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED)
                .setActiveColor(R.color.colorAccent)
                .setInActiveColor(R.color.text_color)
                .setBarBackgroundColor(R.color.colorPrimary);
        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.mipmap.feed, "Articles"))
                .addItem(new BottomNavigationItem(R.mipmap.service, "Services"))
                .addItem(new BottomNavigationItem(R.mipmap.headphones, "Podcast"))
                .addItem(new BottomNavigationItem(R.mipmap.inbox, "Inbox")
                        .setActiveColorResource(R.color.colorAccent)
                        .setBadgeItem(numberBadgeItem))
                .addItem(new BottomNavigationItem(R.mipmap.setting, "Settings"))
                .initialise();

        // Called after the badge exists, because its reply writes to numberBadgeItem.
        getInboxCount();
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                setBottomPages(position);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            // Reselecting a tab runs the same switch as selecting it, so tapping the current tab
            // reloads its page or reopens the drawer.
            @Override
            public void onTabReselected(int position) {
                setBottomPages(position);
            }
        });

    }

    /**
     * Fetches the inbox and sets the badge to the number of unread messages.
     */
    private void getInboxCount() {
        userId.setUser_id(new PrefUtil(this).getStringPref(Constants.USER_ID, ""));
        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
        subscriptions.add(new RequestMaker().getInbox(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Inbox>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                eProgressDialog.dismiss();
                Toast.makeText(NavigationActivity.this, RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNext(Inbox inbox) {
                eProgressDialog.dismiss();
                int count = 0;
                // Example: read flags [true, false, false] give count 2 and badge "2". Any
                // exception while counting, such as null data, is printed and the badge keeps its
                // old text.
                try {
                    for (int i = 0; i < inbox.getData().size(); i++) {
                        if (!inbox.getData().get(i).isRead()) {
                            count = count + 1;
                        }
                    }
                    badgeCount = count;
                    numberBadgeItem.setText(String.valueOf(badgeCount));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

    }

    /**
     * Maps tab positions to pages. The chat button is hidden on Articles, Podcast and Inbox and
     * shown only once the Services check finds a dog profile.
     */
    private void setBottomPages(int position) {
        if (position == 0) {
            fab_chat.setVisibility(View.GONE);
            setFragmentLayout(feedFragment, "feedFragment", false, "Articles");
        } else if (position == 1) {

            // Services is not opened directly; getDogProfile decides whether to show it or a
            // prompt dialog.
            getDogProfile(position);
        } else if (position == 2) {
            fab_chat.setVisibility(View.GONE);
            setFragmentLayout(new PodCastFragment(), "PodCastoneFragment", false, "Podcast");
        } else if (position == 3) {
            fab_chat.setVisibility(View.GONE);
            setFragmentLayout(new InboxFragment(), "InboxFragment", false, "Inbox");
        } else if (position == 4) {
            // Settings opens the drawer and leaves the current page and chat button unchanged.
            drawer.openDrawer(Gravity.END);
        }
    }

    /**
     * pageName is compared with string resources, so it must be non-null; a name matching none of
     * them does nothing.
     */
    @Override
    public void loadPage(String pageName) {
        if (pageName.equals(getString(R.string.pet_clinic))) {
            // Clinic, boarding and training set type 8 and replace the page, so back returns to
            // Services.
            Constants.pageType = 8;
            setFragmentLayout(new PetClinicFragment(), "PetClinicFragment", false, "Pet Clinic");

        } else if(pageName.equals(getString(R.string.food_delivery))){
            // Food delivery starts its own activity and leaves pageType unchanged; transport also
            // starts an activity but sets type 8.
            startActivity(new Intent(NavigationActivity.this, PetFoodActivity.class));
        } else if (pageName.equals(getString(R.string.pet_boarding))) {
            Constants.pageType = 8;
            setFragmentLayout(new PetBoardingFragment(), "PetBoardingFragment", false, "Pet Boarding");

        } else if (pageName.equals(getString(R.string.pet_transport))) {
            Constants.pageType = 8;
            startActivity(new Intent(NavigationActivity.this, PetTransportActivity.class));
        } else if (pageName.equals(getString(R.string.pet_training))) {
            Constants.pageType = 8;
            setFragmentLayout(new PetTrainingFragment(), "PetTrainingFragment", false, "Pet Training");
        }
    }

    @Override
    public void loadFlipPage(ArrayList<ArticleData> articleData, int currentPosition) {

    }

    /**
     * Client for the App Indexing API.
     */
    private GoogleApiClient client;

    /**
     * Builds a ViewAction with completed status; onStart and onStop each build a new one from the
     * same values.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Navigation Page") // TODO: Define a title for the content shown.
                // TODO: Replace the placeholder URL.
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder("http://schema.org/ViewAction")
                .setObject(object)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client is connected before the indexing action starts.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onStart in reverse order, ending the action before the client disconnects.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * Extract <code>TextView</code> from <code>Toolbar</code>
     *
     * @return the toolbar's title view, or null if it cannot be read
     */
    private TextView getActionBarTextView() {
        TextView titleTextView = null;

        try {
            // getDeclaredField looks only at toolbar's own runtime class, not its superclasses, so
            // a subclass that lacks the field falls into the empty catch and null is returned.
            Field f = toolbar.getClass().getDeclaredField("mTitleTextView");
            f.setAccessible(true);
            titleTextView = (TextView) f.get(toolbar);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
        return titleTextView;
    }

    /**
     * Gives each toolbar child full-width layout params until it reaches the first TextView whose
     * text equals the activity title; that view is also centred and the loop stops there.
     */
    public static void applyFontForToolbarTitle(Activity context) {
        Toolbar toolbar = (Toolbar) context.findViewById(R.id.toolbar);
        // If no child matches, every child gets the new layout params and nothing is centred.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                if (tv.getText().equals(context.getTitle())) {
                    tv.setLayoutParams(layoutParams);
                    tv.setGravity(Gravity.CENTER);
                    break;
                }
            }
        }
    }

    /**
     * Sends the saved user id and the application's token; the dialog is dismissed on both success
     * and error, and errors show no message.
     */
    private void updateToken() {
        Token token = new Token();
        token.setUser_id(new PrefUtil(this).getStringPref(Constants.USER_ID, ""));
        token.setToken(UnleashApplication.getTokenId());
        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
        // Uses the static retrofitRequestInitializer on RequestMaker instead of a new RequestMaker
        // instance.
        subscriptions.add(RequestMaker.retrofitRequestInitializer.updateToken(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Message>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        eProgressDialog.dismiss();
                    }

                    @Override
                    public void onNext(Message message) {
                        eProgressDialog.dismiss();

                    }
                }));

    }

    /**
     * Checks whether the user has any dog profile before opening Services.
     */
    private void getDogProfile(final int position) {
        ID id = new ID();
        id.setId(new PrefUtil(this).getStringPref(Constants.USER_ID, ""));
        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);

        subscriptions.add(RequestMaker.retrofitRequestInitializer.dogProfile(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<DogProfile>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the page stays unchanged and the error message is shown.
                        eProgressDialog.dismiss();
                        Toast.makeText(NavigationActivity.this, RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DogProfile dogProfile) {
                        eProgressDialog.dismiss();
                        // A non-empty list shows the chat button and a new Services page; an empty
                        // list keeps the current page and opens the add-profile dialog.
                        if (dogProfile.getData().size() > 0) {
                            fab_chat.setVisibility(View.VISIBLE);
                            setFragmentLayout(new ServicesFragment(), "servicesFragment", false, "Services");
                        } else {

                            new PetProfileDialog(NavigationActivity.this).show();
                        }
                    }
                }));
    }

    @Override
    public void updateCount() {

        // Shows one less than the stored count without storing it; with badgeCount 3 every call
        // shows "2" until setCount or getInboxCount changes it.
        numberBadgeItem.setText(String.valueOf(badgeCount - 1));
    }

    @Override
    public void setCount(int badgeCount) {
        // Stores and shows the count, so later updateCount calls subtract from this value.
        this.badgeCount = badgeCount;
        numberBadgeItem.setText(String.valueOf(badgeCount));
    }

    /**
     * Inner class so its button can start an activity from NavigationActivity.this; the layout is
     * set in the constructor, before the dialog is shown.
     */
    public class PetProfileDialog extends CustomAnimDialog {
        Context context;

        public PetProfileDialog(Context context) {
            super(context);
            this.context = context;
            setLayoutResource(R.layout.dialog_add_pet_profile);
        }

        @Override
        public void setUiBeforShow() {
            LinearLayout rl_article_container = (LinearLayout) findViewById(R.id.rl_article_container);
            // Setting a listener makes the container clickable, so taps on it are handled here and
            // do nothing.
            rl_article_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            Button btn_pet_profile_ok = (Button) findViewById(R.id.btn_pet_profile_ok);
            btn_pet_profile_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the pet profile screen and then dismisses this dialog.
                    Intent intent = new Intent(NavigationActivity.this, PetProfileActivity.class);
                    startActivity(intent);
                    dismiss();
                }
            });
        }
    }

    /**
     * The screen's requests, unsubscribed when it is destroyed, so that no reply reaches a screen
     * that is gone.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onDestroy() {
        // Unsubscribing before super cancels pending requests so their callbacks do not touch this
        // activity's views or dialog; an unsubscribed CompositeSubscription also unsubscribes
        // anything added afterwards.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
