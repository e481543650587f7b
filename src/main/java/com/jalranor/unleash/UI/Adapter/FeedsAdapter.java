/*
 * Drives a RecyclerView feed whose first row is a paged strip of images and videos and whose other
 * rows are the articles in mDataset, each with title, picture, tag and source. Tapping a row's
 * bookmark icon sends a bookmark or unbookmark request, flips the flag in mDataset and redraws.
 * Tapping the row itself opens ArticleDialog, which shows the full article, steps to neighbouring
 * articles, shares or opens the source and toggles upvote and bookmark. The dialog's requests end
 * by reloading the article from the server and writing that copy back into mDataset, so the feed
 * and the dialog show the same flags. Every request runs on the io scheduler, reports on the main
 * thread and shares one EProgressDialog that is shown before the call and dismissed on its result
 * or error.
 */
package com.jalranor.unleash.UI.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Articles.ArticleData;
import com.jalranor.unleash.Retrofit.Model.Articles.ArticleRequest;
import com.jalranor.unleash.Retrofit.Model.Articles.Articles;
import com.jalranor.unleash.Retrofit.Model.ImageAndVideos.ImageVideoData;
import com.jalranor.unleash.Retrofit.Model.Message;
import com.jalranor.unleash.Retrofit.Model.Upvote.UpVote;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Activity.SourceActivity;
import com.jalranor.unleash.UI.CustomView.CirclePageIndicator;
import com.jalranor.unleash.UI.CustomView.CustomAnimWidthDialog;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    ArrayList<ArticleData> mDataset;
    HomeImageVideoAdapter homeImageVideoAdapter;

    /**
     * One progress dialog serves every request. A chained call such as upvote followed by
     * getArticle dismisses it and then shows it again.
     */
    EProgressDialog eProgressDialog;
    public int pagerPosition = 0;
    /**
     * Holds the dialog opened by the latest row tap; each tap replaces it with a new one.
     */
    ArticleDialog articleDialog;

    Context context;
    /**
     * Length of mDataset read once in the constructor. ArticleDialog's next button uses it as its
     * upper bound, and it keeps this value if the list later grows or shrinks.
     */
    int size = 0;

    /**
     * Media for the header strip, handed to a new HomeImageVideoAdapter each time row 0 is bound.
     */
    ArrayList<ImageVideoData> imageVideoDatas;

    /**
     * Full-article popup opened from a row. It keeps the article it shows and that article's index
     * in mDataset; both change when the user steps to another article, and the article is replaced
     * when a server copy arrives.
     */
    public class ArticleDialog extends CustomAnimWidthDialog {

        /**
         * The article currently shown. Next and previous replace it with a list entry, and
         * getArticle replaces it with the fetched copy.
         */
        ArticleData articleData;
        /**
         * Index of articleData in mDataset. upvote and removeUpVote pass it along so their onNext
         * can change the flag on that list entry.
         */
        int position;
        Context context;
        /**
         * The views looked up in setUiBeforShow come from the layout set here.
         */
        public ArticleDialog(Context context, ArticleData articleData, int position){super(context);
            this.context = context;
            this.position  = position;
            setLayoutResource(R.layout.dialog_article);
            this.articleData = articleData;
        }

        TextView tv_clear, tv_resend_email;

        /**
         * Looks up the dialog's views, wires every button, then fills the views from articleData.
         * The handlers read articleData and position when they are clicked, so they act on
         * whichever article is on screen after next or previous.
         */
        @Override
        public void setUiBeforShow() {
            ((RelativeLayout)findViewById(R.id.rl_article_container)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            TextView tv_title_detail = (TextView)findViewById(R.id.tv_title_detail);
            TextView tv_like_count = (TextView)findViewById(R.id.tv_like_count);
            TextView tvSrcLab = (TextView)findViewById(R.id.tv_src_lab);
            TextView tv_article_desc = (TextView)findViewById(R.id.tv_article_desc);
            TextView tvAuthorName = (TextView)findViewById(R.id.tv_author_name);
            TextView tv_src_name = (TextView)findViewById(R.id.tv_src_name);
            ImageView ivArticleDetail = (ImageView)findViewById(R.id.iv_article_detail);
            ImageView ivPreviousArticle = (ImageView)findViewById(R.id.iv_previous_article);
            ImageView ivNextArticle = (ImageView)findViewById(R.id.iv_next_article);
            ImageView iv_fav = (ImageView)findViewById(R.id.iv_fav);
            final ImageView iv_bookmark = (ImageView)findViewById(R.id.iv_bookmark);
            ImageView ivShare = (ImageView)findViewById(R.id.iv_share);

            iv_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current flag picks the request: an article not yet upvoted gets an
                    // upvote, an upvoted one gets removeUpVote. Both paths end in getArticle.
                    if(!articleData.isUpVote())
                    upvote(tv_like_count,iv_fav,iv_bookmark,articleData.get_id(),position);
                    else
                    removeUpVote(tv_like_count,iv_fav,iv_bookmark,articleData.get_id(),position);
                }
            });

            iv_bookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picks bookmark or unbookmark from the flag of the article now shown.
                    if(!articleData.isBookmark())
                    bookmarkArticle(tv_like_count,iv_fav,iv_bookmark,articleData.get_id());
                    else
                      unBookmarkArticle(tv_like_count,iv_fav,iv_bookmark,articleData.get_id());
                }
            });

            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share(articleData.getSourceurl());
                }
            });
            tvSrcLab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before SourceActivity starts. The source URL is
                    // passed in the sourceUrl extra.
                    dismiss();
                    Intent intent = new Intent(mContext, SourceActivity.class);
                    intent.putExtra("sourceUrl",articleData.getSourceurl());
                    mContext.startActivity(intent);
                }
            });
            ivNextArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Moves forward only while another article follows. With size 5 and position 4
                    // nothing happens. The views are refilled in place, without reopening the
                    // dialog.
                    if(position<size-1) {
                        position = position+1;
                        articleData = mDataset.get(position);
                        setDialogViewData(tv_like_count,tv_title_detail,tv_article_desc,tv_src_name,iv_bookmark,iv_fav);
                    }
                }
            });

            ivPreviousArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stops at the first article, index 0.
                    if(position>0) {
                        position = position-1;
                        articleData = mDataset.get(position);
                        setDialogViewData(tv_like_count,tv_title_detail,tv_article_desc,tv_src_name,iv_bookmark,iv_fav);
                    }
                }
            });

          // First fill of the views, done after all listeners are set.
          setDialogViewData(tv_like_count,tv_title_detail,tv_article_desc,tv_src_name,iv_bookmark,iv_fav);

        }

        /**
         * Shared by the first fill and by next and previous. Count, icons, title, description and
         * source name all come from the current articleData.
         */
        private void setDialogViewData(TextView tv_like_count,TextView tv_title_detail,TextView tv_article_desc,TextView tv_src_name,ImageView iv_bookmark, ImageView iv_fav) {
            setVoteAndBookMark(tv_like_count, iv_fav, iv_bookmark,articleData);
            tv_title_detail.setText(articleData.getTitle());
            tv_article_desc.setText(articleData.getDescription()+"\n");
            tv_src_name.setText(articleData.getSourcename());
        }


        /**
         * Shows the upvote count as text and picks the filled or empty favourite and bookmark
         * icons from the article's two flags.
         */
        private void setVoteAndBookMark(TextView tv_like_count,ImageView iv_fav,ImageView iv_bookmark,ArticleData articleData)
        {
            tv_like_count.setText(String.valueOf(articleData.getUpVoteCount()));
            iv_fav.setImageResource(articleData.isUpVote()?R.mipmap.favorite:R.mipmap.unfavorite);
            iv_bookmark.setImageResource(articleData.isBookmark()?R.mipmap.bookmarked:R.mipmap.unbookmark);
        }

        private void share(String sourceurl) {
            // The shared text is the source URL followed by a fixed sign-off, offered through a
            // system chooser titled "Share using".
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, sourceurl+"\n - Via Unleash :)");
            mContext.startActivity(Intent.createChooser(sharingIntent, "Share using"));
        }


        /**
         * Sends an upvote for the stored user id and this article. On success it marks the list
         * entry at position as upvoted and redraws the list, then reloads the article. The count
         * is not changed locally; the new count arrives with the reload.
         */
        private void upvote(final TextView tv_like_count,final ImageView iv_fav,final ImageView iv_bookmark,String articleId,final int position) {
            UpVote upVote = new UpVote();
            upVote.setUserId(new PrefUtil(mContext).getStringPref(Constants.USER_ID,""));
            upVote.setArticleId(articleId);
            // The cast assumes the adapter's context is a FragmentActivity; any other context
            // throws ClassCastException here.
            eProgressDialog.show(((FragmentActivity)context).getSupportFragmentManager(),Constants.E_PROGRESS_DIALOG);

            // The request runs on the io scheduler, and the callbacks come back on the main
            // thread, where views and the list may be changed.
            new RequestMaker().upVoteArticle(upVote).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Message>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    eProgressDialog.dismiss();
                    // On failure no flag changes and only the error text is shown.
                    Toast.makeText(mContext, RetrofitUtils.getErrorMessage(e),Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(Message message) {
                    eProgressDialog.dismiss();
                    mDataset.get(position).setUpVote(true);
                    // getArticle then puts the server's copy into the list, after removeUpVote too.
                    notifyDataSetChanged();
                    getArticle(tv_like_count,iv_fav,iv_bookmark,articleId);


                }
            });
        }

        /**
         * Same steps as upvote, but clears the flag on the list entry. The list is redrawn later,
         * inside getArticle.
         */
        private void removeUpVote(final TextView tv_like_count,final ImageView iv_fav,final ImageView iv_bookmark,String articleId,final int position) {
            UpVote upVote = new UpVote();
            upVote.setUserId(new PrefUtil(mContext).getStringPref(Constants.USER_ID,""));
            upVote.setArticleId(articleId);
            eProgressDialog.show(((FragmentActivity)context).getSupportFragmentManager(),Constants.E_PROGRESS_DIALOG);

            new RequestMaker().removeUpVoteArticle(upVote).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Message>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    eProgressDialog.dismiss();
                    Toast.makeText(mContext, RetrofitUtils.getErrorMessage(e),Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(Message message) {
                    eProgressDialog.dismiss();
                    mDataset.get(position).setUpVote(false);
                    getArticle(tv_like_count,iv_fav,iv_bookmark,articleId);
                }
            });
        }
        /**
         * Fetches one article by id for the stored user. It is the last step of every vote and
         * bookmark change made in the dialog, and it is where the new count and flags reach both
         * the dialog and the list.
         */
        private void getArticle( final TextView tv_like_count, final ImageView iv_fav, final ImageView iv_bookmark, final String articleId) {
            ArticleRequest articleRequest = new ArticleRequest();
            articleRequest.setUserId(new PrefUtil(mContext).getStringPref(Constants.USER_ID,""));

            eProgressDialog.show(((FragmentActivity)context).getSupportFragmentManager(),Constants.E_PROGRESS_DIALOG);
            new RequestMaker().getArticles(articleRequest, articleId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Articles>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    eProgressDialog.dismiss();
                    Toast.makeText(mContext, RetrofitUtils.getErrorMessage(e),Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(Articles articles) {
                    eProgressDialog.dismiss();
                    // Assumes the response holds at least one article; an empty list throws
                    // IndexOutOfBoundsException. The fetched copy replaces articleData and the
                    // list's copy of the same article, whose row is redrawn.
                    articleData = articles.getData().get(0);
                    for (int i = 0; i < mDataset.size(); i++)
                        if (mDataset.get(i).get_id().equals(articleId)) mDataset.set(i, articleData);
                    notifyDataSetChanged();
                    // Only the count and the two icons are redrawn here; the title, description
                    // and source name keep the text they already show.
                    setVoteAndBookMark(tv_like_count,iv_fav,iv_bookmark,articles.getData().get(0));

                }
            });

        }
        /**
         * Dialog version of bookmarking. It sends the request but, unlike the row version, does
         * not set the local flag or show a message; the new state comes only from the getArticle
         * reload.
         */
        private void bookmarkArticle(final TextView tv_like_count, final ImageView iv_fav, final ImageView iv_bookmark, String articleId) {
            UpVote upVote = new UpVote();
            upVote.setUserId(new PrefUtil(mContext).getStringPref(Constants.USER_ID,""));
            upVote.setArticleId(articleId);
            eProgressDialog.show(((FragmentActivity)context).getSupportFragmentManager(),Constants.E_PROGRESS_DIALOG);

            new RequestMaker().bookmarkArticle(upVote).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Message>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    eProgressDialog.dismiss();
                    Toast.makeText(mContext, RetrofitUtils.getErrorMessage(e),Toast.LENGTH_SHORT).show();
                }

                // getArticle puts the server's copy, with the new bookmark flag, into mDataset.
                @Override
                public void onNext(Message message) {
                    eProgressDialog.dismiss();
                    getArticle(tv_like_count,iv_fav,iv_bookmark,articleId);

                }
            });
        }

        /**
         * Unbookmark counterpart of bookmarkArticle above, with the same flow and the same reload.
         */
        private void unBookmarkArticle(final TextView tv_like_count, final ImageView iv_fav, final ImageView iv_bookmark, String articleId) {
            UpVote upVote = new UpVote();
            upVote.setUserId(new PrefUtil(mContext).getStringPref(Constants.USER_ID,""));
            upVote.setArticleId(articleId);
            eProgressDialog.show(((FragmentActivity)context).getSupportFragmentManager(),Constants.E_PROGRESS_DIALOG);

            new RequestMaker().unBookmarkArticle(upVote).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Message>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    eProgressDialog.dismiss();
                    Toast.makeText(mContext, RetrofitUtils.getErrorMessage(e),Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(Message message) {
                    eProgressDialog.dismiss();
                    getArticle(tv_like_count,iv_fav,iv_bookmark,articleId);
                }
            });
        }
    }

    /**
     * The list is kept by reference, so changes the owner makes to it show here after a notify,
     * while size stays as read now. The progress dialog is created once and reused for every
     * request.
     */
    public FeedsAdapter(ArrayList<ArticleData> dataset, ArrayList<ImageVideoData> imageVideoDatas, Context context) {
        this.mDataset = dataset;
        this.imageVideoDatas = imageVideoDatas;
        size = mDataset.size();
        eProgressDialog = new EProgressDialog();
        this.context  = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only row 0 reaches the header layout; every other row gets the article layout.
        if (viewType == TYPE_HEADER) {
            return new VHHeader(LayoutInflater.from(parent.getContext()).inflate(R.layout.indiv_clinic_header, parent, false));
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.indiv_articles, parent, false);
        return new VHItem(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
        // Row 0 is the image and video strip; the articles follow it.
        if (position == 0) {
            configureSlider(holder);
        } else {
            // Subtracting one skips the header: with 3 articles, rows 1 to 3 show mDataset indices
            // 0 to 2.
            configureArticle(holder, position - 1);
        }
    }

    /**
     * position is already an index into mDataset. The click listeners capture this index and read
     * mDataset when clicked, so they see flags changed by earlier requests.
     */
    private void configureArticle(RecyclerView.ViewHolder holder, final int position) {
        final VHItem item = (VHItem) holder;
        item.tv_article_title.setText(mDataset.get(position).getTitle());
        // fit() scales the image to the ImageView's bounds. The loading picture shows while the
        // image is fetched and stays if the fetch fails.
        Picasso.with(context)
                .load(mDataset.get(position).getImageurl())
                .fit()
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading)
                .into(item.iv_article);
        setBookMark(item.iv_bookmark_lisiting,mDataset.get(position).isBookmark());
        // The tag is shown with a leading #, so the tag news appears as #news.
        item.tv_category.setText("#"+mDataset.get(position).getTag());
        item.tv_source_name.setText(mDataset.get(position).getSourcename());
        item.iv_bookmark_lisiting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's current flag picks the request, so repeated taps alternate once each
                // request succeeds.
                if(!mDataset.get(position).isBookmark())
                    bookmarkArticle(item.iv_bookmark_lisiting,mDataset.get(position).get_id(), position);
                else
                  unBookmarkArticle(item.iv_bookmark_lisiting,mDataset.get(position).get_id(), position);
            }
        });

        item.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // A new dialog is built on each tap. It starts at this article and its index, so
               // next and previous move from here.
               articleDialog = new ArticleDialog(context, mDataset.get(position),position);
                articleDialog.show();
            }
        });


    }

    private void setBookMark(ImageView iv_bookmark_lisiting, boolean bookmark) {
        iv_bookmark_lisiting.setImageResource(bookmark?R.mipmap.bookmarked:R.mipmap.unbookmark);
    }



    /**
     * The cast holds because only position 0 gets the header type, and only position 0 is passed
     * here.
     */
    private void configureSlider(RecyclerView.ViewHolder holder) {
        setPager((VHHeader) holder, imageVideoDatas);

    }



    /**
     * Multiplies dp by the display density and truncates: 5 dp at density 2.625 is 13.125, which
     * gives 13 pixels.
     */
    public static int convertDip2Pixels(Context context, int dip) {
        final float SCALE = context.getResources().getDisplayMetrics().density;
        int pixel = (int) (dip * SCALE);
        return pixel;
    }

    public int getPagerPosition() {
        return pagerPosition;
    }

    /**
     * Builds a new HomeImageVideoAdapter each time the header is bound, leaves 5 dp between pages
     * and ties the page indicator to this pager.
     */
    private void setPager(VHHeader holder, ArrayList<ImageVideoData> imageVideoDatas) {
        homeImageVideoAdapter = new HomeImageVideoAdapter(context, imageVideoDatas);
        holder.pager.setAdapter(homeImageVideoAdapter);
        holder.pager.setOffscreenPageLimit(0);
        holder.pager.setPageMargin(convertDip2Pixels(context, 5));
        holder.circlePageIndicator.setViewPager(holder.pager);

    }

    @Override
    public int getItemCount() {
        // One row more than the article count for the header. An empty mDataset still gives 1 row,
        // the strip.
        return mDataset.size() + 1;
    }

    /**
     * Each position gets its own view type, so rows are never recycled across positions.
     * Type 0 is TYPE_HEADER, the strip's row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Views of one article row, looked up once when the row is created.
     */
    class VHItem extends RecyclerView.ViewHolder {
        public TextView tv_article_title;
        public TextView tv_source_name;
        public ImageView iv_article;
        public ImageView iv_bookmark_lisiting;
        public RelativeLayout rl_container;
        public TextView tv_category;


        public VHItem(View view) {
            super(view);
            tv_article_title = (TextView) view.findViewById(R.id.tv_article_title);
            tv_source_name = (TextView) view.findViewById(R.id.tv_source_name);
            iv_article = (ImageView) view.findViewById(R.id.iv_article);
            iv_bookmark_lisiting = (ImageView) view.findViewById(R.id.iv_bookmark_lisiting);
            rl_container = (RelativeLayout)view.findViewById(R.id.rl_container);
            tv_category = (TextView)view.findViewById(R.id.tv_category);


        }
    }

    /**
     * The pager and page indicator of the header row.
     */
    public class VHHeader extends RecyclerView.ViewHolder {
        public ViewPager pager;
        CirclePageIndicator circlePageIndicator;

        public VHHeader( View itemView) {
            super(itemView);
            this.pager = (ViewPager) itemView.findViewById(R.id.vp_pet_clinic);
            circlePageIndicator = (CirclePageIndicator) itemView.findViewById(R.id.cpi_pet_clinic);
        }

    }

    /**
     * Row version of bookmarking. On success it sets the flag on mDataset at position, redraws so
     * the row's icon changes and shows the server's message. On error the flag is left as it was
     * and only the error text appears.
     */
    private void bookmarkArticle(final ImageView imageView, String articleId, final int position) {
        UpVote upVote = new UpVote();
        upVote.setUserId(new PrefUtil(context).getStringPref(Constants.USER_ID,""));
        upVote.setArticleId(articleId);
        eProgressDialog.show(((FragmentActivity)context).getSupportFragmentManager(),Constants.E_PROGRESS_DIALOG);

        new RequestMaker().bookmarkArticle(upVote).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Message>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                eProgressDialog.dismiss();
                Toast.makeText(context, RetrofitUtils.getErrorMessage(e),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Message message) {
                eProgressDialog.dismiss();
                mDataset.get(position).setBookmark(true);
                notifyDataSetChanged();
                Toast.makeText(context, message.getMessage(),Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * Clears the bookmark flag at position on success, redraws and shows the server's message.
     * Errors leave the flag unchanged.
     */
    public void  unBookmarkArticle(final ImageView imageView, String articleId, final int position) {
        UpVote upVote = new UpVote();
        upVote.setUserId(new PrefUtil(context).getStringPref(Constants.USER_ID,""));
        upVote.setArticleId(articleId);
        eProgressDialog.show(((FragmentActivity)context).getSupportFragmentManager(),Constants.E_PROGRESS_DIALOG);

        new RequestMaker().unBookmarkArticle(upVote).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Message>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                eProgressDialog.dismiss();
                Toast.makeText(context, RetrofitUtils.getErrorMessage(e),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Message message) {
                eProgressDialog.dismiss();
                mDataset.get(position).setBookmark(false);
                notifyDataSetChanged();
                Toast.makeText(context, message.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

}
