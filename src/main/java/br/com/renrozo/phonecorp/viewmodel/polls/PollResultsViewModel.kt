/*
 * Shows one poll's question, formatted date and answers through the LiveData fields of
 * PollResultsBinding. init must receive a Bundle holding "poll": the passed poll is bound at once,
 * then a GlobalScope job fetches fresh results. On success that job replaces poll and binds again;
 * on failure it posts the exception to error. dispose cancels the job.
 */
package br.com.renrozo.phonecorp.viewmodel.polls

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import br.com.renrozo.phonecorp.models.Poll
import br.com.renrozo.phonecorp.models.PollAnswer
import br.com.renrozo.phonecorp.repository.polls.PollsRepository
import br.com.renrozo.phonecorp.util.DateUtils
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PollResultsViewModel(application: Application) : BaseViewModel(application)
{
    class PollResultsBinding
    {
        var question: MutableLiveData<String?> = MutableLiveData()
        var date: MutableLiveData<String?> = MutableLiveData()
        var answers: MutableLiveData<ArrayList<PollAnswer>?> = MutableLiveData()
    }

    var poll: Poll? = null
        private set

    private var resultsJob: Job? = null
    var showResults: Boolean = true

    private val repository = PollsRepository()
    var binding = PollResultsBinding()

    /**
     * Returns null and starts no job when extras is null or lacks "poll".
     */
    override fun init(extras: Bundle?): PollResultsViewModel?
    {
        if ((extras != null) && (extras.containsKey("poll")))
        {
            poll = extras.getParcelable("poll")

            bindResults()
            getOnlineResults()

            return this
        }

        return null
    }

    private fun bindResults()
    {
        showResults = poll?.showResults!!

        // postValue is used because bindResults also runs on the IO job's thread, not only the
        // main thread.
        binding.question.postValue(poll?.question)
        binding.date.postValue(DateUtils.dateToFormattedString(poll?.date))
        binding.answers.postValue(poll?.answers)
    }

    private fun getOnlineResults()
    {
        resultsJob = GlobalScope.launch(Dispatchers.IO) {
            val result = repository.getResults(poll!!)

            if (result.getException() == null)
            {
                poll = result.getData()!!
                bindResults()
            }
            else
            {
                error.postValue(result.getException())
            }
        }
    }

    override fun dispose()
    {
        super.dispose()

        // GlobalScope is not tied to this view model, so the fetch keeps running unless it is
        // cancelled here.
        resultsJob?.cancel()
    }
}
