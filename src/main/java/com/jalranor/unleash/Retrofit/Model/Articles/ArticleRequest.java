package com.jalranor.unleash.Retrofit.Model.Articles;

import com.google.a.a.c_2;

/**
 * Request body that names the user whose articles are fetched.
 */
public class ArticleRequest {
    @c_2(a = "userId") String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
