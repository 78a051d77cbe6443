package br.com.renrozo.phonecorp.viewmodel.link

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import br.com.renrozo.phonecorp.view.SplashActivity
import br.com.renrozo.phonecorp.view.library.LibraryFragment

/**
 * A link into the app: path is the link's path. The app starts from its start screen, which hands
 * extra_path on to the main screen once logged in; the library then opens the folder (pasta/<id>)
 * or file (arquivo/<id>) it names. A path naming neither just opens the app.
 */
class DeepLinkManagerViewModel(application: Application, private val path: String) : AndroidViewModel(application) {

    private val _nextScreen = MutableLiveData<Intent>()
    val nextScreen: LiveData<Intent>
        get() = _nextScreen

    fun open() {
        val intent = Intent(getApplication(), SplashActivity::class.java)
        if (path.contains("pasta/") || path.contains("arquivo/")) {
            intent.putExtra(LibraryFragment.EXTRA_PATH, path)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        _nextScreen.value = intent
    }
}
