/*
 * Stand-in for Facebook Account Kit's sign-in service, which can't work here. It keeps the account
 * that its sign-in screen (ui.AccountKitActivity) returned, in SharedPreferences, until logOut().
 */
package com.facebook.accountkit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.facebook.accountkit.ui.AccountKitActivity;

public final class AccountKit {

    private static SharedPreferences preferences;

    private AccountKit() {
    }

    /** Called once by the application before any screen asks for the account. */
    public static void initialize(Context context) {
        preferences = context.getSharedPreferences("com.facebook.accountkit", Context.MODE_PRIVATE);
    }

    /** Makes the account signed in on the stand-in's screen the current one. */
    public static void logIn(AccessToken accessToken) {
        preferences.edit().putString("account", accessToken.getAccountId()).apply();
    }

    public static AccessToken getCurrentAccessToken() {
        String account = preferences.getString("account", null);
        return account == null ? null : new AccessToken(account);
    }

    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        AccessToken accessToken = getCurrentAccessToken();
        if (accessToken == null) {
            callback.onError(new AccountKitError(AccountKitError.Type.LOGIN_INVALIDATED));
        } else {
            callback.onSuccess(new Account(accessToken.getAccountId()));
        }
    }

    public static void logOut() {
        preferences.edit().remove("account").apply();
    }

    /** The result that the sign-in screen put in its result intent; null for none. */
    public static AccountKitLoginResult loginResultWithIntent(Intent data) {
        if (data == null) {
            return null;
        }
        String account = data.getStringExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_LOGIN_RESULT);
        return new AccountKitLoginResult(account == null ? null : new AccessToken(account));
    }
}
