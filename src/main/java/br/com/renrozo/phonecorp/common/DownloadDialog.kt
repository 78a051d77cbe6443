package br.com.renrozo.phonecorp.common

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import br.com.renrozo.phonecorp.R

/**
 * Progress of a file download to the device: the file's name, a bar that follows progress
 * (0 to 100) while the dialog shows, and a cancel button handled by cancelListener.
 */
class DownloadDialog(context: Context, cancelListener: View.OnClickListener) : Dialog(context) {

    val progress = MutableLiveData<Int>()

    private val tvTitle: TextView
    private val progressBar: ProgressBar
    private val progressObserver = Observer<Int> { progressBar.progress = it }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_download)
        setCancelable(false)
        tvTitle = findViewById(R.id.tv_download_title)
        progressBar = findViewById(R.id.progress_download)
        findViewById<View>(R.id.bt_download_cancel).setOnClickListener(cancelListener)
    }

    override fun setTitle(title: CharSequence?) {
        tvTitle.text = title
    }

    override fun onStart() {
        super.onStart()
        progress.observeForever(progressObserver)
    }

    override fun onStop() {
        progress.removeObserver(progressObserver)
        super.onStop()
    }
}
