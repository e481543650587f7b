package com.jalranor.unleash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalranor.unleash.UI.Activity.NavigationActivity;
import com.jalranor.unleash.UI.LoginRegisterFlow.SignInActivity;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

/**
 * Does the host's part, as Android would: starts the activities that the app asks for, runs the
 * main looper, and waits for the server calls that the app makes on other threads.
 */
public class AppDriver {

    /** The activities started so far, the newest last. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();

    /** Starts an activity as the launcher or the app would, and runs it until it settles. */
    public Activity start(Intent intent) {
        if (!screens.isEmpty() && !current().isFinishing()) {
            screens.get(screens.size() - 1).pause().stop();
        }
        intents.add(intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            screens.add(controller);
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity start(Class<? extends Activity> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Runs the main looper, the server calls' threads and delays of up to the given time. */
    public void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        settle();
    }

    /** The server calls and other work that RxJava runs on its threads now. */
    private static final AtomicInteger running = new AtomicInteger();

    static {
        RxJavaHooks.setOnScheduleAction(new Func1<Action0, Action0>() {
            @Override
            public Action0 call(final Action0 action) {
                running.incrementAndGet();
                return new Action0() {
                    @Override
                    public void call() {
                        try {
                            action.call();
                        } finally {
                            running.decrementAndGet();
                        }
                    }
                };
            }
        });
    }

    /** Runs the main looper until it and RxJava's threads have stayed idle a while. */
    public void settle() {
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 4; i++) {
            boolean idle = running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Starts each activity that the app asked for since the last call; returns the newest. */
    public Activity follow() {
        Activity newest = current();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                newest = start(next);
            }
        }
        return newest;
    }

    /** Hands the result that the newest activity finished with to the one that started it. */
    public Activity returnResult() {
        int last = screens.size() - 1;
        Activity callee = screens.get(last).get();
        Activity caller = screens.get(last - 1).get();
        shadowOf(caller).receiveResult(intents.get(last), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        return back();
    }

    /** Drops the finished activities on top and brings back the one below them, as Back would. */
    public Activity back() {
        while (current().isFinishing()) {
            screens.remove(screens.size() - 1).pause().stop().destroy();
            intents.remove(intents.size() - 1);
        }
        screens.get(screens.size() - 1).restart().start().resume();
        settle();
        return current();
    }

    /** Grants the permission that the activity asked for last, as the user would. */
    public void grantRequestedPermission(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        settle();
    }

    /** Types the account into the sign-in stand-in's screen and hands its result back. */
    public Activity enterAccount(String account) {
        LinearLayout form = (LinearLayout) ((ViewGroup) follow().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(account);
        form.getChildAt(1).performClick();
        return returnResult();
    }

    /** Signs in by phone from the sign-in screen, as a user past the intro would; returns home. */
    public Activity signInByPhone(String number) {
        new PrefUtil(RuntimeEnvironment.getApplication()).setBooleanPref(Constants.INTRO_FIRST_TIME, true);
        start(SignInActivity.class).findViewById(R.id.btn_number_login).performClick();
        enterAccount(number);
        return follow();
    }

    /** Taps a RecyclerView's row with the finger, as a RecyclerItemClickListener expects. */
    public void tapRow(Activity activity, int listId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Picks an item of home's drawer. */
    public void selectDrawerItem(Activity home, int id) {
        ((NavigationActivity) home).onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(id));
        settle();
    }

    public Activity current() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    /** The texts that a view shows, its children's included, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
