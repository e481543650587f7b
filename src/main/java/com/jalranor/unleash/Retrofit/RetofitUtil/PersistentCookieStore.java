/*
 * A java.net.CookieStore kept in SharedPreferences, so that the server's session cookie outlives a
 * restart of the app. Every instance reads the same storage: each cookie is saved as a
 * SerializableHttpCookie, Base64-encoded, under its host and name.
 */
package com.jalranor.unleash.Retrofit.RetofitUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersistentCookieStore implements CookieStore {

    /**
     * Name of the SharedPreferences file. removeAll clears the whole file, and getURIs expects a
     * bar in every key, so the file holds only the entries written by add.
     */
    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        // The key is the host, a bar and the cookie name: host h with a cookie named sid gives
        // "h|sid". A later cookie with the same host and name replaces the earlier one, whatever
        // its path.
        String key = uri.getHost() + "|" + cookie.getName();
        // An expired cookie, such as one the server sends with Max-Age 0, deletes the stored entry
        // instead of being saved.
        if (cookie.hasExpired()) {
            cookiePrefs.edit().remove(key).apply();
        } else {
            cookiePrefs.edit().putString(key, encodeCookie(cookie)).apply();
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        // Matching on the "host|" prefix returns only cookies stored for this exact host, not for
        // its subdomains or its parent domain.
        return cookies(uri.getHost() + "|");
    }

    @Override
    public List<HttpCookie> getCookies() {
        // The empty prefix matches every key, so this returns the unexpired cookies of every host.
        return cookies("");
    }

    @Override
    public List<URI> getURIs() {
        List<URI> uris = new ArrayList<>();
        for (String key : cookiePrefs.getAll().keySet()) {
            // The host is the text before the first bar; the key keeps no scheme, so http is put
            // in front.
            URI uri = URI.create("http://" + key.substring(0, key.indexOf('|')));
            // Several cookies can share a host, so this check lists each URI only once.
            if (!uris.contains(uri)) {
                uris.add(uri);
            }
        }
        return uris;
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        String key = uri.getHost() + "|" + cookie.getName();
        // Checked before the removal so that the result tells whether an entry was there; apply
        // writes the change to disk in the background.
        boolean present = cookiePrefs.contains(key);
        cookiePrefs.edit().remove(key).apply();
        return present;
    }

    @Override
    public boolean removeAll() {
        // Read before clearing, so the result is true only when the file held at least one entry.
        boolean any = !cookiePrefs.getAll().isEmpty();
        cookiePrefs.edit().clear().apply();
        return any;
    }

    // The unexpired cookies whose key starts with the prefix.
    private List<HttpCookie> cookies(String prefix) {
        List<HttpCookie> result = new ArrayList<>();
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                HttpCookie cookie = decodeCookie((String) entry.getValue());
                // Entries that fail to decode, or that have expired since they were stored, are
                // left out of the result but stay in storage.
                if (cookie != null && !cookie.hasExpired()) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    private String encodeCookie(HttpCookie cookie) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new SerializableHttpCookie(cookie));
            out.close();
        } catch (IOException e) {
            return null;
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    private HttpCookie decodeCookie(String encoded) {
        try {
            // Reverses encodeCookie: Base64 text back to bytes, the bytes back to a
            // SerializableHttpCookie, then its HttpCookie.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)));
            return ((SerializableHttpCookie) in.readObject()).getCookie();
        } catch (IOException | ClassNotFoundException e) {
            // Unreadable stream data gives null, which cookies() skips.
            return null;
        }
    }
}
