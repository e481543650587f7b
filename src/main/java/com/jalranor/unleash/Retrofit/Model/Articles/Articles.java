package com.jalranor.unleash.Retrofit.Model.Articles;

import com.google.a.a.c_2;

import java.util.ArrayList;

/**
 * Response wrapper holding the article list under "data".
 */
public class Articles {
    @c_2(a = "data") ArrayList<ArticleData> data;

    public ArrayList<ArticleData> getData() {
        return data;
    }
}
