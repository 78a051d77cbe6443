/*
 * Shows a browsable library of folders and files: a vertical list with the current folder's
 * contents and a horizontal breadcrumb trail, both driven by the same stack of visited folders.
 * Opening a folder pushes it onto the stack and asks the view model to load it. Back presses and
 * breadcrumb taps pop entries and reload whatever folder is now on top. The view model's LiveData
 * supplies the list contents, the description, not-found errors and folder or file targets
 * resolved from a path passed through the activity intent. setObservers must run before any reload
 * or back handling, because those steps read the lateinit view model.
 */
package br.com.renrozo.phonecorp.view.library

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.models.Section
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.view.ModuleFragment
import br.com.renrozo.phonecorp.view.library.adapter.BreadcrumbAdapter
import br.com.renrozo.phonecorp.view.library.adapter.LibraryAdapter
import br.com.renrozo.phonecorp.viewmodel.library.LibraryViewModel
import kotlinx.android.synthetic.main.fragment_library.*

class LibraryFragment : ModuleFragment(), LibraryAdapter.LibraryAdapterListener, BreadcrumbAdapter.BreadCrumbListener {

    // Created in setObservers by a factory given the EXTRA_PATH intent string, or an empty string
    // when that extra is absent; reading it before then throws.
    private lateinit var viewModel: LibraryViewModel
    private val adapter: LibraryAdapter = LibraryAdapter(libraryAdapterListener = this)
    // Breadcrumb stack of folders as (id, name) pairs; the root folder has id 0
    private val parentList: MutableList<Array<Map<String, Any>>> = mutableListOf(arrayOf(mapOf("id" to 0), mapOf("nome" to ".")))
    // Built with the parentList instance, so every push or pop below is followed by a matching
    // notifyItem call on this adapter.
    private var breadcrumbAdapter: BreadcrumbAdapter = BreadcrumbAdapter(parentList, this)
    override fun getIconResource(): Int {
        return R.drawable.ic_library
    }

    override fun getModuleId(): String {
        return MODULE_ID
    }
    companion object {
        const val MODULE_ID = "biblioteca"
        const val EXTRA_FILE = "extra_file"
        const val EXTRA_PATH = "extra_path"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner. The skip check can pop one level
        // before the regular pop, so a single press may go up two levels.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                checkIfShouldSkip()
                onBack()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_library, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv_breadcrumb.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rv_breadcrumb.adapter = breadcrumbAdapter
        init()
    }

    override fun onResume() {
        super.onResume()
        reloadFolders()
    }

    fun init() {
        setConfig()
        setObservers()
        setSwipeToRefresh()

        checkIfShouldSkip()
    }

    fun onBack() {
        // Only the root entry is left, so back closes the hosting activity instead of popping.
        if (parentList.size == 1) {
            requireActivity().finish()
        } else {
            parentList.removeAt(parentList.lastIndex)

            rv_breadcrumb.smoothScrollToPosition(parentList.lastIndex)
            // Notifies after the removal, so the removed index is the new lastIndex + 1. For
            // example, with size 3, index 2 is removed, lastIndex becomes 1, and position 2 is
            // notified.
            breadcrumbAdapter.notifyItemRemoved(parentList.lastIndex + 1)
            loadFoldersAndFiles()
        }
    }

    private fun setConfig() {
        rv_library.layoutManager = LinearLayoutManager(requireContext())
        rv_library.setHasFixedSize(true)
        rv_library.adapter = adapter
    }

    private fun setObservers() {
        val filePath: String? = requireNotNull(activity).intent.getStringExtra(EXTRA_PATH)
        val factory = LibraryViewModel.Factory(filePath ?: "")
        viewModel = ViewModelProvider(this, factory).get(LibraryViewModel::class.java)

        // Clearing earlier observers before re-adding keeps a repeated init from delivering each
        // event twice.
        viewModel.fileOrFolderNotFound.removeObservers(viewLifecycleOwner)
        viewModel.fileOrFolderNotFound.observe(viewLifecycleOwner, Observer {
            if (it) {
                // Resetting the flag to false first stops the retained true value from reopening
                // the dialog when the LiveData is observed again.
                viewModel.fileOrFolderNotFound.value = false
                val errorMessage = getString(R.string.error_file_or_folder_not_found)
                onErrorReceived(errorMessage)
            }
        })

        viewModel.targetFolder.removeObservers(viewLifecycleOwner)
        viewModel.targetFolder.observe(viewLifecycleOwner, Observer {
            // A target with a null nome is ignored. Otherwise it is handled exactly like a user
            // tap, so it gets pushed onto the breadcrumb stack.
            it.nome?.let { nome -> onFolderClick(it.id, nome) }
        })

        viewModel.targetFile.removeObservers(viewLifecycleOwner)
        viewModel.targetFile.observe(viewLifecycleOwner, Observer {
            onFileClick(it.id)
        })

        viewModel.filePath.removeObservers(viewLifecycleOwner)
        viewModel.filePath.observe(viewLifecycleOwner, Observer {
            loadSpecificFile(it)
        })

        viewModel.libraryDescription.observe(viewLifecycleOwner, Observer { setDescription(it) })
        viewModel.libraryContentList.observe(viewLifecycleOwner, Observer {
            adapter.setData(it)
            adapter.notifyDataSetChanged()
            // Stops the spinner started by reloadFolders or loadFilesBySection once data arrives.
            swipe_refresh.isRefreshing = false
        })
    }

    private fun setSwipeToRefresh() {
        swipe_refresh.setOnRefreshListener {
            reloadFolders()
        }
    }

    fun refresh() {
        reloadFolders()
    }

    private fun setDescription(description: String) {
        // Whitespace-only descriptions count as blank and hide the label entirely.
        tv_library_description.text = if (description.isBlank()) "" else description
        tv_library_description.visibility = if (description.isBlank()) View.GONE else View.VISIBLE
    }

    private fun reloadFolders() {
        // The synthetic view lookup yields null when no layout is attached, and in that case
        // nothing is reloaded.
        if (swipe_refresh != null) {
            if (!PhonecorpApplication.isNetworkAvailable()) {
                DialogUtils.init().showNoConnectionDialog(context)
                swipe_refresh.isRefreshing = false
                return
            } else {
                swipe_refresh.isRefreshing = true
            }

            tv_library_description.visibility = View.GONE
            loadFoldersAndFiles()
        }
    }

    private fun loadFoldersAndFiles() {
        adapter.clear()
        // The top entry's first map holds the id. The cast throws if that value is not an Int.
        val id: Int = parentList.last()[0]["id"] as Int
        showBreadcrumb(id)
        viewModel.loadFolderAndFiles(id)
        adapter.notifyDataSetChanged()
    }

    private fun loadSpecificFile(path: String) {
        viewModel.prepareToLoadByPath(path)
        adapter.notifyDataSetChanged()
    }

    private fun showBreadcrumb(id: Int) {
        // Id 0 is the root entry seeded in parentList, so the breadcrumb bar and its divider are
        // hidden only at the root.
        if (id == 0) {
            rv_breadcrumb.visibility = View.GONE
            divider_bread.visibility = View.GONE
        }else {
            rv_breadcrumb.visibility = View.VISIBLE
            divider_bread.visibility = View.VISIBLE
        }

    }

    fun loadFilesBySection(section: Section) {
        // Replaces the reloadFolders refresh listener with one that repeats this section load. The
        // swipe gesture is then disabled while the spinner is shown.
        swipe_refresh.setOnRefreshListener {
            loadFilesBySection(section)
        }
        swipe_refresh.isRefreshing = true
        swipe_refresh.setEnabled(false)
    }

    override fun onFolderClick(id: Int, nome: String) {
        val folder: Array<Map<String, Any>> = arrayOf(mapOf("id" to id), mapOf("nome" to nome))
        parentList.add(folder)
        showBreadcrumb(id)
        breadcrumbAdapter.notifyItemInserted(parentList.lastIndex)
        rv_breadcrumb.smoothScrollToPosition(parentList.lastIndex)
        adapter.clear()
        // The adapter is cleared first so the old folder's items disappear until the
        // libraryContentList observer delivers the new ones.
        viewModel.loadFolderAndFiles(id)
        adapter.notifyDataSetChanged()
    }

    override fun onFileClick(
        id: Int
    ) {
        val intent = Intent(requireContext(), FileActivity::class.java)
        intent.putExtra(EXTRA_FILE, id)
        startActivity(intent)
    }

    override fun onBreadClick(position: Int) {
        adapter.clear()
        val id: Int = parentList[position][0]["id"] as Int
        showBreadcrumb(id)
        viewModel.loadFolderAndFiles(id)
        adapter.notifyDataSetChanged()
        // Pops every entry above the tapped position. With size 4 and position 1, the range is
        // 1..2, so indices 3 and then 2 are removed. Tapping the last crumb gives 1..0, an empty
        // range.
        for (i in 1..(parentList.size - (position + 1))) {
            parentList.removeAt(parentList.lastIndex)
            breadcrumbAdapter.notifyItemRemoved(parentList.lastIndex + 1)
        }
    }

    private fun onErrorReceived(message: String) {
        DialogUtils.init().showDialog(context, message)
    }

    fun updatePath(path: String) {
        // Stores the path on the activity intent, which setObservers reads. The factory only uses
        // it when the view model is created for the first time.
        requireNotNull(activity).intent.putExtra(EXTRA_PATH, path)
    }

    private fun checkIfShouldSkip() {
        // Consumes the one-shot flag by resetting it before performing a single extra pop.
        if (viewModel.shouldSkipOnBack.value == true) {
            viewModel.shouldSkipOnBack.value = false
            onBack()
        }
    }

}
