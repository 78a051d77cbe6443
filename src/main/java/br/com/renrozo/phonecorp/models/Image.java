/*
 * Picture data embedded in other models and passed between screens as a Parcelable, written as url
 * followed by description. Gson fills description from the descricao key.
 */
package br.com.renrozo.phonecorp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Picture of a news item, video or feed card ("imagem"): its URL and caption.
 */
public class Image implements Parcelable {

    public String url;

    @SerializedName("descricao")
    public String description;

    public Image() {
    }

    /**
     * Reads in the order writeToParcel writes; either string may be null.
     */
    protected Image(Parcel in) {
        url = in.readString();
        description = in.readString();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(description);
    }
}
