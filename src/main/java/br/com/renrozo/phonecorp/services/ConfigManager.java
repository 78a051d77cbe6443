/*
 * Asks the server what is new since the last check and turns the answer into badge counts.
 * verifyUpdates sends the last check time plus each locally unread forum topic with its own time.
 * On success it records the check time, overwrites the news, video, poll and feed counts through
 * BadgeManager, and merges forum topic totals. dispose cancels pending calls and clears the
 * context, which verifyUpdates reads to reach the unread topics.
 */
package br.com.renrozo.phonecorp.services;

import android.content.Context;

import br.com.renrozo.phonecorp.common.exception.PhonecorpException;
import br.com.renrozo.phonecorp.old.app.services.rest.APICallback;
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams;
import br.com.renrozo.phonecorp.old.app.services.rest.responses.ConfigsResponse;
import br.com.renrozo.phonecorp.old.rest.models.ForumDataResponse;
import br.com.renrozo.phonecorp.old.rest.models.TopicoDataResponse;
import br.com.renrozo.phonecorp.old.util.PreferenceHelper;
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI;
import br.com.renrozo.phonecorp.services.rest.PhonecorpRestCallback;
import br.com.renrozo.phonecorp.services.rest.response.UpdatesResponse;
import br.com.renrozo.phonecorp.util.DateUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;

public class ConfigManager {
    private ArrayList<APICallback<ConfigsResponse>> responses = new ArrayList<>();
    /**
     * Latest updates call, kept so dispose can cancel it.
     */
    private Call<UpdatesResponse> updatesResponseCall;

    private Context context;

    public ConfigManager(Context context) {
        this.context = context;
    }

    public Single<Boolean> verifyUpdates() {
        return Single.<Boolean>create(emitter -> {
            String date = PreferenceManager.getLastTime();
            // Without a stored time, the current time is sent.
            date = date == null ? DateUtils.dateToString(new Date()) : date;

            APIParams params = new APIParams();
            params.put("datahora", date);

            ForumDataResponse localForum = PreferenceHelper.getInstance(context).getUnreadTopics();

            if (localForum != null && localForum.topicos != null && localForum.topicos.size() > 0) {
                for (TopicoDataResponse topico : localForum.topicos) {
                    // Each unread topic adds a key of the form topicos[id] holding that topic's
                    // time; for example, topic 42 becomes topicos[42].
                    params.put(String.format(Locale.getDefault(), "topicos[%d]", topico.id), topico.datahora);
                }
            }

            updatesResponseCall = PhonecorpAPI.init().updates(params);
            updatesResponseCall.enqueue(new PhonecorpRestCallback<UpdatesResponse>(emitter) {
                @Override
                public void success(UpdatesResponse response) {
                    // A disposed subscriber gets nothing, and the check time and badges stay as
                    // they were.
                    if (emitter.isDisposed()) return;

                    PreferenceManager.setLastTime();
                    int countNew = 0;

                    //News count.
                    int countNews = response.data.noticias;
                    countNew += countNews;
                    // setBadgeByKey with a count overwrites rather than adds, so these values
                    // replace the earlier counts.
                    BadgeManager.setBadgeByKey("noticia", countNews);

                    //Videos count.
                    int countVideos = response.data.videos;
                    countNew += countVideos;
                    BadgeManager.setBadgeByKey("video", countVideos);

                    //Polls count.
                    int countPolls = response.data.enquetes;
                    countNew += countPolls;
                    BadgeManager.setBadgeByKey("enquete", countPolls);

                    //Feed count.
                    BadgeManager.setBadgeByKey("feed", countNew);

                    //Forum
                    if (response.data.foruns != null) {
                        ForumDataResponse remoteForum = response.data.foruns;
                        ForumDataResponse localForum = PreferenceManager.getUnreadTopics();

                        // For topics present both locally and remotely, matched by id, the local
                        // total is added to the remote topic's total, so earlier unread items
                        // carry over.
                        if (localForum != null && localForum.topicos.size() > 0) {
                            for(TopicoDataResponse localTopic : localForum.topicos) {
                                for(TopicoDataResponse remoteTopic : remoteForum.topicos) {
                                    if(remoteTopic.id == localTopic.id)
                                        remoteTopic.total += localTopic.total;
                                }
                            }
                        }
                        // The forum badge takes the forum-level total as received, and the topic
                        // list is stored only when that total is above 0.
                        BadgeManager.setBadgeByKey("forum", remoteForum.total);
                        if (remoteForum.total > 0) PreferenceManager.setUnreadTopics(remoteForum);
                    }

                    emitter.onSuccess(true);
                }

                @Override
                public void failure(PhonecorpException exception) {
                    if (emitter.isDisposed()) return;
                    emitter.onError(exception);
                }
            });
        });
    }

    public void dispose() {
        context = null;

        // Only callbacks still loading are cancelled.
        for (APICallback<ConfigsResponse> response : responses) {
            if (response.isLoading()) response.cancel();
        }

        if (updatesResponseCall != null)
            updatesResponseCall.cancel();

        updatesResponseCall = null;
    }
}
