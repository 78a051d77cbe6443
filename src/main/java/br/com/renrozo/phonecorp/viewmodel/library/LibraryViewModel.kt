/*
 * Holds library browsing state as LiveData for the UI: a folder listing with its description, and
 * a file or folder resolved from a path. loadByPath reads folder and file ids out of a path,
 * fetches them from the repository and sets targetFolder or targetFile, or sets
 * fileOrFolderNotFound on error. Repository streams run on the computation scheduler and deliver
 * on the main thread. All subscriptions go into one CompositeDisposable that is cleared in
 * onCleared.
 */
package br.com.renrozo.phonecorp.viewmodel.library

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.models.LibraryContent
import br.com.renrozo.phonecorp.repository.library.LibraryRepository
import br.com.renrozo.phonecorp.services.PreferenceManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class LibraryViewModel(extraPath: String) : ViewModel() {

    private val libraryRepository = LibraryRepository()

    private val disposables = CompositeDisposable()

    val libraryContentList = MutableLiveData<List<LibraryContent>>()

    val libraryDescription = MutableLiveData<String>()

    val fileOrFolderNotFound: MutableLiveData<Boolean> = MutableLiveData()

    val filePath = MutableLiveData<String>()

    val targetFolder = MutableLiveData<LibraryContent>()

    val targetFile = MutableLiveData<LibraryContent>()

    val shouldSkipOnBack = MutableLiveData<Boolean>()


    /**
     * An empty extraPath leaves filePath unset, so its observers get no value until updatePath is
     * called.
     */
    init {
        if (extraPath.isNotEmpty()) {
            filePath.value = extraPath
        }
    }

    /**
     * With parent left null, the repository is asked with null; on success the list and the stored
     * library description are posted together, while errors are only logged.
     */
    fun loadFolderAndFiles(parent: Int? = null) {
        val response = libraryRepository.getLibrary(parent)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
        // When offline nothing is subscribed, so no LiveData is posted and no error is logged.
        if (PhonecorpApplication.isNetworkAvailable()) {
            disposables.add(response.subscribe(
                {
                    libraryContentList.postValue(it)
                    libraryDescription.postValue(PreferenceManager.getLibraryDescription())
                },
                { Timber.e(it) }
            ))
        }

    }

    fun prepareToLoadByPath(path: String) {
        // The listing for id 0 is fetched only as a step before loadByPath and its result is
        // discarded; an error or a missing network means loadByPath never runs.
        val response = libraryRepository.getLibrary(0)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
        if (PhonecorpApplication.isNetworkAvailable()) {
            disposables.add(response.subscribe(
                {
                    loadByPath(path)
                },
                {
                    Timber.e(it)
                }
            ))
        }
    }

    fun loadByPath(path: String) {
        // The folder id follows "pasta/" and the file id follows "arquivo/" in the path
        val folderId = path.substringAfter("pasta/").substringBefore('/')
        // Example: "lib/pasta/12/arquivo/34" gives folderId "12" and fileId "34". Without
        // "arquivo/", substringAfter returns the whole path, so fileId becomes its first segment,
        // but then only the folder branch subscribes.
        val fileId = path.substringAfter("arquivo/").substringBefore('/')
        val observableFolder = libraryRepository.getFileOrFolder(folderId)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
        val observableFile = libraryRepository.getFileOrFolder(fileId)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

        // Only the matching observable is subscribed; a path containing neither word sets nothing
        // but the description.
        when {
            path.contains("pasta") and !path.contains("arquivo") -> {
                shouldSkipOnBack.value = true
                getFolder(observableFolder)
            }
            !path.contains("pasta") and path.contains("arquivo") -> {
                shouldSkipOnBack.value = true
                getFile(observableFile)
            }
            path.contains("pasta") and path.contains("arquivo") -> {
                shouldSkipOnBack.value = true
                getFileAndFolder(observableFolder, observableFile)
            }
        }
        libraryDescription.postValue(PreferenceManager.getLibraryDescription())
    }

    /**
     * Sets value directly, which assumes the observable delivers on the main thread, as the ones
     * built in loadByPath do; any error is reported only as fileOrFolderNotFound.
     */
    fun getFile(observableFile: Observable<LibraryContent>) {
        disposables.add(observableFile.subscribe(
            {
                targetFile.value = it
            },
            {
                fileOrFolderNotFound.value = true
            }
        ))
    }

    private fun getFolder(observableFolder: Observable<LibraryContent>) {
        disposables.add(observableFolder.subscribe(
            {
                targetFolder.value = it
            },
            {
                fileOrFolderNotFound.value = true
            }
        ))
    }
    class LibraryZip(val folder: LibraryContent, val file: LibraryContent)

    private fun getFileAndFolder(
        observableFolder: Observable<LibraryContent>,
        observableFile: Observable<LibraryContent>
    ) {
        /**
         * Zip waits for both lookups and fails if either one fails; only the file is published, so
         * targetFolder stays unchanged in this case.
         */
        disposables.add(Observable.zip(observableFile,
            observableFolder,
            BiFunction<LibraryContent, LibraryContent, LibraryZip> { file, folder ->
                LibraryZip(folder, file)
            }).subscribe(
            {
                targetFile.value = it.file
            },
            {
                fileOrFolderNotFound.value = true
            }
        ))
    }

    /**
     * Disposing the subscriptions here stops callbacks from writing LiveData after the ViewModel
     * is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun updatePath(path: String) {
        filePath.value = path
    }

    /**
     * Lets a ViewModelProvider build this ViewModel with a constructor argument; any other
     * requested class throws IllegalArgumentException.
     */
    class Factory(private val extraPath: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(LibraryViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return LibraryViewModel(extraPath) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }
}
