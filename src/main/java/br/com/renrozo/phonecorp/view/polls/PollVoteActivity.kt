/*
 * Runs the vote screen on PollVoteViewModel. onCreate lets the view model read the launch extras,
 * then ties its live data to the answer list, the vote button, the progress and the dialogs. A
 * tapped answer reaches the view model through onVoteClicked, and the vote button calls vm.vote().
 * The voted poll goes back to the caller as the result before the screen closes. init must succeed
 * before any observer is attached.
 */
package br.com.renrozo.phonecorp.view.polls

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.databinding.ActivityPollVoteBinding
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.view.polls.adapter.PollVoteAnswerAdapter
import br.com.renrozo.phonecorp.view.polls.holder.PollVoteAnswerListener
import br.com.renrozo.phonecorp.viewmodel.polls.PollVoteViewModel

/**
 * Voting on a poll: given as "poll" (from a list, request 247) or by "id" (from a notification).
 * A counted vote returns RESULT_OK with the updated "poll"; a poll already voted on is refused.
 */
class PollVoteActivity : BaseActivity(), PollVoteAnswerListener {

    private lateinit var binding: ActivityPollVoteBinding
    private val vm: PollVoteViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.lifecycleOwner = this
        // A null from init means the extras gave nothing to vote on, so the screen closes before
        // any binding or observer touches the view model.
        if (vm.init(intent.extras) == null) {
            finish()
            return
        }
        binding.vm = vm
        // Starts with no answer picked; onVoteClicked sets this once one is.
        binding.answerSelected = false
        setToolbar(binding.toolbar)

        binding.rvAnswers.layoutManager = LinearLayoutManager(this)
        // A fresh adapter is made on every change of the answers; a null list shows as an empty
        // one.
        vm.binding.answers.observe(this) { answers ->
            binding.rvAnswers.adapter = PollVoteAnswerAdapter(answers ?: arrayListOf(), this)
        }
        // Once the poll turns out to be voted already, the selection flag is cleared and the
        // button is relabelled before the dialog shows.
        vm.alreadyVoted.observe(this) { voted ->
            if (voted) {
                binding.answerSelected = false
                binding.btnVote.text = getString(R.string.svy_voted)
                DialogUtils.init().showDialog(this, "${getString(R.string.svy_voted)}.")
            }
        }
        vm.loading.observe(this) { showProgress(it) }
        vm.error.observe(this) { observeError(it) }
        // Each voted poll goes back with RESULT_OK, and the caller's "comes_from_the feed" flag is
        // returned unchanged (false when absent).
        vm.voted.observe(this) { poll ->
            val data = Intent()
            data.putExtra("poll", poll)
            data.putExtra("comes_from_the feed", intent.getBooleanExtra("comes_from_the feed", false))
            setResult(RESULT_OK, data)
            finish()
        }
        binding.btnVote.setOnClickListener { vm.vote() }
    }

    override fun onVoteClicked(answerId: Int) {
        vm.answerId = answerId
        // A pick counts as a selection only while the poll is not marked as voted by the user; a
        // null poll also counts as not voted.
        binding.answerSelected = vm.poll?.userVoted != true
    }

    override fun finish() {
        super.finish()
        // Runs on every finish, the early one in onCreate included, so the screen leaves with the
        // same animation each time.
        overridePendingTransition(R.anim.none, R.anim.up_out)
    }

    override fun getLayoutId() = R.layout.activity_poll_vote
}
