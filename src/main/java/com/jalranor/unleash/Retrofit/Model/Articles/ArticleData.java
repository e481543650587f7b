/*
 * One article from the feed, filled by Gson from JSON and also passed between Android components
 * as a Parcelable. writeToParcel writes its fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The upVote and bookmark flags are
 * the only fields with setters, so they can be changed after parsing.
 */
package com.jalranor.unleash.Retrofit.Model.Articles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ArticleData implements Parcelable {
    @SerializedName(value = "_id") String _id;
    @SerializedName(value = "title") String title;
    @SerializedName(value = "description") String description;
    @SerializedName(value = "tag") String tag;
    @SerializedName(value = "imageurl") String imageurl;
    @SerializedName(value = "sourcename") String sourcename;
    @SerializedName(value = "sourceurl") String sourceurl;
    @SerializedName(value = "updatedtime") long updatedtime;
    @SerializedName(value = "upvoteCount") int upvoteCount;
    /**
     * The JSON keys "isUpvoted" and "isBookmarked" map to upVote and bookmark; an absent key
     * leaves the flag false.
     */
    @SerializedName(value = "isUpvoted") boolean upVote;
    @SerializedName(value = "isBookmarked") boolean bookmark;
    @SerializedName(value = "articleDate") String articleDate;

    /**
     * Android calls CREATOR to rebuild instances from a Parcel, so this field must stay public,
     * static and named CREATOR.
     */
    public static final Creator<ArticleData> CREATOR = new Creator<ArticleData>() {
        @Override
        public ArticleData createFromParcel(Parcel in) {
            return new ArticleData(in);
        }

        @Override
        public ArticleData[] newArray(int size) {
            return new ArticleData[size];
        }
    };

    public String getTag() {
        return tag;
    }

    public boolean isUpVote() {
        return upVote;
    }

    public void setUpVote(boolean upVote) {
        this.upVote = upVote;
    }

    public boolean isBookmark() {
        return bookmark;
    }

    public void setBookmark(boolean bookmark) {
        this.bookmark = bookmark;
    }

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getSourcename() {
        return sourcename;
    }

    public String getSourceurl() {
        return sourceurl;
    }

    public long getUpdatedtime() {
        return updatedtime;
    }

    public int getUpVoteCount() {
        return upvoteCount;
    }

    /**
     * Reads must follow writeToParcel exactly: swapping two readString calls would put, say, the
     * title into description, and a read of the wrong type corrupts every field after it.
     */
    protected ArticleData(Parcel in) {
        _id = in.readString();
        title = in.readString();
        description = in.readString();
        tag = in.readString();
        imageurl = in.readString();
        sourcename = in.readString();
        sourceurl = in.readString();
        updatedtime = in.readLong();
        upvoteCount = in.readInt();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        upVote = in.readByte() != 0;
        bookmark = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(_id);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(tag);
        parcel.writeString(imageurl);
        parcel.writeString(sourcename);
        parcel.writeString(sourceurl);
        parcel.writeLong(updatedtime);
        parcel.writeInt(upvoteCount);
        parcel.writeByte((byte) (upVote ? 1 : 0));
        parcel.writeByte((byte) (bookmark ? 1 : 0));
    }
}
