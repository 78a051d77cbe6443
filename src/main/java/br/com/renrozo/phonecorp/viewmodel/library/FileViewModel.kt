package br.com.renrozo.phonecorp.viewmodel.library

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.LibraryContent
import br.com.renrozo.phonecorp.models.Result
import br.com.renrozo.phonecorp.repository.library.LibraryRepository
import br.com.renrozo.phonecorp.util.FileUtils
import br.com.renrozo.phonecorp.view.library.LibraryFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The file screen: the files of the chosen file's folder (one page each), the file on screen
 * (its name and description), its download to the device and its cached copy.
 */
class FileViewModel(application: Application) : AndroidViewModel(application) {

    /** The texts of the file on screen. */
    class Binding {
        private val filenameTitle = MutableLiveData<String>()
        private val fileDescription = MutableLiveData<String>()

        fun getFilenameTitle(): MutableLiveData<String> = filenameTitle

        fun getFileDescription(): MutableLiveData<String> = fileDescription
    }

    val binding = Binding()

    private val repository = LibraryRepository()
    private var fileId = 0
    private var files = ArrayList<LibraryContent>()
    private var downloadJob: Job? = null

    var selectedFileIndex: Int? = null
        private set

    val inited = MutableLiveData<Boolean>()
    val libraryContentList = MutableLiveData<ArrayList<LibraryContent>>()
    val downloaded = MutableLiveData<Result<Boolean>>()
    val removedFromCache = MutableLiveData<Result<Boolean>>()

    /**
     * Null when the extras name no file (extra_file); otherwise the files of its folder are read
     * and inited is set.
     */
    fun init(extras: Bundle?): FileViewModel? {
        if (extras == null || !extras.containsKey(LibraryFragment.EXTRA_FILE)) return null
        fileId = extras.getInt(LibraryFragment.EXTRA_FILE)
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) {
                val file = runCatching { repository.getFile(fileId) }.getOrNull()
                ArrayList(if (file == null) emptyList() else repository.getFilesByParent(file.pai))
            }
            files = list
            selectedFileIndex = list.indexOfFirst { it.id == fileId }.coerceAtLeast(0)
            inited.value = true
        }
        return this
    }

    /** Shows the folder's files, starting at the chosen one. */
    fun start() {
        libraryContentList.value = files
        selectFile(fileId)
    }

    /** The file with that id becomes the one on screen. */
    fun selectFile(fileId: Int) {
        val file = files.firstOrNull { it.id == fileId } ?: return
        this.fileId = fileId
        binding.getFilenameTitle().value = file.nome
        binding.getFileDescription().value = file.descricao
    }

    private fun currentFile(): LibraryContent? = files.firstOrNull { it.id == fileId }

    fun currentFileHasCache(): Boolean {
        val localUrl = currentFile()?.localUrl
        return !localUrl.isNullOrBlank() && File(localUrl).exists()
    }

    /** Keeps the path of a file's cached copy, on the page's file and in the database. */
    fun saveCachedFile(fileId: Int, filename: String) {
        val file = files.firstOrNull { it.id == fileId } ?: return
        file.localUrl = filename
        viewModelScope.launch(Dispatchers.IO) { repository.saveLibraryContent(file) }
    }

    /** Downloads the file on screen to the device's public folders; the result goes to downloaded. */
    fun downloadFile(progress: MutableLiveData<Int>) {
        val file = currentFile() ?: return
        downloadJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                downloaded.postValue(Result(data = FileUtils.download(file, progress)))
            } catch (e: PhonecorpException) {
                downloaded.postValue(Result(exception = e))
            }
        }
    }

    fun cancelDownload() {
        downloadJob?.cancel()
    }

    /** Deletes the cached copy of the file on screen; the result goes to removedFromCache. */
    fun removeFileFromCache() {
        val file = currentFile() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                FileUtils.removeFromCache(file)
                file.localUrl = null
                repository.saveLibraryContent(file)
                removedFromCache.postValue(Result(data = true))
            } catch (e: PhonecorpException) {
                removedFromCache.postValue(Result(exception = e))
            }
        }
    }
}
