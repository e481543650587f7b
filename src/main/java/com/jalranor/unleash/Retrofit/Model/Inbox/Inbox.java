package com.jalranor.unleash.Retrofit.Model.Inbox;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response wrapper listing the user's inbox items under "data".
 */
public class Inbox {
    @SerializedName(value = "data")
    ArrayList<InboxData> data;

    public ArrayList<InboxData> getData() {
        return data;
    }
}
