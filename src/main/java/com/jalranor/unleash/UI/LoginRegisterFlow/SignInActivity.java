/*
 * Signs a user in through Account Kit by phone or email, then trades the returned access token
 * with the server for a user id. Each button sets the login type. Email login first runs a chain
 * of permission requests whose last step opens the Account Kit screen, while phone login opens it
 * at once. The Account Kit result returns to onActivityResult under FRAMEWORK_REQUEST_CODE, which
 * starts the server call. A successful reply records the user for the chat and in preferences,
 * then replaces this screen with the navigation screen. Permission answers are matched to their
 * waiting chain step through the request codes kept in permissionsListeners.
 */
package com.jalranor.unleash.UI.LoginRegisterFlow;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.freshdesk.hotline.Hotline;
import com.freshdesk.hotline.HotlineUser;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Auth.AuthLogin;
import com.jalranor.unleash.Retrofit.Model.Auth.AuthResponse;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Activity.NavigationActivity;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;

import java.util.HashMap;
import java.util.Map;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


public class SignInActivity extends AppCompatActivity {

    /**
     * Set by each button before a login starts; loginWithoutPermission reads this field rather
     * than a parameter, so it must be assigned first.
     */
    LoginType loginType;
    public static int APP_REQUEST_CODE = 99;
    // to retrieve the result of the login operation
    private static final int FRAMEWORK_REQUEST_CODE = 1;
    String email = "";
    String phone = "";
    EProgressDialog eProgressDialog;
    /**
     * Chain steps waiting on a permission answer, keyed by the request code they were asked with;
     * an entry leaves the map when its answer arrives or when the user declines the explanation
     * dialog.
     */
    private final Map<Integer, OnCompleteListener> permissionsListeners = new HashMap<>();
    /**
     * Source of permission request codes, incremented once per request so that pending requests
     * get distinct keys; starting at 4000 keeps them apart from FRAMEWORK_REQUEST_CODE.
     */
    private int nextPermissionsRequestCode = 4000;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // One dialog is created here and reused for every server call; it is shown before a
        // request and dismissed in both onNext and onError.
        eProgressDialog = new EProgressDialog();
        findViewById(R.id.btn_number_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone login skips onLogin and its permission chain and opens Account Kit
                // straight away.
                loginType = LoginType.PHONE;
                loginWithoutPermission();
            }
        });
        findViewById(R.id.btn_email_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginType = LoginType.EMAIL;
                // Email login goes through onLogin, which may ask for GET_ACCOUNTS before Account
                // Kit opens.
                onLogin(LoginType.EMAIL);
            }
        });
        mContext = this;
    }

    private void loginWithoutPermission() {
        // Builds the same launch as onLogin, asking Account Kit for an access token in the result,
        // and starts it with no permission checks.
        final Intent intent = new Intent(this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder
                configurationBuilder = new AccountKitConfiguration.AccountKitConfigurationBuilder(loginType,
                AccountKitActivity.ResponseType.TOKEN);
        intent.putExtra(
                AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                configurationBuilder.build());
        startActivityForResult(intent, FRAMEWORK_REQUEST_CODE);

    }

    /**
     * Only the token and the OS type go to the server; the user id comes back in the reply.
     */
    private void authSignIn(String token, String accountId) {
        final AuthLogin authLogin = new AuthLogin();
        authLogin.setOsType("android");
        authLogin.setToken(token);
        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
        // The call runs on the IO scheduler and reports on the main thread, because the callbacks
        // touch the dialog, show toasts and start activities.
        subscriptions.add(RequestMaker.retrofitRequestInitializer.authLogin(authLogin).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AuthResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On error the user stays on this screen and can press a login button again.
                eProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(AuthResponse authResponse) {
                eProgressDialog.dismiss();
                HotlineUser user = Hotline.getInstance(getApplicationContext()).getUser();
                // The chat knows the user by the id that the server gives; the reply carries no
                // name, email or phone.
                user.setExternalId(authResponse.getData().getUserId());
                Hotline.getInstance(getApplicationContext()).updateUser(user);
                // REG_CHECK and USER_ID are stored before the navigation screen is opened, so they
                // are already in place when it starts.
                new PrefUtil(SignInActivity.this).setBooleanPref(Constants.REG_CHECK, true);
                new PrefUtil(SignInActivity.this).setStringPref(Constants.USER_ID, authResponse.getData().getUserId());
                loadNavigationActivity();

            }
        }));

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Account Kit launch uses this code; other results get only the superclass
        // handling above.
        if (requestCode == FRAMEWORK_REQUEST_CODE) {
            final AccountKitLoginResult loginResult = AccountKit.loginResultWithIntent(data);
            String toastMessage;
            // A null result is treated like a cancel, so both show Login Cancelled.
            if (loginResult == null || loginResult.wasCancelled()) {
                toastMessage = "Login Cancelled";
            } else if (loginResult.getError() != null) {
                toastMessage = loginResult.getError().getErrorType().getMessage();
            } else {
                final AccessToken accessToken = loginResult.getAccessToken();
                final long tokenRefreshIntervalInSeconds =
                        loginResult.getTokenRefreshIntervalInSeconds();
                if (accessToken != null) {
                    toastMessage = "Please wait...";
                    // The toast below is still shown after this call returns, so Please wait...
                    // appears alongside the progress dialog while the server call runs.
                    authSignIn(accessToken.getToken(), loginResult.getAccessToken().getAccountId());
                } else {
                    toastMessage = "Unknown response type";
                }
            }
            // Each branch above sets exactly one message, so every Account Kit result shows one
            // long toast.
            Toast.makeText(
                    this,
                    toastMessage,
                    Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * finish() takes the sign-in screen off the back stack, so Back from the navigation screen
     * does not come back here.
     */
    private void loadNavigationActivity() {
        Intent intent = new Intent(SignInActivity.this, NavigationActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Builds the Account Kit launch intent, then assembles a chain of listeners in which each step
     * asks for one permission and hands over to the next once it is granted; the last step starts
     * Account Kit. For PHONE with both SMS receive and phone state enabled, the order is
     * READ_PHONE_STATE, then RECEIVE_SMS, then the launch; with neither enabled, it launches at
     * once.
     */
    private void onLogin(final LoginType loginType) {
        final Intent intent = new Intent(this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder = new AccountKitConfiguration.AccountKitConfigurationBuilder(loginType, AccountKitActivity.ResponseType.TOKEN);
        final AccountKitConfiguration config = configurationBuilder.build();
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, config);
        // Last link of every chain: it opens Account Kit with the request code that
        // onActivityResult checks.
        final OnCompleteListener getAccountsCompleteListener = new OnCompleteListener() {
            @Override
            public void onComplete() {
                startActivityForResult(intent, FRAMEWORK_REQUEST_CODE);
            }
        };
        OnCompleteListener listener;
        switch (loginType) {
            case EMAIL:
                listener = new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        requestPermissions(
                                Manifest.permission.GET_ACCOUNTS,
                                R.string.permissions_get_accounts_title,
                                R.string.permissions_get_accounts_message,
                                getAccountsCompleteListener);
                    }
                };
                break;
            case PHONE:
                if (config.isReceiveSMSEnabled()) {
                    listener = new OnCompleteListener() {
                        @Override
                        public void onComplete() {
                            requestPermissions(
                                    Manifest.permission.RECEIVE_SMS,
                                    R.string.permissions_receive_sms_title,
                                    R.string.permissions_receive_sms_message,
                                    getAccountsCompleteListener);
                        }
                    };
                } else {
                    // With SMS receive off, the phone chain has no SMS step and leads straight to
                    // the launch.
                    listener = getAccountsCompleteListener;
                }

                // chain the phone state request in front of the previous step
                final OnCompleteListener previousListener = listener;
                if (config.isReadPhoneStateEnabled()) {
                    listener = new OnCompleteListener() {
                        @Override
                        public void onComplete() {
                            requestPermissions(
                                    Manifest.permission.READ_PHONE_STATE,
                                    R.string.permissions_read_phone_state_title,
                                    R.string.permissions_read_phone_state_message,
                                    previousListener);
                        }
                    };
                }
                break;
            default:
                // Any other login type opens Account Kit without asking for permissions.
                listener = getAccountsCompleteListener;
                break;
        }
        // Starts the chain; each later step runs only when the permission before it is granted or
        // already held.
        listener.onComplete();
    }

    /**
     * Requests a permission, asking the user only on API 23 and above.
     *
     * @param permission
     * @param titleResourceId
     * @param messageResourceId
     * @param onCompleteListener
     */
    private void requestPermissions(
            final String permission,
            final int titleResourceId,
            final int messageResourceId,
            final OnCompleteListener onCompleteListener
    ) {

        // Below API 23 permissions are granted at install time, so the next step runs at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (onCompleteListener != null) {
                onCompleteListener.onComplete();
            }
        } else {
            checkRequestPermissions(permission, titleResourceId, messageResourceId, onCompleteListener);
        }

    }


    @TargetApi(Build.VERSION_CODES.M)
    private void checkRequestPermissions(
            final String permission,
            final int titleResourceId,
            final int messageResourceId,
            final OnCompleteListener onCompleteListener
    ) {
        // A permission that is already granted needs no prompt and moves the chain on directly.
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            if (onCompleteListener != null) {
                onCompleteListener.onComplete();
            }
        } else {
            // The step is stored under a fresh code before any prompt, so
            // onRequestPermissionsResult can find it whichever path does the asking.
            final int requestCode = nextPermissionsRequestCode++;
            permissionsListeners.put(requestCode, onCompleteListener);

            // When the system says an explanation is due, the title and message are shown first.
            // Yes asks for the permission with the same code. No removes the stored step, so the
            // chain ends and Account Kit does not open.
            if (shouldShowRequestPermissionRationale(permission)) {
                new AlertDialog.Builder(this)
                        .setTitle(titleResourceId)
                        .setMessage(messageResourceId)
                        .setPositiveButton(
                                android.R.string.yes,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        requestPermissions(new String[]{permission}, requestCode);
                                    }
                                })
                        .setNegativeButton(
                                android.R.string.no,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        permissionsListeners.remove(requestCode);
                                    }
                                })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            } else {
                requestPermissions(new String[]{permission}, requestCode);
            }
        }
    }



    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(
            final int requestCode,
            final String[] permissions,
            final int[] grantResults) {
        // remove rather than get, so each stored step runs at most once; an unknown code gives
        // null and is ignored.
        final OnCompleteListener completeListener = permissionsListeners.remove(requestCode);
        // Only the first result is checked because each request asks for one permission; a denied
        // or empty result drops the step and ends the chain there.
        if (completeListener != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            completeListener.onComplete();
        }
    }

    /**
     * One step of the permission chain built in onLogin, run once the step before it is done.
     */
    private interface OnCompleteListener {
        void onComplete();
    }

    /**
     * The screen's requests, unsubscribed when it is destroyed, so that no reply reaches a screen
     * that is gone.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
