package com.jalranor.unleash.Retrofit.Model.Upvote;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of an upvote or bookmark, and of their removal.
 */
public class UpVote {

    @SerializedName(value = "userId") String userId;
    @SerializedName(value = "articleId") String articleId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
