package br.com.renrozo.phonecorp.old.util;

import android.content.Context;

import br.com.renrozo.phonecorp.old.app.services.rest.APIParams;
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI;
import br.com.renrozo.phonecorp.services.rest.response.PhonecorpResponse;

import java.util.Collections;

import retrofit2.Response;
import timber.log.Timber;

/**
 * Likes made while offline: kept beside the reports in the app_report table of Phonecorp.db and
 * sent to POST likes by resendCachedLikes (the NetworkChangeBroadcastReceiver, once the network
 * is back); each one the server takes leaves the table.
 */
public class LikeUtils {

    private static LikeUtils sInstance;

    private final ReportUtils store;

    private LikeUtils(Context context) {
        store = ReportUtils.getsInstance(context);
    }

    public static synchronized LikeUtils getsInstance(Context context) {
        if (sInstance == null)
            sInstance = new LikeUtils(context);
        return sInstance;
    }

    /** Keeps the like of the item (id) of the module until resendCachedLikes sends it. */
    public void cacheLike(int id, String moduleId) {
        store.executor.execute(() -> store.keep(ReportUtils.TYPE_LIKE, moduleId, id, 1));
    }

    public void resendCachedLikes() {
        store.executor.execute(() -> {
            for (ReportUtils.Row like : store.kept(ReportUtils.TYPE_LIKE)) {
                APIParams params = new APIParams();
                params.put("id", like.id);
                params.put("modulo", like.module);
                try {
                    Response<PhonecorpResponse> response = PhonecorpAPI.init().like(params).execute();
                    if (!response.isSuccessful() || response.body() == null || !"success".equals(response.body().status)) {
                        Timber.w("likes answered %d; the like stays kept", response.code());
                        return;
                    }
                    store.forget(Collections.singletonList(like));
                } catch (Exception e) {
                    Timber.w(e, "likes not reached; the likes stay kept");
                    return;
                }
            }
        });
    }
}
