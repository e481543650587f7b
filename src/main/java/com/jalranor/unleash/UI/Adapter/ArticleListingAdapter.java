/*
 * Shows a list of articles in a RecyclerView, each row with a title, an image, a "#"-prefixed tag
 * and a bookmark icon, and lets the user open an article or unbookmark it. onBindViewHolder fills
 * a row from mDataset and wires two clicks: tapping the row starts SourceActivity with the
 * article's source URL, and tapping the icon calls unBookmarkArticle. Both network methods build
 * an UpVote from the stored user id and the article id, then show the shared progress dialog. They
 * run the request on an io thread and handle the reply on the main thread, dismissing the dialog
 * on either outcome. On success the list is changed in place and every row is rebound.
 */
package com.jalranor.unleash.UI.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Articles.ArticleData;
import com.jalranor.unleash.Retrofit.Model.Message;
import com.jalranor.unleash.Retrofit.Model.Upvote.UpVote;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Activity.SourceActivity;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticleListingAdapter
        extends RecyclerView.Adapter<ArticleListingAdapter.ViewHolder> {
    /**
     * The constructor replaces this initial list with its argument, so the field can end up null;
     * getItemCount guards for that.
     */
    private List<ArticleData> mDataset=new ArrayList<>();
    private Context mContext;
    /**
     * One dialog instance is shared by both requests; it is shown before each request and
     * dismissed in onError or onNext.
     */
    EProgressDialog eProgressDialog;

    /**
     * Holds the row's child views, looked up once per inflated row so that later binds reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_article_title;
        public TextView tv_category;
        public ImageView iv_article;
        public ImageView iv_bookmark_lisiting;
        public RelativeLayout rl_container;
        public LinearLayout ll_tag;

        public ViewHolder(View view) {
            super(view);
            tv_article_title = (TextView) view.findViewById(R.id.tv_article_title);
            tv_category = (TextView) view.findViewById(R.id.tv_category);
            iv_article = (ImageView) view.findViewById(R.id.iv_article);
            iv_bookmark_lisiting = (ImageView) view.findViewById(R.id.iv_bookmark_lisiting);
            rl_container = (RelativeLayout) view.findViewById(R.id.rl_container);
        }
    }

    /**
     * Keeps the caller's list as given, so the caller's changes show only after a notify call;
     * mContext is also used to start activities and show toasts.
     */
    public ArticleListingAdapter(ArrayList<ArticleData> data, Context context) {
        this.mDataset = data;
        this.mContext = context;
        eProgressDialog=new EProgressDialog();
    }

    @Override
    public ArticleListingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.indiv_articles, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ArticleListingAdapter.ViewHolder holder, final int position) {
        holder.tv_article_title.setText(mDataset.get(position).getTitle());
        // Picasso scales the image to the view's bounds and shows the loading mipmap while it
        // downloads and also if the load fails.
        Picasso.with(mContext).load(mDataset.get(position).getImageurl()).fit().placeholder(R.mipmap.loading).error(R.mipmap.loading).into(holder.iv_article);
        // For example, a tag of "dogs" is shown as "#dogs".
        holder.tv_category.setText("#"+ mDataset.get(position).getTag());
        setBookMark(holder.iv_bookmark_lisiting,mDataset.get(position).isBookmark());
        holder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the position from this bind, so it reads whatever item
                // sits at that index when the row is tapped.
                Intent intent=new Intent(mContext, SourceActivity.class);
                intent.putExtra("sourceUrl",mDataset.get(position).getSourceurl());

                mContext.startActivity(intent);
            }
        });
        holder.iv_bookmark_lisiting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the icon always asks the server to remove the bookmark, whatever state
                // isBookmark shows.
                unBookmarkArticle(mDataset.get(position).get_id(),position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null dataset counts as empty, so no rows are shown instead of throwing.
        return mDataset == null ? 0 : mDataset.size();
    }


    private void setBookMark(ImageView imageViewBookMark, boolean isBookMark){
        imageViewBookMark.setImageResource(isBookMark?R.mipmap.bookmarked:R.mipmap.unbookmark);
    }

    /**
     * Marks the article as bookmarked on the server for the user id kept in preferences; if no id
     * is stored, the empty-string default is sent.
     */
    private void bookmarkArticle(String articleId, final int position) {
        UpVote upVote = new UpVote();
        upVote.setUserId(new PrefUtil(mContext).getStringPref(Constants.USER_ID, ""));
        upVote.setArticleId(articleId);
        // The context must be a FragmentActivity, or the cast throws before any request is
        // made.
        eProgressDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);

        // subscribeOn moves the request off the main thread, and observeOn brings the callbacks
        // back to it so the dialog and the views can be touched.
        new RequestMaker().bookmarkArticle(upVote).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Message>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                eProgressDialog.dismiss();
                // The list is left unchanged on error; only the message from
                // RetrofitUtils.getErrorMessage is shown.
                Toast.makeText(mContext, RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNext(Message message) {
                eProgressDialog.dismiss();
                // Only the local flag changes; notifyDataSetChanged then rebinds every row, so the
                // icon switches to the filled mipmap.
                mDataset.get(position).setBookmark(true);
                notifyDataSetChanged();

                Toast.makeText(mContext, message.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Removes the bookmark on the server and, on success, drops the row at position from the list;
     * it needs the same FragmentActivity context as bookmarkArticle.
     */
    public void unBookmarkArticle(String articleId, final int position) {
        UpVote upVote = new UpVote();
        upVote.setUserId(new PrefUtil(mContext).getStringPref(Constants.USER_ID, ""));
        upVote.setArticleId(articleId);
        eProgressDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);

        new RequestMaker().unBookmarkArticle(upVote).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Message>() {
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
                // Removing an item shifts later items down by one; for example, removing index 2
                // of five items makes the old index 3 the new index 2. The full refresh rebinds
                // every row, so each listener captures the new positions.
                mDataset.remove(position);
                notifyDataSetChanged();

                Toast.makeText(mContext, message.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }
}
