package com.jalranor.unleash.Util;

import android.content.Context;

import com.jalranor.unleash.Retrofit.RetofitUtil.PersistentCookieStore;

/**
 * Forgets the signed-in user: the server's session cookie and the user's stored values. Whether
 * the intro was seen is kept.
 */
public class ClearCache {

    Context context;

    public ClearCache(Context context) {
        this.context = context;
    }

    public void clear() {
        new PersistentCookieStore(context).removeAll();
        new PrefUtil(context).preferences.edit()
                .remove(Constants.REG_CHECK).remove(Constants.USER_ID).remove(Constants.TOKEN).apply();
    }
}
