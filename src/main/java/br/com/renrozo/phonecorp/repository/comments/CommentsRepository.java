/*
 * Builds each request's query with APIParams, enqueues it asynchronously through PhonecorpAPI, and
 * completes the Single from the PhonecorpRestCallback methods once the answer arrives. A Call is
 * created only when the Single is subscribed, and each new subscription overwrites the stored
 * Call, so cancelRequest reaches only the latest list request and the latest post request. Each of
 * the four callback methods checks isDisposed first, so an answer that arrives after the
 * subscriber has gone is dropped.
 */
package br.com.renrozo.phonecorp.repository.comments;

import br.com.renrozo.phonecorp.common.exception.PhonecorpException;
import br.com.renrozo.phonecorp.models.Comment;
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams;
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI;
import br.com.renrozo.phonecorp.services.rest.PhonecorpRestCallback;
import br.com.renrozo.phonecorp.services.rest.response.CommentsResponse;

import io.reactivex.Single;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Lists and posts the comments of one item of a module (noticia, video, enquete, post) as
 * Singles. The last Call of each kind is kept so cancelRequest can cancel it.
 */
public class CommentsRepository {

  /**
   * Set on each subscription to getComments and cleared by cancelRequest; postCall works the same
   * way for postComment.
   */
  private Call<CommentsResponse> commentsCall;
  private Call<CommentsResponse> postCall;

  /**
   * start and limit are passed straight to the server as the paging window, and moduleId is sent
   * as "modulo" beside the item id.
   */
  public Single<ArrayList<Comment>> getComments(final int id, final String moduleId, final int start, final int limit) {
    return Single.create(emitter -> {
      final APIParams params = new APIParams();
      params.put("id", id);
      params.put("modulo", moduleId);
      params.put("start", start);
      params.put("limit", limit);

      commentsCall = PhonecorpAPI.init().getComentarios(params);
      commentsCall.enqueue(new PhonecorpRestCallback<CommentsResponse>(emitter) {
        @Override
        public void success(CommentsResponse response) {
          if (!emitter.isDisposed()) {
            // A missing data list becomes an empty list, so the subscriber gets a non-null list
            // and an empty page looks the same as no comments.
            emitter.onSuccess(response.data != null ? response.data : new ArrayList<>());
          }
        }

        @Override
        public void failure(PhonecorpException exception) {
          if (!emitter.isDisposed()) {
            emitter.onError(exception);
          }
        }
      });
    });
  }

  /**
   * Emits the server's answer, whose first item is the comment just posted.
   */
  public Single<ArrayList<Comment>> postComment(final int id, final String moduleId, final String comment) {
    return Single.create(emitter -> {
      final APIParams params = new APIParams();
      params.put("id", id);
      params.put("modulo", moduleId);
      params.put("comentario", comment);

      postCall = PhonecorpAPI.init().postComentario(params);
      postCall.enqueue(new PhonecorpRestCallback<CommentsResponse>(emitter) {
        @Override
        public void success(CommentsResponse response) {
          if (!emitter.isDisposed()) {
            if (response.data != null && !response.data.isEmpty()) {
              emitter.onSuccess(response.data);
            } else {
              // An answer with no comment in it is reported as an error with code 0 and the
              // server's message, even though the request itself succeeded.
              emitter.onError(new PhonecorpException(0, response.message));
            }
          }
        }

        @Override
        public void failure(PhonecorpException exception) {
          if (!emitter.isDisposed()) {
            emitter.onError(exception);
          }
        }
      });
    });
  }

  /**
   * The null checks let this run before any request or twice in a row; each reference is cleared
   * whether or not a call was held.
   */
  public void cancelRequest() {
    if (commentsCall != null) {
      commentsCall.cancel();
    }
    commentsCall = null;

    if (postCall != null) {
      postCall.cancel();
    }
    postCall = null;
  }
}
