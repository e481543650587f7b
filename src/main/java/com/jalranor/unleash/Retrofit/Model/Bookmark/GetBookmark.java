package com.jalranor.unleash.Retrofit.Model.Bookmark;

import com.google.a.a.c_2;
import com.jalranor.unleash.Retrofit.Model.Articles.ArticleData;

import java.util.ArrayList;

/**
 * Response wrapper whose "data" array holds the bookmarked articles; the field stays null when the
 * key is absent.
 */
public class GetBookmark {
    @c_2(a = "data")
    ArrayList<ArticleData> bookmark;

    public ArrayList<ArticleData> getBookmark() {
        return bookmark;
    }
}
