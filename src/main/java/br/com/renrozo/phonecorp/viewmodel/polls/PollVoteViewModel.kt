package br.com.renrozo.phonecorp.viewmodel.polls

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.Poll
import br.com.renrozo.phonecorp.models.PollAnswer
import br.com.renrozo.phonecorp.repository.polls.PollsRepository
import br.com.renrozo.phonecorp.util.DateUtils
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The vote screen: a poll passed in ("poll", from a list) or fetched by its id ("id", from a
 * notification), the answer picked, and the vote.
 */
class PollVoteViewModel(application: Application) : BaseViewModel(application) {

    class PollVoteBinding {
        var question: MutableLiveData<String?> = MutableLiveData()
        var date: MutableLiveData<String?> = MutableLiveData()
        var answers: MutableLiveData<ArrayList<PollAnswer>?> = MutableLiveData()
    }

    var binding = PollVoteBinding()
    var poll: Poll? = null
        private set
    var answerId = 0

    /** The poll after a counted vote. */
    val voted = MutableLiveData<Poll>()
    /** True when the poll shown was already voted on by this user. */
    val alreadyVoted = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    private val repository = PollsRepository()
    private var pollJob: Job? = null

    override fun init(extras: Bundle?): PollVoteViewModel? {
        if (extras == null) return null
        if (extras.containsKey("poll")) {
            poll = extras.getParcelable("poll") ?: return null
            bind()
        } else if (extras.getInt("id") > 0) {
            loading.postValue(true)
            pollJob = GlobalScope.launch(Dispatchers.IO) {
                val result = repository.getResults(Poll(id = extras.getInt("id")))
                loading.postValue(false)
                if (result.getException() == null) {
                    poll = result.getData()
                    bind()
                } else {
                    error.postValue(result.getException())
                }
            }
        } else {
            return null
        }
        return this
    }

    private fun bind() {
        binding.question.postValue(poll?.question)
        binding.date.postValue(DateUtils.dateToFormattedString(poll?.date))
        binding.answers.postValue(poll?.answers)
        alreadyVoted.postValue(poll?.userVoted == true)
    }

    /**
     * Refused (alreadyVoted) when the poll shows the user's vote; the server refuses a second
     * vote as well, and its message comes as an error.
     */
    fun vote() {
        val current = poll ?: return
        if (current.userVoted == true) {
            alreadyVoted.postValue(true)
            return
        }
        loading.postValue(true)
        disposables.add(
            repository.vote(current, answerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    poll = it
                    voted.value = it
                }, {
                    loading.value = false
                    error.value = it as? PhonecorpException ?: PhonecorpException(0, it.message)
                })
        )
    }

    override fun dispose() {
        super.dispose()
        pollJob?.cancel()
    }
}
