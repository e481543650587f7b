/*
 * Turns any error from a server call into a short text for the user. Only when the error is an HttpException
 * does it try to read a JSON object and return its "message" field; every other path returns the
 * default text.
 */
package com.jalranor.unleash.Retrofit.RetofitUtil;

import retrofit2.adapter.rxjava.HttpException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class RetrofitUtils {

    public static String getErrorMessage(Throwable e) {

        String errorMessage = "Please try after sometime";
        try {
            if (e instanceof HttpException) {
                try {
                    HttpException httpException = (HttpException) e;
                    // For example, if the chained calls yield {"message":"User already exists"},
                    // that text is returned. A missing "message" key throws JSONException and
                    // falls back to the default.
                    String errorBody = httpException.response().errorBody().string();
                    JSONObject jsonObject = new JSONObject(errorBody);
                    errorMessage = jsonObject.getString("message");
                } catch (IOException e1) {
                    errorMessage = "Please try after sometime";
                } catch (JSONException e1) {
                    errorMessage = "Please try after sometime";
                }
            } else {
                if (e instanceof SocketTimeoutException) {
                    errorMessage = "Please try after sometime";
                } else {
                    errorMessage = "Please try after sometime";
                }
            }
        } catch (Exception exception) {
            // Catches anything else, such as a failure inside the call chain, so the method never
            // throws.
            errorMessage = "Please try after sometime";
        }
        return errorMessage;
    }

}
