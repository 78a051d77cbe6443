/*
 * Shows one library file as a page inside FileActivity, either from a cached local copy or after
 * downloading it into the cache, and then displays or opens it according to its format. Loading
 * starts in onViewCreated for the start page, or in onVisibilityChange for other pages, and always
 * goes through checkIndex. checkIndex either hands localUrl to fileHandling or calls
 * prepareCachingView and cacheFile. cacheFile downloads on an IO coroutine that feeds the progress
 * LiveData and then returns to the main thread to call fileHandling. A failure or a cancel ends in
 * prepareResumeCachingView, which offers a retry. Most methods force-unwrap file and cast activity
 * to FileActivity, so they expect both to be set.
 */
package br.com.renrozo.phonecorp.view.library

import android.Manifest
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.common.exception.NotConnectedException
import br.com.renrozo.phonecorp.common.exception.SslException
import br.com.renrozo.phonecorp.common.exception.StorageIsFullException
import br.com.renrozo.phonecorp.models.LibraryContent
import br.com.renrozo.phonecorp.old.util.ReportUtils
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.util.FileFormat
import br.com.renrozo.phonecorp.util.FileUtils
import br.com.renrozo.phonecorp.util.format
import br.com.renrozo.phonecorp.view.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import kotlinx.android.synthetic.main.fragment_file.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import uk.co.senab.photoview.PhotoViewAttacher

class FileFragment : BaseFragment() {

    /**
     * Handle of the running download coroutine. onGranted cancels any earlier job before storing a
     * new one, so one fragment has at most one active download. onDestroy and the cancel button
     * also cancel it.
     */
    private var cacheJob: Job? = null

    var file: LibraryContent? = null
    /**
     * Nullable, so it is only ever compared with == true, and null behaves like false.
     */
    private var isStartPage: Boolean? = false

    /**
     * Passed to FileUtils.downloadCache as its progress sink. The observer registered in
     * prepareCachingView copies each value, as a float, into progress_file.
     */
    val progress = MutableLiveData<Int>()

    companion object {
        // These are plain properties, not fragment arguments. A fragment the system recreates
        // starts with file null and isStartPage false.
        fun newInstance(file: LibraryContent, selectedStartIndex: Boolean): FileFragment {
            val fragment = FileFragment()
            fragment.file = file
            fragment.isStartPage = selectedStartIndex

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_file, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When isStartPage is true the file loads as soon as the view exists. Otherwise it
        // waits for onVisibilityChange.
        if (isStartPage == true) {
            checkIndex()
        }
    }

    override fun onVisibilityChange(isVisibleToUser: Boolean) {
        when (isVisibleToUser) {
            // Acts only when the page becomes visible and first is not true. It first tells the
            // activity the file id, whether a non-blank localUrl exists and whether the extension
            // contains "lnk". Any exception from checkIndex is printed rather than rethrown.
            true -> if (first != true) {

                if (activity != null && file != null) {
                    (activity as FileActivity).setVisibleFile(file?.id!!, !file?.localUrl.isNullOrBlank(), file?.extensao?.contains("lnk")!!)

                    try {
                        checkIndex()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {}
        }
    }

    override fun onFirstVisible() {
    }

    /**
     * The download runs in GlobalScope, which is not tied to the fragment lifecycle. Cancelling it
     * here stops work for a fragment that is being destroyed.
     */
    override fun onDestroy() {
        if (cacheJob != null) {
            if (cacheJob!!.isActive) {
                cacheJob!!.cancel()
            }
        }
        super.onDestroy()
    }

    /**
     * A null localUrl means there is no cached copy. Offline, a dialog appears and the idle retry
     * view is shown. Online, the download starts at once. A blank but non-null localUrl still goes
     * to fileHandling.
     */
    private fun checkIndex() {
        if (file?.localUrl == null) {
            if (!PhonecorpApplication.isNetworkAvailable()) {
                DialogUtils.init().showNoConnectionDialog(requireContext())
                prepareResumeCachingView()
            } else {
                prepareCachingView(true)
            }
        } else {
            (activity as FileActivity).setVisibleFile(file?.id!!, !file?.localUrl.isNullOrBlank(), file?.extensao?.contains("lnk")!!)
            fileHandling(file?.localUrl!!, false)
        }
    }

    /**
     * Idle state with a download button. It calls prepareCachingView(false) first to reset the
     * shared widgets, and the lines that follow then overwrite that call's cancel text and
     * listener. Keep this order, or the button would stay a cancel button.
     */
    private fun prepareResumeCachingView() {
        if (iv_image != null)
            iv_image.visibility = View.GONE
        progress_file.progress = 0f
        prepareCachingView(false)

        btn_file_action.text = getString(R.string.file_download_cache)
        btn_file_action.visibility = View.VISIBLE
        btn_file_action.setOnClickListener {
            if (!PhonecorpApplication.isNetworkAvailable()) {
                DialogUtils.init().showNoConnectionDialog(context)
                return@setOnClickListener
            } else {
                prepareCachingView(true)
            }
        }

        progress_file.visibility = View.INVISIBLE
        iv_file.visibility = View.VISIBLE

        when (format(this.file?.extensao)) {
            FileFormat.FILE_AUDIO -> iv_file.setImageResource(R.drawable.ic_img_file_audio)
            FileFormat.FILE_COMPRESSED -> iv_file.setImageResource(R.drawable.ic_img_file_compressed)
            FileFormat.FILE_IMAGE -> iv_file.setImageResource(R.drawable.ic_img_file_image)
            FileFormat.FILE_PDF -> iv_file.setImageResource(R.drawable.ic_img_file_pdf)
            FileFormat.FILE_SLIDE -> iv_file.setImageResource(R.drawable.ic_img_file_ppt)
            FileFormat.FILE_SPREAD_SHEET -> iv_file.setImageResource(R.drawable.ic_img_file_excel)
            FileFormat.FILE_TEXT_DOCUMENT -> iv_file.setImageResource(R.drawable.ic_img_file_word)
            FileFormat.FILE_VIDEO -> iv_file.setImageResource(R.drawable.ic_img_file_video)
            FileFormat.FILE_LINK -> iv_file.setImageResource(R.drawable.ic_img_file_link)
            else -> iv_file.setImageResource(R.drawable.ic_img_file)
        }

        // Tapping the icon for image, video or audio opens the remote file directly without
        // caching. For every other format, tapping starts the download, with no network check at
        // this point.
        when (format(this.file?.extensao)) {
            FileFormat.FILE_IMAGE,
            FileFormat.FILE_VIDEO,
            FileFormat.FILE_AUDIO -> {
                iv_file.setOnClickListener {
                    this.file?.let { file -> FileUtils.openRemoteFile(file, requireActivity()) }
                }
            }
            else -> {
                iv_file.setOnClickListener {
                    prepareCachingView(true)
                }
            }
        }

        tv_message.text = ""
        (activity as FileActivity).setSwipePager(false)
    }

    /**
     * Shows the downloading layout. With startCaching false it only prepares the UI, which is how
     * prepareResumeCachingView and handleFile use it. The progress observer is bound to
     * viewLifecycleOwner, so it is dropped when the view is destroyed.
     */
    private fun prepareCachingView(startCaching: Boolean) {
        if (activity != null)(activity as FileActivity).setSwipePager(true)
        container_file.visibility = View.VISIBLE
        tv_message.text = getString(R.string.library_loading_file)
        iv_file.visibility = View.GONE
        progress_file.visibility = View.VISIBLE

        progress.observe(viewLifecycleOwner, { newProgress ->
            progress_file.progress = newProgress.toFloat()
        })

        btn_file_action.paintFlags = btn_file_action.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        btn_file_action.text = getString(R.string.str_cancel)
        btn_file_action.setOnClickListener {
            // Cancel only acts while a job exists that is neither cancelled nor completed. It then
            // zeroes the bar and returns to the idle retry view.
            if (cacheJob != null && !cacheJob!!.isCancelled && !cacheJob!!.isCompleted) {
                cacheJob!!.cancel()
                progress_file.progress = 0f

                (activity as FileActivity).setSwipePager(false)
                prepareResumeCachingView()
            }
        }

        if (startCaching) {
            cacheFile()
        }
    }

    private fun cacheFile() {
        // Both storage permissions are required before downloading. If either is denied, the whole
        // activity finishes.
        Permissions.check(
            requireContext(), arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE),
            null, null, object : PermissionHandler() {
                override fun onGranted() {
                    cacheJob?.cancel()
                    cacheJob = GlobalScope.launch(Dispatchers.IO) {
                        try {
                            val uri = Uri.parse(file?.url!!)
                            // last path segment without its 4-character extension suffix
                            val imageIdentifier = uri.lastPathSegment?.substring(0, uri.lastPathSegment!!.length - 4)
                            // Example: a url ending in "abc123.pdf" with nome "Manual" and
                            // extensao "pdf" gives "Manual_abc123.pdf". A last segment shorter
                            // than four characters makes substring throw, and the catch below
                            // handles that as a generic download error.
                            val filename: String? = FileUtils.downloadCache(file?.url!!, "${file?.nome}_$imageIdentifier.${file?.extensao}", progress)

                            // View work moves to the main thread. The null checks cover a fragment
                            // that lost its activity or view during the download. A null or blank
                            // result shows an error and closes the activity.
                            launch(Dispatchers.Main) {
                                if (activity != null) (activity as FileActivity).setSwipePager(false)
                                if (progress_file != null) progress_file.progress = 0f

                                if (filename == null || filename.isNullOrBlank()) {
                                    DialogUtils.init().showDialog(context, getString(R.string.error_dw_file))
                                    activity!!.finish()
                                } else {
                                    fileHandling(filename, true)
                                }
                            }
                        } catch (e: Exception) {
                            // Errors are mapped as follows: no connection shows the connection
                            // dialog, and a full disk shows the exception's message. An SSL error
                            // on a file that has localUrl, or on a link, falls back to
                            // openWithoutCaching and skips the retry view. Everything else shows
                            // the generic error.
                            launch(Dispatchers.Main) {
                                if (progress_file != null) progress_file.progress = 0f

                                if (e is NotConnectedException) {
                                    DialogUtils.init().showNoConnectionDialog(context)
                                } else if (e is SslException && (file?.localUrl != null || format(file?.extensao) == FileFormat.FILE_LINK)) {
                                    openWithoutCaching()
                                    return@launch
                                } else if (e is StorageIsFullException) {
                                    DialogUtils.init().showDialog(context, e.message)
                                } else {
                                    DialogUtils.init().showDialog(context, getString(R.string.error_dw_file))
                                }

                                if (view != null) prepareResumeCachingView()
                            }
                        }
                    }
                }

                override fun onDenied(context: Context?, deniedPermissions: ArrayList<String>?) {
                    activity!!.finish()
                }
            })
    }

    private fun fileHandling(filename: String?, downloaded: Boolean) {
        // The downloaded filename is saved to the activity before the view check. The cache record
        // is therefore kept even if the view is already gone.
        if (downloaded && filename != null && activity != null) (activity as FileActivity).saveCachedFilename(file?.id!!, filename, file?.extensao?.contains("lnk")!!)
        if (view == null) return

        if (file != null) {
            // Only images use filename, and they skip loading when it is null. The other formats
            // work from file itself, through FileUtils.openFile or the url.
            when (format(file?.extensao)) {
                FileFormat.FILE_IMAGE -> {
                    if (filename != null) handleImage(filename)
                }
                FileFormat.FILE_VIDEO -> handleFile(R.drawable.ic_img_file_video)
                FileFormat.FILE_AUDIO -> handleFile(R.drawable.ic_img_file_audio)
                FileFormat.FILE_COMPRESSED -> handleFile(R.drawable.ic_img_file_compressed)
                FileFormat.FILE_SPREAD_SHEET -> handleFile(R.drawable.ic_img_file_excel)
                FileFormat.FILE_TEXT_DOCUMENT -> handleFile(R.drawable.ic_img_file_word)
                FileFormat.FILE_PDF -> handleFile(R.drawable.ic_img_file_pdf)
                FileFormat.FILE_SLIDE -> handleFile(R.drawable.ic_img_file_ppt)
                FileFormat.FILE_LINK -> handleLink()
                else -> handleFile(R.drawable.ic_img_file)
            }
        }
    }

    /**
     * Opens the url in the browser immediately and records the open through ReportUtils. Tapping
     * the icon opens the browser again.
     */
    private fun handleLink() {
        if (container_file.visibility == View.GONE) {
            container_file.visibility = View.VISIBLE
        }

        progress_file.visibility = View.GONE
        btn_file_action.visibility = View.GONE
        iv_file.setImageResource(R.drawable.ic_img_file_link)
        iv_file.visibility = View.VISIBLE
        tv_message.text = getString(R.string.library_open_link)

        (activity as FileActivity).openBrowser(file?.url)
        ReportUtils.getsInstance(PhonecorpApplication.sInstance).fileOpened(file?.id!!)

        iv_file.setOnClickListener {
            (activity as FileActivity).openBrowser(file?.url)
        }

        (activity as FileActivity).setVisibleFile(file?.id!!, !file?.localUrl.isNullOrBlank(), file?.extensao?.contains("lnk")!!)
    }

    /**
     * Tries to open the file once right away and ignores the result. Later taps try again, and if
     * openFile returns false the downloading layout is shown without starting a download.
     */
    private fun handleFile(@DrawableRes icon: Int) {
        setUi(icon)

        FileUtils.openFile(requireActivity(), file!!)

        iv_file.setOnClickListener {
            if (!FileUtils.openFile(requireActivity(), file!!)) {
                iv_file.visibility = View.GONE
                prepareCachingView(false)
            }
        }
    }

    /**
     * Shared layout for a file that the device opens externally. The container may be GONE here
     * after handleImage hid it, so it is made visible again.
     */
    private fun setUi(@DrawableRes icon: Int) {
        if (container_file.visibility == View.GONE) {
            container_file.visibility = View.VISIBLE
        }

        progress_file.visibility = View.GONE
        btn_file_action.visibility = View.GONE
        iv_file.setImageResource(icon)
        iv_file.visibility = View.VISIBLE
        tv_message.text = getString(R.string.click_to_open_file)
    }

    /**
     * Images are shown in the fragment itself instead of the file container. Both listener
     * callbacks return false, so Glide still performs its own handling, which includes placing the
     * drawable into iv_image.
     */
    private fun handleImage(filename: String) {
        container_file.visibility = View.GONE
        iv_image.visibility = View.VISIBLE

        Glide
            .with(this)
            .load(filename)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    Timber.e(e)

                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Zoom support through PhotoViewAttacher and the open report both happen only
                    // after a successful load, never after a failure.
                    val attacher = PhotoViewAttacher(iv_image)
                    ReportUtils.getsInstance(PhonecorpApplication.sInstance).fileOpened(file?.id!!)

                    attacher.update()
                    return false
                }

            })
            .into(iv_image)
    }

    /**
     * Refreshes the activity's view of this file and returns the page to the download prompt.
     */
    fun removedFromCache() {
        (activity as FileActivity).setVisibleFile(file?.id!!, !file?.localUrl.isNullOrBlank(), file?.extensao?.contains("lnk")!!)
        prepareResumeCachingView()
    }

    fun openWithoutCaching() {
        (activity as FileActivity).setVisibleFile(file?.id!!, !file?.localUrl.isNullOrBlank(), file?.extensao?.contains("lnk")!!)
        // Processes localUrl without saving it as a new cache entry. When localUrl is null, an
        // image shows nothing, while links and other formats still go through file.
        fileHandling(file?.localUrl, false)
    }
}
