/*
 * Response wrapper; Gson parses its "data" array into the ArticleData list that getData returns.
 */
package com.jalranor.unleash.Retrofit.Model.Articles;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Articles {
    @SerializedName(value = "data") ArrayList<ArticleData> data;

    public ArrayList<ArticleData> getData() {
        return data;
    }
}
