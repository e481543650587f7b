/*
 * Callbacks asking a host to load a page by URL, or to open a flip view over articles at a given
 * position.
 */
package com.jalranor.unleash.UI.Communicator;

import com.jalranor.unleash.Retrofit.Model.Articles.ArticleData;

import java.util.ArrayList;

public interface MainPageLoadCommunicator {
    public void loadPage(String mUrl);
    public void loadFlipPage(ArrayList<ArticleData> mArray, int position);
}
