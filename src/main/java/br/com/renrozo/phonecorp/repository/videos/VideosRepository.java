/*
 * Supplies pages of videos as RxJava Singles, either from the local database or from the REST API.
 * When the device is online, getVideos requests the page with start and limit, adding editorias_id
 * when a section is given. On success it hands the list to saveAll before emitting it again, so
 * each fetched page also lands in the cache. When offline, the same page is read through
 * getCachedVideos instead.
 */
package br.com.renrozo.phonecorp.repository.videos;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.common.exception.PhonecorpException;
import br.com.renrozo.phonecorp.models.Video;
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams;
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI;
import br.com.renrozo.phonecorp.services.rest.PhonecorpRestCallback;
import br.com.renrozo.phonecorp.services.rest.response.VideosResponse;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Call;

import timber.log.Timber;

public class VideosRepository {
    /**
     * Holds the most recent API call; each getVideos subscription that reaches the network
     * replaces it.
     */
    private Call<VideosResponse> responseCall;

    /**
     * Reads one page from the local database. sectionId 0 means no category filter; any other
     * value filters by it.
     */
    public Single<ArrayList<Video>> getCachedVideos(int start, int limit, int sectionId) {
        // The DAO results are cast to ArrayList. A failed cast or query is caught below and sent
        // as an error.
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(sectionId == 0 ?
                        (ArrayList<Video>) PhonecorpApplication.getDatabase().videosDAO().getAllPaginated(start, limit) :
                        (ArrayList<Video>) PhonecorpApplication.getDatabase().videosDAO().getAllPaginated(start, limit, sectionId));

            } catch (Exception e) {
                if (!emitter.isDisposed()) emitter.onError(e);
            }
        });
    }

    /**
     * With no network the page comes from the local database, filtered by sectionId as there.
     */
    public Single<ArrayList<Video>> getVideos(int start, int limit, int sectionId) {
        if (!PhonecorpApplication.isNetworkAvailable(PhonecorpApplication.getInstance())) {
            return getCachedVideos(start, limit, sectionId);
        }

        return Single.<ArrayList<Video>>create(emitter -> {
            APIParams params = new APIParams();
            params.put("start", start);
            params.put("limit", limit);

            // Zero again means all sections, so the filter parameter is left out of the request.
            if (sectionId != 0) {
                params.put("editorias_id", sectionId);
            }

            responseCall = PhonecorpAPI.init().getVideos(params);
            responseCall.enqueue(new PhonecorpRestCallback<VideosResponse>(emitter) {
                @Override
                public void success(VideosResponse response) {
                    emitter.onSuccess(response.data);
                }

                @Override
                public void failure(PhonecorpException exception) {
                    if (!emitter.isDisposed()) emitter.onError(exception);
                }
            });

        }).flatMap(videos -> saveAll(videos, start).andThen(Single.just(videos)));
    }

    /**
     * start is the offset getVideos was called with. The work runs on the IO scheduler so the
     * database writes stay off the calling thread.
     */
    private Completable saveAll(ArrayList<Video> videos, int start) {
        return Completable.<Void>create(emitter -> {
            // The first page (start 0) empties the table so the cache is rebuilt, and later pages
            // append to it. Example: start 0, limit 20 deletes every row and then inserts 20;
            // start 20 then adds the next 20.
            if (start == 0) {
                int rowsDeleted = PhonecorpApplication.getDatabase().videosDAO().deleteAll();
                Timber.d("%d rows deleted.", rowsDeleted);
            }

            PhonecorpApplication.getDatabase().videosDAO().insertAll(videos);
            emitter.onComplete();

        }).subscribeOn(Schedulers.io());
    }
}
