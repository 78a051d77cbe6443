/*
 * Shared base for the app's view models: it exposes the stored configuration as LiveData, loads
 * section data from a section repository into LiveData fields, and sends failures to the error
 * field. Rx subscriptions go into one CompositeDisposable. dispose(), which onCleared runs, tears
 * that composite down and nulls it along with the lazily created section repository.
 */
package br.com.renrozo.phonecorp.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.common.exception.PhonecorpException;
import br.com.renrozo.phonecorp.data.domain.Configuration;
import br.com.renrozo.phonecorp.models.Section;
import br.com.renrozo.phonecorp.repository.configuration.ConfigurationRepository;
import br.com.renrozo.phonecorp.repository.editorias.SectionRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class BaseViewModel extends AndroidViewModel {

    /**
     * Created lazily by the section loaders and reset to null by dispose(), so a later load builds
     * a fresh one.
     */
    private SectionRepository sectionRepository;
    public MutableLiveData<PhonecorpException> error = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasSections = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Section>> sections = new MutableLiveData<>();
    protected CompositeDisposable disposables = new CompositeDisposable();
    private String currentModuleId = null;
    public LiveData<Configuration> configuration;
    private final ConfigurationRepository configurationRepository;

    public BaseViewModel(Application app){
        super(app);

        // The configuration LiveData is fetched once here from the shared repository instance,
        // which is backed by the app database.
        configurationRepository = ConfigurationRepository.Companion.getInstance(PhonecorpApplication.getDatabase());
        configuration = configurationRepository.getConfiguration();
    }

    /**
     * Subclasses override this to read their launch extras; the base keeps no extras and returns
     * itself.
     */
    public BaseViewModel init(Bundle extras){
        return this;
    }

    public void getSections() {
        if (sectionRepository == null)
            sectionRepository = new SectionRepository();

        // No subscription is made once dispose() has nulled the composite; results arrive on the
        // main thread.
        if (disposables != null)
            disposables.add(sectionRepository.getSections().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this.hasSections::postValue, e -> error.postValue((PhonecorpException) e)));
    }

    public void getSectionsById(String moduleId) {
        this.currentModuleId = moduleId;
        if (sectionRepository == null)
            sectionRepository = new SectionRepository();

        // Without observeOn the callbacks run on the io scheduler, which is why postValue is used;
        // unlike getSections, this expects disposables to still be non-null.
        disposables.add(sectionRepository.getSectionsById(moduleId).subscribeOn(Schedulers.io())
                .subscribe(category -> sections.postValue((ArrayList<Section>) category), e -> error.postValue(new PhonecorpException(0, e.getMessage()))));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        dispose();
    }

    public void dispose() {
        if (sectionRepository!=null && sectionRepository.loading)
            sectionRepository.cancel();

        // Clearing cancels live subscriptions and disposing refuses later adds. Nulling the field
        // lets getSections detect the torn-down state.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
            disposables.dispose();
            disposables = null;
        }

        sectionRepository = null;
    }

    public String getModuleId() {
        return currentModuleId;
    }

    public void updateRequirePassword(boolean requirePassword) {

        configurationRepository.updateRequirePassword(requirePassword);

    }
}
