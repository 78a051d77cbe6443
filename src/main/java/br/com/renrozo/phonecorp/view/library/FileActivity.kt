/*
 * Shows a swipeable pager of library files driven by FileViewModel, with a toolbar title, an
 * optional description and a "more" menu for downloading the current file or removing it from
 * cache. onCreate gets the view model from the intent extras and binds the layout, then observes
 * the view model's LiveData: the title and description update the header, libraryContentList
 * builds the pager adapter, downloaded and removedFromCache report results in dialogs, and inited
 * triggers start(). The public methods saveCachedFilename, setVisibleFile and setSwipePager let
 * other code keep the header, selection and swiping in step with the visible file. downloadDialog
 * is shared between download(), which creates it, and the downloaded observer, which dismisses it.
 */
package br.com.renrozo.phonecorp.view.library

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.common.DownloadDialog
import br.com.renrozo.phonecorp.databinding.ActivityFileBinding
import br.com.renrozo.phonecorp.models.Result
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.view.library.adapter.FilesAdapter
import br.com.renrozo.phonecorp.viewmodel.library.FileViewModel

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FileActivity : BaseActivity() {

    /**
     * Stays null when init returns null, in which case onCreate closes the activity before binding
     * any views.
     */
    private var viewModel: FileViewModel? = null
    /**
     * Created on each granted download and dismissed either by its cancel listener or when
     * downloaded emits.
     */
    private var downloadDialog: DownloadDialog? = null
    private var binding: ActivityFileBinding? = null
    /**
     * Rebuilt each time libraryContentList emits; the removedFromCache observer reads it to reach
     * the current page's fragment.
     */
    private var adapter: FilesAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_file
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init receives the launch extras; a null result leaves nothing to show, so the shared
        // dialog is dismissed and the activity finishes.
        viewModel = ViewModelProviders.of(this).get(FileViewModel::class.java)
            .init(intent.extras)
        if (viewModel == null) {
            DialogUtils.init().dismiss()
            finish()
            return
        }

        binding = DataBindingUtil.setContentView(this, layoutId)
        // Setting the lifecycle owner lets LiveData used in the layout's bindings update the
        // views.
        binding?.lifecycleOwner = this
        binding?.vm = viewModel
        binding?.executePendingBindings()
        setToolbar(findViewById<Toolbar>(R.id.toolbar))
        if (PhonecorpApplication.isAndroidLollipop()) {
            getWindow().statusBarColor = ContextCompat.getColor(this, android.R.color.black)
        }

        viewModel?.binding?.getFilenameTitle()?.observe(this, Observer { title ->
            findViewById<AppCompatTextView>(R.id.toolbar_title).text = title
        })

        // A null or blank description hides the whole description container rather than showing it
        // empty.
        viewModel?.binding?.getFileDescription()?.observe(this, Observer { description ->
            findViewById<LinearLayout>(R.id.container_description).visibility =
                if (description.isNullOrBlank()) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tv_description).text = description
        })

        // The progress dialog is dismissed whether the download failed or not; an exception shows
        // its message, otherwise a success dialog appears only when data is true, so false just
        // closes the progress dialog.
        viewModel?.downloaded?.observe(this, Observer { result: Result<Boolean> ->
            GlobalScope.launch(Dispatchers.Main) {
                if (downloadDialog != null) {
                    downloadDialog!!.dismiss()
                }
                if (result.exception != null) {
                    DialogUtils.init().showDialog(this@FileActivity, result.exception?.message)
                } else {
                    if (result.data!!) {
                        DialogUtils.init().showDialog(
                            this@FileActivity,
                            getString(R.string.download_success)
                        )
                    }
                }
            }
        })

        // The emitted value is ignored; any emission calls start().
        viewModel?.inited?.observe(this, Observer<Boolean> { start -> viewModel?.start() })

        // On success the more button is prepared again so its menu reflects the new cache state,
        // and the fragment on the current page is told its file was removed.
        viewModel?.removedFromCache?.observe(this, Observer {
            if(it.exception != null){
                DialogUtils.init().showDialog(this, it.exception?.message)
            }else {
                prepareMoreButton()
                var viewPager = findViewById<ViewPager>(R.id.pager_files)
                // The result is cast to FileFragment, so every page the adapter produces is
                // expected to be one.
                var fragment = adapter?.instantiateItem(viewPager,
                    viewPager.currentItem
                ) as FileFragment
                fragment.removedFromCache()
                DialogUtils.init().showDialog(this, getString(R.string.removed_from_cache))
            }
        })

        viewModel?.libraryContentList?.observe(this, Observer {
            // Keeps up to three pages on each side of the current one alive.
            findViewById<ViewPager>(R.id.pager_files).offscreenPageLimit = 3
            // A fresh adapter replaces any earlier one, so each new list resets the pager to the
            // selected index.
            adapter = FilesAdapter(
                supportFragmentManager,
                it,
                viewModel?.selectedFileIndex!!
            )
            findViewById<ViewPager>(R.id.pager_files).adapter = adapter
            if (viewModel?.selectedFileIndex != null) {
                findViewById<ViewPager>(R.id.pager_files).setCurrentItem(viewModel?.selectedFileIndex!!, true)
            }
        })

        prepareMoreButton()
    }

    /**
     * The menu is built at click time, so the remove option reflects whether the current file is
     * cached when the menu opens.
     */
    private fun prepareMoreButton() {
        findViewById<AppCompatImageButton>(R.id.btn_more).visibility = View.VISIBLE
        findViewById<AppCompatImageButton>(R.id.btn_more).setOnClickListener {
            val bottomSheetDialog = BottomSheetDialog(this)
            val view = LayoutInflater.from(this)
                .inflate(R.layout.layout_menu_file, binding!!.root as ViewGroup, false)
            val containerDownload: LinearLayout = view.findViewById(R.id.container_download)
            val containerRemove: LinearLayout = view.findViewById(R.id.container_remove)
            containerDownload.setOnClickListener {
                download()
                bottomSheetDialog.dismiss()
            }
            if (viewModel?.currentFileHasCache()!!) {
                containerRemove.visibility = View.VISIBLE
                containerRemove.setOnClickListener {
                    viewModel?.removeFileFromCache()
                    bottomSheetDialog.dismiss()
                }
            } else {
                containerRemove.visibility = View.GONE
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
        }
    }

    /**
     * Each call replaces the pager's touch listener, so the latest locked value wins.
     */
    fun setSwipePager(locked: Boolean) {
        if (findViewById<ViewPager>(R.id.pager_files) != null) {
            // While locked, touches are consumed so the pager stays on the current page
            findViewById<ViewPager>(R.id.pager_files).setOnTouchListener { v, event ->
                if (locked) {
                    findViewById<ViewPager>(R.id.pager_files).setCurrentItem(
                        findViewById<ViewPager>(
                            R.id.pager_files
                        ).currentItem
                    )
                    return@setOnTouchListener true
                } else {
                    return@setOnTouchListener false
                }
            }
        }
    }

    /**
     * Offline, only a no-connection dialog is shown; otherwise storage read and write permissions
     * are requested and the download starts only once they are granted.
     */
    private fun download() {
        if (!PhonecorpApplication.isNetworkAvailable()) {
            DialogUtils.init().showNoConnectionDialog(this)
            return
        }
        Permissions.check(
            this,
            arrayOf<String>(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            null, null, object : PermissionHandler() {
                override fun onGranted() {
                    GlobalScope.launch(Dispatchers.Main) {
                        // Cancelling dismisses the dialog and asks the view model to stop the
                        // transfer.
                        val listener: View.OnClickListener = View.OnClickListener {
                            if (downloadDialog != null) {
                                downloadDialog?.dismiss()
                            }
                            viewModel?.cancelDownload()
                        }
                        downloadDialog = DownloadDialog(this@FileActivity, listener)
                        downloadDialog?.show()
                        downloadDialog?.setTitle(viewModel?.binding?.getFilenameTitle()?.value)
                        // The dialog's progress view is handed to the view model so the download
                        // can report progress into it.
                        viewModel?.downloadFile(downloadDialog?.progress!!)
                    }
                }
            })
    }

    /**
     * Shows the file as cached in the header, stores its filename through the view model and
     * selects it.
     */
    fun saveCachedFilename(fileId: Int, filename: String, isLink: Boolean) {
        setVisibleFile(fileId, true, isLink)
        viewModel?.saveCachedFile(fileId, filename)
        viewModel?.selectFile(fileId)
    }

    /**
     * Link files get no menu: the button's listener is cleared and it turns invisible, keeping its
     * space in the toolbar.
     */
    fun setVisibleFile(fileId: Int, cached: Boolean, isLink: Boolean) {
        if (!isLink) {
            prepareMoreButton()
        } else {
            findViewById<AppCompatImageButton>(R.id.btn_more).setOnClickListener(null)
            findViewById<AppCompatImageButton>(R.id.btn_more).visibility = View.INVISIBLE
        }
        // The downloaded icon shows only for cached non-link files; for example cached true with
        // isLink true hides it.
        findViewById<AppCompatImageView>(R.id.iv_downloaded).visibility =
            if (cached && !isLink) View.VISIBLE else View.GONE
        viewModel?.selectFile(fileId)
    }
}
