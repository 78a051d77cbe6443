/*
 * Runs the editorias request synchronously inside a Single, on the subscribing thread, and then
 * rewrites the sections table through the SectionsDAO of PhonecorpApplication's database.
 * getSectionsById only reads that table, so it returns whatever the last successful getSections
 * stored. The public loading flag is set when a request starts and is cleared on success, on
 * failure or by cancel.
 */
package br.com.renrozo.phonecorp.repository.editorias;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.common.exception.PhonecorpException;
import br.com.renrozo.phonecorp.dao.SectionsDAO;
import br.com.renrozo.phonecorp.models.Section;
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams;
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI;
import br.com.renrozo.phonecorp.services.rest.PhonecorpRestCallback;
import br.com.renrozo.phonecorp.services.rest.PhonecorpSynchronousCall;
import br.com.renrozo.phonecorp.services.rest.response.EditoriasResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;

/**
 * The sections (editorias): every section is fetched once into the sections table, and each
 * module's filter reads its own from there.
 */
public class SectionRepository {

    public boolean loading = false;
    /**
     * The Call of the latest getSections subscription, kept so cancel can reach it.
     */
    private Call<EditoriasResponse> call;

    private SectionsDAO dao() {
        return PhonecorpApplication.getDatabase().sectionsDAO();
    }

    /**
     * Replaces the stored sections with the server's; true when there is at least one. Runs the
     * request on the subscribing thread.
     */
    public Single<Boolean> getSections() {
        return Single.create(emitter -> {
            loading = true;
            call = PhonecorpAPI.init().getEditorias(new APIParams());
            new PhonecorpSynchronousCall<EditoriasResponse>().call(call, new PhonecorpRestCallback<EditoriasResponse>(emitter) {
                @Override
                public void success(EditoriasResponse response) {
                    loading = false;
                    // The old rows are deleted even when data is null, so a successful answer
                    // without sections leaves the table empty.
                    dao().deleteAll();
                    if (response.data != null) dao().insertAll(response.data);
                    // Emits false for a null or empty list and true otherwise; for example, 3
                    // sections stored gives true.
                    emitter.onSuccess(response.data != null && !response.data.isEmpty());
                }

                @Override
                public void failure(PhonecorpException t) {
                    loading = false;
                    if (!emitter.isDisposed()) emitter.onError(t);
                }
            });
        });
    }

    /**
     * fromCallable defers the query until subscription, so it runs on whichever scheduler the
     * caller subscribes on.
     */
    public Single<List<Section>> getSectionsById(String moduleId) {
        return Single.fromCallable(() -> dao().getSectionsByModule(moduleId));
    }

    /**
     * Cancels the Call but keeps the reference, so a later cancel calls cancel on the same Call
     * again.
     */
    public void cancel() {
        if (call != null) call.cancel();
        loading = false;
    }
}
