/*
 * Holds one media entry with its type string, URL, thumbnail, title, source details and time
 * stamps, all kept as text. Gson fills it from JSON, and it can move between components as a
 * Parcel of nine strings. writeToParcel and the Parcel constructor share the same fixed order for
 * those strings.
 */
package com.jalranor.unleash.Retrofit.Model.ImageAndVideos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageVideoData implements Parcelable {

    /**
     * The field and its getter keep the server's "_id" spelling, so get_id returns this value.
     */
    @SerializedName(value = "_id")
    String _id;
    @SerializedName(value = "type")
    String type;
    @SerializedName(value = "url")
    String url;
    /**
     * Time stamps stay as the raw strings the server sent, and no date parsing happens in this
     * class.
     */
    @SerializedName(value = "updatedTime")
    String updatedTime;
    @SerializedName(value = "expirationTime")
    String expirationTime;
    @SerializedName(value = "sourceName")
    String sourceName;
    @SerializedName(value = "sourceUrl")
    String sourceUrl;
    @SerializedName(value = "title")
    String title;
    @SerializedName(value = "thumbnail")
    String thumbnail;

    /**
     * Reads the nine strings in the order writeToParcel wrote them. Because every field is a
     * String, swapping two reads would raise no error and would quietly put, for example, the
     * title into the thumbnail.
     */
    protected ImageVideoData(Parcel in) {
        _id = in.readString();
        type = in.readString();
        url = in.readString();
        updatedTime = in.readString();
        expirationTime = in.readString();
        sourceName = in.readString();
        sourceUrl = in.readString();
        title = in.readString();
        thumbnail = in.readString();
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String get_id() {
        return _id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getTitle() {
        return title;
    }

    public static final Creator<ImageVideoData> CREATOR = new Creator<ImageVideoData>() {
        @Override
        public ImageVideoData createFromParcel(Parcel in) {
            return new ImageVideoData(in);
        }

        @Override
        public ImageVideoData[] newArray(int size) {
            return new ImageVideoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(updatedTime);
        dest.writeString(expirationTime);
        dest.writeString(sourceName);
        dest.writeString(sourceUrl);
        dest.writeString(title);
        dest.writeString(thumbnail);
    }
}
