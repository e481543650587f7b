/*
 * Request body holding a single identifier under the JSON key "id".
 */
package com.jalranor.unleash.Retrofit.Model;

import com.google.gson.annotations.SerializedName;

public class ID {
    @SerializedName(value = "id") String id;

    public void setId(String id) {
        this.id = id;
    }
}
