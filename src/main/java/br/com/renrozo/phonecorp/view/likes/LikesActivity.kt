/*
 * Shows the users who liked one item in a paged list with pull-to-refresh. LikesViewModel is set
 * up from the intent extras, and the activity closes at once if that fails. The list LiveData is
 * observed through observeList. A refresh drops the old observer, asks the view model to rebuild
 * the list, and observes again. Errors stop the spinner and go to observeError.
 */
package br.com.renrozo.phonecorp.view.likes

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.databinding.ActivityLikesBinding
import br.com.renrozo.phonecorp.models.user.User
import br.com.renrozo.phonecorp.util.ResourceUtils
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.viewmodel.likes.LikesViewModel

/**
 * "Who liked": the users who liked one item. Extras: id, module (noticia, video, enquete, post)
 * and qty_likes for the title.
 */
class LikesActivity : BaseActivity() {

    private lateinit var binding: ActivityLikesBinding
    private lateinit var vm: LikesViewModel
    private val adapter = LikesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init yields the view model to use, or null when the extras can't be used; then the
        // screen closes before any layout is set.
        val viewModel = ViewModelProviders.of(this).get(LikesViewModel::class.java).init(intent.extras)
        if (viewModel == null) {
            finish()
            return
        }
        vm = viewModel

        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
        binding.vm = vm
        setToolbar(binding.toolbar)

        binding.rvLikes.layoutManager = LinearLayoutManager(this)
        binding.rvLikes.adapter = adapter

        vm.error.observe(this) { error ->
            binding.swipeRefresh.isRefreshing = false
            error?.let { observeError(it) }
        }

        binding.swipeRefresh.setOnRefreshListener {
            // observeList adds a new observer on every call, so this activity's old ones are
            // removed first to keep a single observer per refresh.
            vm.getLikesList().removeObservers(this)
            vm.initializeList()
            observeList()
        }
        // The spinner stays on until the first list or an error arrives.
        binding.swipeRefresh.isRefreshing = true
        observeList()
    }

    private fun observeList() {
        vm.getLikesList().observe(this) { users ->
            adapter.submitList(users)
            binding.swipeRefresh.isRefreshing = false
            // An empty list shows the no_likes message, and any items hide it.
            binding.txtCenterMessage.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
            binding.txtCenterMessage.setText(R.string.no_likes)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the up_out exit once back navigation has closed this screen.
        overridePendingTransition(R.anim.none, R.anim.up_out)
    }

    override fun getLayoutId() = R.layout.activity_likes

    class LikesAdapter : PagedListAdapter<User, LikesAdapter.UserViewHolder>(DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
            return UserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_like, parent, false))
        }

        override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
            // getItem can give null for a page not loaded yet; that row is left as it was.
            getItem(position)?.let { holder.bind(it) }
        }

        class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val ivPhoto: ImageView = view.findViewById(R.id.iv_user_photo)
            private val tvName: TextView = view.findViewById(R.id.tv_user_name)

            fun bind(user: User) {
                tvName.text = user.name
                // A null photo is parsed from an empty string, so setImage still gets a Uri along
                // with the placeholder drawable.
                ResourceUtils.setImage(Uri.parse(user.photo ?: ""), ivPhoto, R.drawable.user_placeholder)
            }
        }

        companion object {
            private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<User>() {
                override fun areItemsTheSame(oldItem: User, newItem: User) = oldItem.id == newItem.id

                // Only name and photo are drawn, so only they decide whether a row with the same
                // id is rebound.
                override fun areContentsTheSame(oldItem: User, newItem: User) =
                        oldItem.name == newItem.name && oldItem.photo == newItem.photo
            }
        }
    }
}
