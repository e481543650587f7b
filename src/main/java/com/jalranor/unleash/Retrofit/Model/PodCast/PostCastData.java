/*
 * Holds one podcast episode as parsed by Gson and carries it between Android components as a
 * Parcelable. Gson fills the fields from the keys in their annotations. writeToParcel flattens
 * them, and the Parcel constructor, reached through CREATOR, rebuilds them in the same order. Only
 * isPlaying has a setter, so the playing flag is the only value callers can change after parsing.
 */
package com.jalranor.unleash.Retrofit.Model.PodCast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PostCastData implements Parcelable {

        @SerializedName(value = "_id") String _id;
        @SerializedName(value = "title") String title;
        @SerializedName(value = "number") int number;
        @SerializedName(value = "imageUrl") String imageUrl;
        @SerializedName(value = "sourceName") String sourceName;
        @SerializedName(value = "sourceUrl") String sourceUrl;
        @SerializedName(value = "audioUrl") String audioUrl;
        @SerializedName(value = "updatedAt") String updatedAt;
        /**
         * The upvote count is kept as a String, so it is written and read with writeString rather
         * than writeInt.
         */
        @SerializedName(value = "upvoteCount") String upvoteCount;
        @SerializedName(value = "isPlaying") boolean isPlaying;
        /**
         * Both flags are false unless the response carries the key; the initializer and the Java
         * default agree.
         */
        @SerializedName(value = "isUpvoted") boolean upVote = false;
        @SerializedName(value = "isBookmarked")boolean bookmark = false;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String get_id() {

                        return _id;
                        }

                        public String getTitle() {
                        return title;
                        }

                        public int getNumber() {
                        return number;
                        }

                       public String getImageUrl() {
                        return imageUrl;
                        }


                        public String getSourceName() {
                            return sourceName;
                        }

                        public String getSourceUrl() {
                            return sourceUrl;
                        }


                        public String getUpdatedAt() {
                        return updatedAt;
                        }

                        public String getUpvoteCount() {
                        return upvoteCount;
                        }


    public boolean isUpVote() {
        return upVote;
    }


    public boolean isBookmark() {
        return bookmark;
    }


    public String getAudioUrl() {

        return audioUrl;
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. Adding, removing or
     * reordering a field in one method without the other shifts every later read. Each boolean
     * comes back from a byte, and any non-zero byte means true.
     */
    protected PostCastData(Parcel in) {
        _id = in.readString();
        title = in.readString();
        number = in.readInt();
        imageUrl = in.readString();
        sourceName = in.readString();
        sourceUrl = in.readString();
        audioUrl = in.readString();
        updatedAt = in.readString();
        upvoteCount = in.readString();
        isPlaying = in.readByte() != 0;
        upVote = in.readByte() != 0;
        bookmark = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(title);
        dest.writeInt(number);
        dest.writeString(imageUrl);
        dest.writeString(sourceName);
        dest.writeString(sourceUrl);
        dest.writeString(audioUrl);
        dest.writeString(updatedAt);
        dest.writeString(upvoteCount);
        // Each boolean takes one byte, 1 for true and 0 for false, matching the readByte checks in
        // the Parcel constructor.
        dest.writeByte((byte) (isPlaying ? 1 : 0));
        dest.writeByte((byte) (upVote ? 1 : 0));
        dest.writeByte((byte) (bookmark ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances through this static field: createFromParcel delegates to the
     * Parcel constructor, and newArray allocates an empty typed array of the requested size.
     */
    public static final Creator<PostCastData> CREATOR = new Creator<PostCastData>() {
        @Override
        public PostCastData createFromParcel(Parcel in) {
            return new PostCastData(in);
        }

        @Override
        public PostCastData[] newArray(int size) {
            return new PostCastData[size];
        }
    };
}
