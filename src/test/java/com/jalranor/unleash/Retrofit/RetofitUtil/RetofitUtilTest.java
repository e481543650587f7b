/*
 * Checks that PersistentCookieStore keeps cookies beyond one instance and that
 * RetrofitUtils.getErrorMessage picks the text the user sees. Each cookie is added through a fresh
 * store, and yet another store reads them back; ClearCache must then empty them. For errors, an
 * HTTP body with a "message" field yields that text. A body without one, or an error that is not
 * HTTP, yields the default text.
 */
package com.jalranor.unleash.Retrofit.RetofitUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalranor.unleash.Util.ClearCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpCookie;
import java.net.URI;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

@RunWith(RobolectricTestRunner.class)
public class RetofitUtilTest {

    @Test
    public void savedSessionIsReadBackByANewStoreUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        HttpCookie session = new HttpCookie("sid", "abc");
        session.setPath("/");
        // Separate store objects are used for writing and reading, so the cookie can only be found
        // if it was saved outside the object.
        new PersistentCookieStore(context).add(URI.create("http://127.0.0.1:8080/ws/login"), session);
        HttpCookie expired = new HttpCookie("old", "x");
        // A max age of 0 means the cookie has already expired, which is why the restarted store
        // holds 1 cookie, not 2.
        expired.setMaxAge(0);
        new PersistentCookieStore(context).add(URI.create("http://127.0.0.1:8080/ws/login"), expired);

        PersistentCookieStore restarted = new PersistentCookieStore(context);
        assertEquals(1, restarted.getCookies().size());
        // With path "/", a cookie set by the login URL is returned for another path on the same
        // host and port.
        assertEquals("abc", restarted.get(URI.create("http://127.0.0.1:8080/ws/api/inbox")).get(0).getValue());
        // A different host gets none of the cookies.
        assertTrue(restarted.get(URI.create("http://example.org/")).isEmpty());

        new ClearCache(context).clear();
        assertTrue(new PersistentCookieStore(context).getCookies().isEmpty());
    }

    @Test
    public void errorMessageIsTheServersMessageOrTheDefault() {
        MediaType json = MediaType.parse("application/json");
        assertEquals("User already exists", RetrofitUtils.getErrorMessage(new HttpException(
                Response.error(409, ResponseBody.create(json, "{\"message\":\"User already exists\"}")))));
        assertEquals("Please try after sometime", RetrofitUtils.getErrorMessage(new HttpException(
                Response.error(500, ResponseBody.create(json, "{}")))));
        assertEquals("Please try after sometime", RetrofitUtils.getErrorMessage(new SocketTimeoutException()));
    }
}
