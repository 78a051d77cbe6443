package br.com.renrozo.phonecorp;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.room.Room;

import br.com.renrozo.phonecorp.models.user.User;
import br.com.renrozo.phonecorp.old.app.services.PhonecorpDatabase;
import br.com.renrozo.phonecorp.old.util.UserSession;

import timber.log.Timber;

/**
 * The application: holds the running instance, the logged user, the Room database and one
 * ViewModelStore shared by every instance (the feed and videos modules share view models there).
 */
public class PhonecorpApplication extends Application implements ViewModelStoreOwner {

    private static final String DATABASE_NAME = "phonecorp-room.db";

    public static PhonecorpApplication sInstance;

    /**
     * The logged user with its token, or null when nobody is logged in.
     */
    public static User mUser;

    private static volatile PhonecorpDatabase database;

    private static final ViewModelStore viewModelStore = new ViewModelStore();

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Timber.plant(new Timber.DebugTree());
        mUser = UserSession.getInstance(this).restoreUser();
    }

    public static PhonecorpApplication getInstance() {
        return sInstance;
    }

    public boolean isLogged() {
        return mUser != null;
    }

    /**
     * Keeps the user (null to log out) in memory and in the persisted session.
     */
    public void saveUserSession(User user) {
        mUser = user;
        UserSession.getInstance(this).storeUser(user);
    }

    public static PhonecorpDatabase getDatabase() {
        if (database == null) {
            synchronized (PhonecorpApplication.class) {
                if (database == null) {
                    database = Room.databaseBuilder(sInstance, PhonecorpDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return database;
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(sInstance);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean isAndroidVersionBelowNougat() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    public static boolean isAndroidLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }
}
