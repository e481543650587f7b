/*
 * Picks the web service base URL and port once, in a static initializer keyed on APPMODE. LIVE
 * uses a public HTTPS host with no port, STAGING a local network address on port 3000, and any
 * other mode leaves both empty.
 */
package com.jalranor.unleash.Util;

/**
 * end point for API's.
 */

public class EndPoint {

    public static String masterWebServiceUrl = "";
    public static String masterWebServicePortNo = "";
    public static final String APPMODE = "LIVE";

    static {
        if (EndPoint.APPMODE.equalsIgnoreCase("LIVE")) {
            masterWebServiceUrl = "https://api.service.example/";
            masterWebServicePortNo = "";
        } else if (EndPoint.APPMODE.equalsIgnoreCase("STAGING")) {
            masterWebServiceUrl = "http://192.168.0.9:";
            masterWebServicePortNo = "3000";
        }
    }
}
