/*
 * Each request runs through PhonecorpSynchronousCall inside an RxJava Single, so it executes on
 * the subscriber's thread and the callback completes the emitter before call returns. getPolls
 * reads the polls table when offline, or fetches a page and then stores it before emitting. vote
 * chains the vote request with a blocking getResults and stores the updated poll. getResults is
 * plain blocking code that can be called outside Rx; it returns a Result instead of throwing.
 */
package br.com.renrozo.phonecorp.repository.polls;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.common.exception.PhonecorpException;
import br.com.renrozo.phonecorp.models.Poll;
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams;
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI;
import br.com.renrozo.phonecorp.services.rest.PhonecorpRestCallback;
import br.com.renrozo.phonecorp.services.rest.PhonecorpSynchronousCall;
import br.com.renrozo.phonecorp.services.rest.response.EnquetesResponse;
import br.com.renrozo.phonecorp.services.rest.response.PhonecorpResponse;
import br.com.renrozo.phonecorp.services.rest.response.ResultadoEnqueteResponse;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Polls from GET enquetes (stored in the polls table), votes (POST votos) and results
 * (GET respostas).
 */
public class PollsRepository {

    /**
     * Outcome of a blocking call: data on success, the exception on failure.
     */
    public static class Result<T> {
        private final T data;
        private final PhonecorpException exception;

        /**
         * Package-private, so only this package builds Results; getResults sets data on success
         * and exception on failure, and data can still be null when the response carried none.
         */
        Result(T data, PhonecorpException exception) {
            this.data = data;
            this.exception = exception;
        }

        public T getData() {
            return data;
        }

        public PhonecorpException getException() {
            return exception;
        }
    }

    /**
     * One page of polls. With no network the page comes from the local database; otherwise the
     * fetched page is stored first, and a page starting at 0 replaces the stored polls.
     */
    public Single<ArrayList<Poll>> getPolls(int start, int limit) {
        // The network check runs when getPolls is called, not on subscription, so a Single kept
        // for later uses the connection state from its creation.
        if (!PhonecorpApplication.isNetworkAvailable(PhonecorpApplication.getInstance())) {
            return Single.create(emitter -> {
                try {
                    // The same start and limit the server request would use are passed to the DAO.
                    emitter.onSuccess(new ArrayList<>(PhonecorpApplication.getDatabase().pollsDAO().getAllPaginated(start, limit)));
                } catch (Exception e) {
                    if (!emitter.isDisposed()) emitter.onError(e);
                }
            });
        }

        // flatMap stores the page only after the fetch succeeds, so a failed request leaves the
        // table as it was, and the page is emitted only once saveAll completes.
        return Single.<ArrayList<Poll>>create(emitter -> {
            APIParams params = new APIParams();
            params.put("start", start);
            params.put("limit", limit);

            new PhonecorpSynchronousCall<EnquetesResponse>().call(PhonecorpAPI.init().getEnquetes(params),
                    new PhonecorpRestCallback<EnquetesResponse>(emitter) {
                        @Override
                        public void success(EnquetesResponse response) {
                            emitter.onSuccess(response.data);
                        }

                        @Override
                        public void failure(PhonecorpException exception) {
                            if (!emitter.isDisposed()) emitter.onError(exception);
                        }
                    });
        }).flatMap(polls -> saveAll(polls, start).andThen(Single.just(polls)));
    }

    /**
     * Runs on the io scheduler. With start 0 the table is emptied first, so a refresh from the top
     * drops polls the server no longer returns; later pages are only added.
     */
    private Completable saveAll(ArrayList<Poll> polls, int start) {
        return Completable.create(emitter -> {
            if (start == 0) {
                // deleteAll returns the number of deleted rows, which is only logged.
                Timber.d("%d rows deleted.", PhonecorpApplication.getDatabase().pollsDAO().deleteAll());
            }
            PhonecorpApplication.getDatabase().pollsDAO().insertAll(polls);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Sends the vote (parameters in the query string), then emits the poll as the server now
     * counts it, which is also stored.
     */
    public Single<Poll> vote(Poll poll, int answerId) {
        // The vote answer is used only as a signal of success; map then fetches the fresh results.
        return Single.<PhonecorpResponse>create(emitter -> {
            APIParams params = new APIParams();
            params.put("enquetes_id", poll.getId());
            params.put("respostas_id", answerId);

            new PhonecorpSynchronousCall<PhonecorpResponse>().call(PhonecorpAPI.init().vote(params),
                    new PhonecorpRestCallback<PhonecorpResponse>(emitter) {
                        @Override
                        public void success(PhonecorpResponse response) {
                            emitter.onSuccess(response);
                        }

                        @Override
                        public void failure(PhonecorpException exception) {
                            if (!emitter.isDisposed()) emitter.onError(exception);
                        }
                    });
        }).map(response -> {
            // getResults blocks on the same thread as the vote request; its failure is rethrown
            // here, which makes the Single fail.
            Result<Poll> result = getResults(poll);
            if (result.getException() != null) throw result.getException();
            // Writes the server's version of the poll, with its new counts, into the polls table.
            PhonecorpApplication.getDatabase().pollsDAO().insert(result.getData());
            return result.getData();
        });
    }

    /**
     * Blocking: the poll with its current answers, votes and percentages.
     */
    public Result<Poll> getResults(Poll poll) {
        APIParams params = new APIParams();
        params.put("id", poll.getId());

        // A list serves as a holder the anonymous callback can fill, since a captured local must
        // be effectively final.
        final ArrayList<Result<Poll>> out = new ArrayList<>();
        new PhonecorpSynchronousCall<ResultadoEnqueteResponse>().call(PhonecorpAPI.init().getResultadoEnquete(params),
                new PhonecorpRestCallback<ResultadoEnqueteResponse>(null) {
                    @Override
                    public void success(ResultadoEnqueteResponse response) {
                        out.add(new Result<>(response.data, null));
                    }

                    @Override
                    public void failure(PhonecorpException exception) {
                        out.add(new Result<>(null, exception));
                    }
                });
        // Relies on call having invoked success or failure before it returns, leaving exactly one
        // entry.
        return out.get(0);
    }
}
