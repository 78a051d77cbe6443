/*
 * Loads a page of users through the older callback-based API and exposes it as a Single. getUsers
 * builds the parameters, stores a new APICallback in a field and issues the request with the
 * stored context. dispose cancels that callback if it is still loading and drops both the callback
 * and the context. After dispose, the context field is null, and that null is what a later
 * getUsers call would pass to the API.
 */
package br.com.renrozo.phonecorp.repository.user;

import android.content.Context;

import br.com.renrozo.phonecorp.models.user.User;
import br.com.renrozo.phonecorp.old.app.services.PhonecorpAPI;
import br.com.renrozo.phonecorp.old.app.services.rest.APICallback;
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams;
import br.com.renrozo.phonecorp.old.app.services.rest.RestError;
import br.com.renrozo.phonecorp.old.app.services.rest.responses.UsersResponse;

import com.google.gson.annotations.SerializedName;

import io.reactivex.Single;

import java.util.ArrayList;

import retrofit.client.Response;

public class UsersRepository {
  /**
   * Its field names, with package mapped through SerializedName, match the request keys getUsers
   * sends (filtro, filtro_iniciais, start, limit), with fixed sample values.
   */
  public class TestParam {
    public String filtro = "a";
    public boolean filtro_iniciais = true;
    @SerializedName("package")
    public String p = "br.com.renrozo.phonecorp.debug";
    public String os = "Android 10";
    public int start = 0;
    public int limit = 30;
    public String language = "en-us";
    public String version = "1.21.0";
  }

  private APICallback<UsersResponse> responseAPICallback;
  Context context;

  public UsersRepository(Context context) {
    super();
    this.context = context;
  }

  public Single<ArrayList<User>> getUsers(final String filter, final Boolean useOneLetter, final int start, final int limit) {
    return Single.create(emitter -> {

      final APIParams params = new APIParams();
      // A null or empty filter leaves out filtro entirely instead of sending an empty value.
      if (filter != null && !filter.isEmpty()) {
        params.put("filtro", filter);
      }
      params.put("filtro_iniciais", useOneLetter);
      params.put("start", start);
      params.put("limit", limit);

      responseAPICallback = new APICallback<UsersResponse>() {
        @Override
        public void ok(UsersResponse usersResponse, Response response) {
          if (emitter.isDisposed()) {
            return;
          }

          // The status is matched with contains rather than equality. A successful status with an
          // empty list is still reported as an error carrying the server message.
          if (usersResponse.status.contains("success")) {
            if (usersResponse.data.size() > 0) {
              emitter.onSuccess(usersResponse.data);
            } else {
              emitter.onError(new Exception(usersResponse.message));
            }
          } else {
            if (!emitter.isDisposed()) {
              emitter.onError(new Exception(usersResponse.message));
            }
          }
        }

        @Override
        public void error(final RestError error) {
          // For code 426 the callback returns without emitting, so the Single neither succeeds nor
          // fails in that case.
          if (error.getCode() == 426) {
            return;
          }

          if (emitter.isDisposed()) {
            return;
          }

          if (!emitter.isDisposed()) {
            // The error text comes from checkAPIErrors, which needs the stored context.
            emitter.onError(new Exception(PhonecorpAPI.checkAPIErrors(context, error)));
          }
        }
      };

      PhonecorpAPI.request(context).getUsers(params, responseAPICallback);
    });
  }

  /**
   * Cancels only while a request is loading; the callback and context are cleared in every case.
   */
  public void dispose() {
    if (responseAPICallback != null && responseAPICallback.isLoading()) {
      responseAPICallback.cancel();
    }
    responseAPICallback = null;

    context = null;
  }
}
