/*
 * Request body carrying only the user's ID, serialized by Gson under "userId".
 */
package com.jalranor.unleash.Retrofit.Model.Articles;

import com.google.gson.annotations.SerializedName;

public class ArticleRequest {
    @SerializedName(value = "userId") String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
