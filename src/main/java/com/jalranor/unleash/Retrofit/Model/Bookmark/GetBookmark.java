/*
 * Holds a bookmark response after Gson parsing, giving access to the articles listed under its
 * JSON "data" key.
 */
package com.jalranor.unleash.Retrofit.Model.Bookmark;

import com.google.gson.annotations.SerializedName;
import com.jalranor.unleash.Retrofit.Model.Articles.ArticleData;

import java.util.ArrayList;

public class GetBookmark {
    @SerializedName(value = "data")
    ArrayList<ArticleData> bookmark;

    public ArrayList<ArticleData> getBookmark() {
        return bookmark;
    }
}
