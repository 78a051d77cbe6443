/*
 * Shows a poll's answers and its vote total from PollResultsViewModel, and closes at once when
 * init rejects the extras. Each new answers value replaces the adapter, or clears the list and the
 * total when the view model says results are hidden. finish plays the up_out exit animation on
 * every close.
 */
package br.com.renrozo.phonecorp.view.polls

import android.os.Bundle

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.databinding.ActivityPollResultsBinding
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.view.polls.adapter.PollResultsAdapter
import br.com.renrozo.phonecorp.viewmodel.polls.PollResultsViewModel

/**
 * The results of the poll given as "poll": shown at once, then as the server counts them now.
 * A poll that does not show its results lists none.
 */
class PollResultsActivity : BaseActivity() {

    private lateinit var binding: ActivityPollResultsBinding
    private val vm: PollResultsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.lifecycleOwner = this
        // A null from init means the extras can't be used, so the screen closes before vm is
        // bound.
        if (vm.init(intent.extras) == null) {
            finish()
            return
        }
        binding.vm = vm
        setToolbar(binding.toolbar)

        binding.rvAnswers.layoutManager = LinearLayoutManager(this)
        vm.binding.answers.observe(this) { answers ->
            val list = answers ?: arrayListOf()
            if (vm.showResults) {
                // A new adapter is made for each value, so each update redraws the whole list.
                binding.rvAnswers.adapter = PollResultsAdapter(list)
                // Answers with null votes count as 0; votes of 3, null and 5 give a total of 8.
                binding.tvTotalVotes.text = getString(R.string.svy_total_votes, list.sumOf { it.votes ?: 0 })
            } else {
                binding.rvAnswers.adapter = null
                binding.tvTitleResults.text = getString(R.string.svy_results_hidden)
                binding.tvTotalVotes.text = null
            }
        }
        vm.error.observe(this) { observeError(it) }
    }

    override fun finish() {
        super.finish()
        // Overriding finish, and not back, makes every close play up_out, the early one in
        // onCreate included.
        overridePendingTransition(R.anim.none, R.anim.up_out)
    }

    override fun getLayoutId() = R.layout.activity_poll_results
}
