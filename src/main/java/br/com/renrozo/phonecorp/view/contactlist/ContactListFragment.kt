/*
 * Shows a searchable, paged contact list beside an index of initials, all driven by
 * ContactListViewModel. onCreateView inflates the binding, builds both adapters, then observes the
 * view model's LiveData, which push contacts, initials, errors, refresh state and a target contact
 * back into the views. Input flows the other way: swipe-to-refresh, scrolling near the end,
 * tapping an initial and debounced search text each call the view model. The search subscription
 * lives in a field and is disposed with the view.
 */
package br.com.renrozo.phonecorp.view.contactlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.databinding.FragmentContactListBinding
import br.com.renrozo.phonecorp.models.user.PublicContact
import br.com.renrozo.phonecorp.old.app.util.EndlessRecyclerViewScrollListener
import br.com.renrozo.phonecorp.view.ModuleFragment
import br.com.renrozo.phonecorp.view.contactlist.adapter.ContactAdapter
import br.com.renrozo.phonecorp.view.contactlist.adapter.Initial
import br.com.renrozo.phonecorp.view.contactlist.adapter.InitialAdapter
import br.com.renrozo.phonecorp.view.publicprofile.PublicProfileActivity
import br.com.renrozo.phonecorp.viewmodel.contactlist.ContactListViewModel
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ContactListFragment() : ModuleFragment() {

    companion object {

        const val MODULE_ID = "contatos"
    }

    /**
     * Created on first use, so it requires the fragment to be attached to an activity; the
     * provider scopes it to this fragment rather than to its view.
     */
    private val viewModel: ContactListViewModel by lazy {
        val activity = requireNotNull(this.activity)
        ViewModelProvider(this, ContactListViewModel.Factory(activity.application)).get(ContactListViewModel::class.java)
    }

    lateinit var binding: FragmentContactListBinding
    private var disposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_list, container, false)

        val (contactListAdapter, initialsAdapter) = bindViews()

        // Observers are bound to viewLifecycleOwner, so they stop with the view and must be
        // attached after the binding exists.
        attachObservers(initialsAdapter, contactListAdapter)

        return binding.root
    }

    private fun attachObservers(
        initialsAdapter: InitialAdapter,
        contactListAdapter: ContactAdapter
    ) {
        viewModel.initials.observe(viewLifecycleOwner, Observer {
            updateInitialsList(it, initialsAdapter)
        })

        viewModel.contactList.observe(viewLifecycleOwner, Observer {
            updateContactList(it, contactListAdapter)
            // Any new list, even an empty one, hides an earlier error message and shows the list
            // again.
            revealRecycler()
        })

        viewModel.apiError.observe(viewLifecycleOwner, Observer {
            showError(it)
        })

        viewModel.targetContact.observe(viewLifecycleOwner, Observer {
            navigateToDetails(it)
        })

        viewModel.refreshing.observe(viewLifecycleOwner, Observer { setRefreshing(it) })

        // Pull-to-refresh calls firstLoad; the spinner is driven by the refreshing LiveData, not
        // by this listener.
        binding.swipeRefresh.setOnRefreshListener { viewModel.firstLoad() }

        attachScrollListener()

        disposable = RxTextView.afterTextChangeEvents(binding.etSearch)
            .skip(1)
            .debounce(400, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.editable() == null) return@subscribe
                    // An empty field becomes null rather than an empty string, so clearing the
                    // search hands the view model null.
                    val query = it.editable()?.run {
                        if (this.isNotEmpty()) toString() else null
                    }
                    viewModel.onSearched(query)
                },
                {
                    Timber.e(it)
                })
    }

    private fun showError(message: String) {
        binding.tvError.visibility = View.VISIBLE
        binding.lRecycler.visibility = View.GONE
        binding.tvError.text = message
    }


    private fun revealRecycler() {
        binding.tvError.visibility = View.GONE
        binding.lRecycler.visibility = View.VISIBLE
    }

    private fun bindViews(): Pair<ContactAdapter, InitialAdapter> {

        // A tap only informs the view model; navigation happens when targetContact emits.
        val contactListAdapter = ContactAdapter { viewModel.onContactSelected(it) }
        binding.contactList.adapter = contactListAdapter

        //pressing an initial re-attaches the scroll listener before jumping to it
        val initialsAdapter = InitialAdapter { onInitialClicked(it) }
        binding.initialsList.adapter = initialsAdapter

        binding.lifecycleOwner = this

        return Pair(contactListAdapter, initialsAdapter)
    }

    private fun onInitialClicked(initial: Initial) {
        attachScrollListener()
        viewModel.onInitialClicked(initial)
    }

    private fun updateContactList(
        contacts: List<PublicContact>?,
        contactListAdapter: ContactAdapter
    ) {
        contactListAdapter.submitList(contacts)
    }

    private fun updateInitialsList(
        initials: List<Initial>?,
        initialsAdapter: InitialAdapter
    ) {
        initialsAdapter.submitList(initials)
        // notifyDataSetChanged after submitList forces every initial row to be redrawn.
        initialsAdapter.notifyDataSetChanged()
    }

    private fun navigateToDetails(contact: PublicContact?) {
        contact?.let {
            // Clearing the target first keeps a re-delivered LiveData value from opening the same
            // profile again when the view is recreated.
            viewModel.clearTarget()

            val activity = requireNotNull(this.activity)
            val intent = Intent(context, PublicProfileActivity::class.java)
            intent.putExtra("extra_profile", it.id)
            activity.startActivity(intent)
        }
    }

    private fun attachScrollListener() {
        // Clearing first keeps a single endless listener attached, so each re-attach, such as
        // after tapping an initial, starts with a new listener's paging state.
        binding.contactList.clearOnScrollListeners()
        binding.contactList.addOnScrollListener(object : EndlessRecyclerViewScrollListener(binding.contactList.layoutManager as LinearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // More is requested only once the list holds at least limit items; with limit 20
                // and 12 loaded, scrolling never asks for more. A refresh still running is
                // cancelled before loading more.
                if (totalItemsCount >= viewModel.limit) {
                    if (binding.swipeRefresh.isRefreshing)
                        viewModel.cancelSearch()

                    viewModel.loadMoreUsers()
                }
            }

        })
    }

    private fun setRefreshing(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
    }

    override fun onDestroyView() {
        // Disposed here because the subscription watches this view's search field; setting it to
        // null turns the later call in onDestroy into a no-op.
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun getIconResource(): Int = R.drawable.ic_contacts

    override fun getModuleId(): String = MODULE_ID
}
