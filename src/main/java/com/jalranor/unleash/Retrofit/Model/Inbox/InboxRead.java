/*
 * Request body holding one id, which Gson writes as {"id": ...}.
 */
package com.jalranor.unleash.Retrofit.Model.Inbox;

import com.google.gson.annotations.SerializedName;

public class InboxRead {

    @SerializedName(value = "id")
    String id;

    public void setId(String id) {
        this.id = id;
    }
}
