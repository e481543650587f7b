/*
 * Stand-in for the video cache's local proxy: it caches nothing and hands back the URL itself,
 * which plays straight from its server.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
