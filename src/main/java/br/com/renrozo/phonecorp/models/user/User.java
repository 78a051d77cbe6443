/*
 * A user as Gson reads it from the API, with the profile keys mapped to readable field names, and
 * as screens pass it in a Parcel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. admin is stored as 1 or 0.
 */
package br.com.renrozo.phonecorp.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A user of the company (login, perfil, usuarios, likes). token is only sent for the signed-in
 * user. Keys are the ones the app also sends in NetWorkUser.
 */
public class User implements Parcelable {

    public int id;

    public String token;

    @SerializedName("nome")
    public String name;

    public String email;

    public String login;

    @SerializedName("telefone_perfil")
    public String phone;

    @SerializedName("celular_perfil")
    public String mobile;

    @SerializedName("ramal_perfil")
    public String extension;

    @SerializedName("descricao_perfil")
    public String description;

    @SerializedName("foto")
    public String photo;

    public boolean admin;

    public String language;

    public User() {
    }

    protected User(Parcel in) {
        id = in.readInt();
        // The token is written and read like any other field, so when it is set it travels inside
        // the parcel.
        token = in.readString();
        name = in.readString();
        email = in.readString();
        login = in.readString();
        phone = in.readString();
        mobile = in.readString();
        extension = in.readString();
        description = in.readString();
        photo = in.readString();
        // Only 1 reads as true; any other int gives false.
        admin = in.readInt() == 1;
        language = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(token);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(login);
        dest.writeString(phone);
        dest.writeString(mobile);
        dest.writeString(extension);
        dest.writeString(description);
        dest.writeString(photo);
        // Written as 1 or 0 to match the == 1 test in the Parcel constructor.
        dest.writeInt(admin ? 1 : 0);
        dest.writeString(language);
    }
}
