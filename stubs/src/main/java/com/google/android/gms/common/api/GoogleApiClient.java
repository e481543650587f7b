/*
 * Stand-in for Google Play services' client, which can't be had here: it connects to nothing.
 */
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    private boolean connected;

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
