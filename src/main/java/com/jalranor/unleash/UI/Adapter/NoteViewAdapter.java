/*
 * Binds a list of articles to list rows, each showing title, source, description, image, upvote
 * count and the vote and bookmark icons. Each bind wires the row's taps. Upvote and bookmark post
 * through RequestMaker on an io thread and come back on the main thread. On success they fetch the
 * article again by id, store it in the shared list and repaint the row's views from it. Share
 * hands the source URL to a chooser, and the source name opens SourceActivity with that URL. One
 * EProgressDialog covers every request, and the context must be a FragmentActivity for it to show.
 */
package com.jalranor.unleash.UI.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Articles.ArticleData;
import com.jalranor.unleash.Retrofit.Model.Articles.ArticleRequest;
import com.jalranor.unleash.Retrofit.Model.Articles.Articles;
import com.jalranor.unleash.Retrofit.Model.Message;
import com.jalranor.unleash.Retrofit.Model.Upvote.UpVote;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Activity.SourceActivity;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NoteViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Held by reference to the caller's list, not copied; getArticle writes refreshed articles
     * into it with set, so the caller's list holds those replacements too.
     */
    private ArrayList<ArticleData> mDataSet;
    /**
     * One dialog instance serves every request from every row; each call shows it first and
     * dismisses it in that call's onNext or onError.
     */
    EProgressDialog eProgressDialog;

    public NoteViewAdapter(Context context, ArrayList<ArticleData> data) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mDataSet = data;
        eProgressDialog = new EProgressDialog();
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the ArticleData, so a caller of getItem gets an
        // Integer and must read the article from mDataSet.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A recycled row keeps its old views, but every listener below is set again on each bind,
        // so the closures capture the position being bound now rather than the one the row first
        // showed.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_article_detail, null);
        }

        TextView title = (TextView) view.findViewById(R.id.tv_title_detail);
        final TextView tv_like_count = (TextView) view.findViewById(R.id.tv_like_count);
        TextView sourceName = (TextView) view.findViewById(R.id.tv_source_name);
        TextView desc = (TextView) view.findViewById(R.id.tv_article_desc);
        ImageView articleImage = (ImageView) view.findViewById(R.id.iv_article_detail);
        final ImageView iv_fav = (ImageView) view.findViewById(R.id.iv_fav);
        final ImageView iv_bookmark = (ImageView) view.findViewById(R.id.iv_bookmark);
        ImageView socialGroup = (ImageView) view.findViewById(R.id.iv_share);
        ImageView sourceLogo = (ImageView) view.findViewById(R.id.iv_source);
        RelativeLayout articleContainer = (RelativeLayout) view.findViewById(R.id.rl_article_container);


        iv_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read from mDataSet at tap time, not bind time, so it sees any copy
                // getArticle has since stored; an article already upvoted sends nothing.
                if (!mDataSet.get(position).isUpVote()) {
                    upvote(tv_like_count, iv_fav, iv_bookmark, position, mDataSet.get(position).get_id());
                }
            }
        });


        iv_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gate as the upvote: tapping an article that is already bookmarked does
                // nothing.
                if (!mDataSet.get(position).isBookmark()) {
                    bookmarkArticle(tv_like_count, iv_fav, iv_bookmark, position, mDataSet.get(position).get_id());
                }
            }
        });

        socialGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The source URL is the text that gets shared, not the title or description.
                share(mDataSet.get(position).getSourceurl());
            }
        });

        sourceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SourceActivity.class);
                intent.putExtra("sourceUrl", mDataSet.get(position).getSourceurl());
                mContext.startActivity(intent);
            }
        });

        /*
        * show the vote count and the vote and bookmark icons
         */
        setVoteAndBookMark(tv_like_count, iv_fav, iv_bookmark, mDataSet.get(position));

        title.setText(mDataSet.get(position).getTitle());
        sourceName.setText(mDataSet.get(position).getSourcename());
        desc.setText(mDataSet.get(position).getDescription() + "\n");
        // fit() scales the download to the ImageView's measured size, and the same loading image
        // is shown both while the request runs and when it fails.
        Picasso.with(mContext).load(mDataSet.get(position).getImageurl()).fit().placeholder(R.mipmap.loading).error(R.mipmap.loading).into(articleImage);
        return view;
    }


    /**
     * Copies the three vote fields onto the views, at bind time and again after getArticle
     * refreshes the article; for example upVoteCount 12 with isUpVote true and isBookmark false
     * shows "12", the favorite icon and the unbookmark icon.
     */
    private void setVoteAndBookMark(TextView like, ImageView iv_fav, ImageView iv_bookmark, ArticleData articleData) {
        like.setText(String.valueOf(articleData.getUpVoteCount()));
        iv_fav.setImageResource(articleData.isUpVote() ? R.mipmap.favorite : R.mipmap.unfavorite);
        iv_bookmark.setImageResource(articleData.isBookmark() ? R.mipmap.bookmarked : R.mipmap.unbookmark);

    }


    private void share(String shareData) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The shared text is the URL, then a newline, then a fixed sign-off line.
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareData + "\n - Via Unleash :)");
        mContext.startActivity(Intent.createChooser(shareIntent, "Share using"));
    }

    private void upvote(final TextView like, final ImageView iv_fav, final ImageView iv_bookmark, final int pos, final String articleId) {
        UpVote upVote = new UpVote();
        upVote.setUserId(new PrefUtil(mContext).getStringPref(Constants.USER_ID, ""));
        upVote.setArticleId(articleId);

        // The context is cast to FragmentActivity to reach its support fragment manager, so an
        // adapter built with any other kind of Context throws ClassCastException on the first vote
        // or bookmark tap.
        eProgressDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
        // The request runs on the io scheduler and its callbacks arrive on the main thread, which
        // lets them touch the dialog, toasts and views.
        new RequestMaker().upVoteArticle(upVote).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Message>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                eProgressDialog.dismiss();
                Toast.makeText(mContext, RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Message message) {
                eProgressDialog.dismiss();
                // Success changes nothing on the row directly: the dialog is dismissed, getArticle
                // shows it again for its fetch, and the row updates only when that fetch returns.
                getArticle(like, iv_fav, iv_bookmark, pos, articleId);
                Toast.makeText(mContext, message.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the article by id for the current user, then stores it at pos and repaints the
     * passed views from it; upvote and bookmarkArticle both call it after their request succeeds.
     */
    private void getArticle(final TextView like, final ImageView iv_fav, final ImageView iv_bookmark, final int pos, final String articleId) {
        ArticleRequest request = new ArticleRequest();
        request.setUserId(new PrefUtil(mContext).getStringPref(Constants.USER_ID, ""));


        eProgressDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
        new RequestMaker().getArticles(request, articleId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Articles>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                eProgressDialog.dismiss();
                Toast.makeText(mContext, RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Articles articles) {
                // Only the first element of the response's data list is used, both for the stored
                // copy and for the views; an empty list throws IndexOutOfBoundsException at the
                // set below.
                eProgressDialog.dismiss();
                // The fetched copy replaces the row's article, so a later rebind or tap sees it.
                mDataSet.set(pos, articles.getData().get(0));
                setVoteAndBookMark(like, iv_fav, iv_bookmark, articles.getData().get(0));
            }
        });
    }


    /**
     * Same flow as upvote but against the bookmark endpoint, reusing an UpVote body filled with
     * the same user and article ids.
     */
    private void bookmarkArticle(final TextView like, final ImageView iv_fav, final ImageView iv_bookmark, final int pos, final String articleId) {
        UpVote upVote = new UpVote();
        upVote.setUserId(new PrefUtil(mContext).getStringPref(Constants.USER_ID, ""));
        upVote.setArticleId(articleId);


        eProgressDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
        new RequestMaker().bookmarkArticle(upVote).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Message>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                eProgressDialog.dismiss();
                Toast.makeText(mContext, RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Message message) {
                eProgressDialog.dismiss();
                getArticle(like, iv_fav, iv_bookmark, pos, articleId);
                Toast.makeText(mContext, message.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
