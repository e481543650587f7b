/*
 * Shared static values: preference keys for registration, token, user id and intro state, the
 * progress dialog's fragment tag, and mutable page markers.
 */
package com.jalranor.unleash.Util;

/**
 * All Constants.
 */

public class Constants {


    public static String REG_CHECK = "com.jalranor.unleash.Util.REG_CHECK";
    public static String TOKEN = "com.jalranor.unleash.Util.TOKEN";
    public static String USER_ID = "com.jalranor.unleash.Util.USER_ID";
    public static String INTRO_FIRST_TIME = "com.jalranor.unleash.INTRO_FIRST_TIME";

    public static String E_PROGRESS_DIALOG = "com.jalranor.unleash.E_PROGRESS_DIALOG";

    public static int CUSTOM_PROGRESS_DIALOG_TAG=0;

    public static int pageType=0;
    public static int FEEDS_PAGE=0;


}
