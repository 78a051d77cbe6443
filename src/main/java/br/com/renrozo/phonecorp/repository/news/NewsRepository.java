/*
 * Fetches news from the remote API and mirrors it into the local newsDAO table. getNews requests a
 * page and, on success, chains into saveAll: the first page (start 0) clears the table before
 * inserting, and later pages append, so the table holds the pages fetched since the last refresh.
 * getCachedNews reads pages back from that table with the same section rule. getNewsDetails asks
 * the same endpoint for one id through an enqueued call kept in responseCall. save inserts a
 * single item.
 */
package br.com.renrozo.phonecorp.repository.news;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.common.exception.PhonecorpException;
import br.com.renrozo.phonecorp.models.News;
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams;
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI;
import br.com.renrozo.phonecorp.services.rest.PhonecorpRestCallback;
import br.com.renrozo.phonecorp.services.rest.PhonecorpSynchronousCall;
import br.com.renrozo.phonecorp.services.rest.response.NewsResponse;
import br.com.renrozo.phonecorp.util.firebase.CrashlyticsUtil;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Call;

import timber.log.Timber;

public class NewsRepository {

  private Call<NewsResponse> responseCall;

  public NewsRepository() {}

  /**
   * A sectionId of 0 means no section filter, so editorias_id is left out. Example: getNews(0, 20,
   * 5) sends start=0, limit=20, editorias_id=5, then empties the table and stores whatever list
   * comes back.
   */
  public Single<ArrayList<News>> getNews(final int start, final int limit, final int sectionId) {
    return Single
      .create((SingleOnSubscribe<ArrayList<News>>) emitter -> {
        final APIParams params = new APIParams();
        params.put("start", start);
        params.put("limit", limit);
        if (sectionId != 0) {
          params.put("editorias_id", sectionId);
        }

        new PhonecorpSynchronousCall<NewsResponse>().call(
            PhonecorpAPI.init().getNoticias(params),
            new PhonecorpRestCallback<NewsResponse>(emitter) {
              @Override
              public void success(NewsResponse newsResponse) {
                emitter.onSuccess(newsResponse.data);
              }

              @Override
              public void failure(PhonecorpException error) {
                if (!emitter.isDisposed()) {
                  emitter.onError(error);
                }
              }
            }
        );
      })
      .flatMap(news -> saveAll(news, start).andThen(Single.just(news)));
  }

  public Single<ArrayList<News>> getCachedNews(final int start, final int limit, final int sectionId) {
    return Single.create(emitter -> {
      try {
        final ArrayList<News> cachedNews;
        // sectionId 0 picks the unfiltered query, matching how getNews omits the section
        // parameter.
        if (sectionId == 0) {
          cachedNews = (ArrayList<News>) PhonecorpApplication.getDatabase().newsDAO().getAllPaginated(start, limit);
        } else {
          cachedNews = (ArrayList<News>) PhonecorpApplication.getDatabase().newsDAO().getAllPaginated(start, limit, sectionId);
        }

        emitter.onSuccess(cachedNews);
      } catch (final Exception exception) {
        if (!emitter.isDisposed()) {
          emitter.onError(exception);
        }
      }
    });
  }

  private Completable saveAll(final ArrayList<News> newsList, final int start) {
    return Completable.create(emitter -> {
      // Only the first page clears the table. Example: start=0 deletes every row and then inserts,
      // while start=20 only inserts.
      if (start == 0) {
        final int rowsDeleted = PhonecorpApplication.getDatabase().newsDAO().deleteAll();
        Timber.d("%d rows deleted.", rowsDeleted);
      }

      PhonecorpApplication.getDatabase().newsDAO().insertAll(newsList);
      emitter.onComplete();
    }).subscribeOn(Schedulers.io());
  }

  public Single<News> getNewsDetails(final int newsId){
    return Single.create(emitter -> {
      final APIParams params = new APIParams();
      params.put("id", newsId);

      // Uses the same endpoint as the list, narrowed by id only.
      responseCall = PhonecorpAPI.init().getNoticias(params);
      responseCall.enqueue(new PhonecorpRestCallback<NewsResponse>(emitter) {
        @Override
        public void success(NewsResponse newsResponse) {
          if (!emitter.isDisposed()) {
            // An empty result is reported as an error, after the message, status and size are
            // attached to Crashlytics. The message may be null, so it is logged only when present.
            if (newsResponse.data.size() == 0) {
              CrashlyticsUtil.init(PhonecorpApplication.getInstance());
              String additionalMessage = newsResponse.message + " status: " + newsResponse.status + " data: " + newsResponse.data.size();
              CrashlyticsUtil.setAdditionalDetails(additionalMessage);
              PhonecorpException exception = new PhonecorpException(0, newsResponse.message);
              if (exception.getMessage() != null) {
                CrashlyticsUtil.addLog(exception.getMessage());
              }
              emitter.onError(exception);
            } else {
              // Only the first element is used when the server returns more than one.
              emitter.onSuccess(newsResponse.data.get(0));
            }
          }
        }

        @Override
        public void failure(PhonecorpException error) {
          if (!emitter.isDisposed()) {
            emitter.onError(error);
          }
        }
      });
    });
  }

  /**
   * Inserts one item and emits the same object back; any exception is wrapped into a
   * PhonecorpException with code 0 and the original message.
   */
  public Single<News> save(final News news) {
    return Single.create(emitter -> {
      try {
        PhonecorpApplication.getDatabase().newsDAO().insert(news);
        emitter.onSuccess(news);
      } catch (Exception e) {
        if (!emitter.isDisposed()) {
          emitter.onError(new PhonecorpException(0, e.getMessage()));
        }
      }
    });
  }
}
