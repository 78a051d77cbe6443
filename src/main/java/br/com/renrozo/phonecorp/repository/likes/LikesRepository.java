/*
 * Wraps the two remote "like" requests in RxJava Singles: one sends a like for an item in a
 * module, and one fetches a page of users who liked it. Each Single builds its parameters when
 * subscribed to, enqueues the Retrofit call and stores it in a field so cancelRequest can cancel
 * it later. Results reach the emitter only while it is not disposed. Each field holds only the
 * latest call of its kind, so a second subscription replaces the reference to the first.
 */
package br.com.renrozo.phonecorp.repository.likes;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.common.exception.NotConnectedException;
import br.com.renrozo.phonecorp.common.exception.PhonecorpException;
import br.com.renrozo.phonecorp.models.user.User;
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams;
import br.com.renrozo.phonecorp.old.util.LikeUtils;
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI;
import br.com.renrozo.phonecorp.services.rest.PhonecorpRestCallback;
import br.com.renrozo.phonecorp.services.rest.response.LikesResponse;
import br.com.renrozo.phonecorp.services.rest.response.PhonecorpResponse;

import io.reactivex.Single;

import java.util.ArrayList;

import retrofit2.Call;

public class LikesRepository {

  private Call<PhonecorpResponse> likeCall;
  private Call<LikesResponse> likesCall;

  /**
   * The like flag is never put into the request; on success it is emitted back unchanged, so
   * callers receive the state they asked for.
   */
  public Single<Boolean> like(final int id, final String moduleId, final boolean like) {
    return Single.create(emitter -> {
      final APIParams params = new APIParams();
      params.put("id", id);
      params.put("modulo", moduleId);

      likeCall = PhonecorpAPI.init().like(params);
      likeCall.enqueue(new PhonecorpRestCallback<PhonecorpResponse>(emitter) {
        @Override
        public void success(PhonecorpResponse phonecorpResponse) {
          if (!emitter.isDisposed()) {
            // Any status other than "success" becomes a PhonecorpException with code 0 carrying
            // the server message.
            if (phonecorpResponse.status.equals("success")) {
              emitter.onSuccess(like);
            } else if (!emitter.isDisposed()) {
              emitter.onError(new PhonecorpException(0, phonecorpResponse.message));
            }
          }
        }

        @Override
        public void failure(PhonecorpException exception) {
          // Offline, the like is kept and sent once the network is back.
          if (exception instanceof NotConnectedException) {
            LikeUtils.getsInstance(PhonecorpApplication.getInstance()).cacheLike(id, moduleId);
          }
          // The error is still emitted after caching, so the caller sees the failure even though
          // the like will be retried.
          if (!emitter.isDisposed()) {
            emitter.onError(exception);
          }
        }
      });
    });
  }

  public Single<ArrayList<User>> getLikedList(final int id, final String moduleId, final int start, final int limit) {
    return Single.create(emitter -> {
      final APIParams params = new APIParams();
      params.put("start", start);
      params.put("limit", limit);
      params.put("id", id);
      params.put("modulo", moduleId);

      likesCall = PhonecorpAPI.init().getLikes(params);
      likesCall.enqueue(new PhonecorpRestCallback<LikesResponse>(emitter) {
        @Override
        public void success(LikesResponse likesResponse) {
          if (!emitter.isDisposed()) {
            // A "success" status that still comes with a non-null message is treated as a failure
            // and goes to the error branch.
            if (likesResponse.status.equals("success") && likesResponse.message == null) {
              emitter.onSuccess(likesResponse.data);
            } else if (!emitter.isDisposed()) {
              emitter.onError(new PhonecorpException(0, likesResponse.message));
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
   * Cancels both in-flight calls and clears the fields. This also works when no request was made,
   * because each field is null-checked first.
   */
  public void cancelRequest() {
    if (likeCall != null) {
      likeCall.cancel();
    }
    likeCall = null;

    if (likesCall != null) {
      likesCall.cancel();
    }
    likesCall = null;
  }
}
