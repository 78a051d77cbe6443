/*
 * Relays Intents between the feed module and the news, video and poll modules through six LiveData
 * channels, one per content type and direction. Each send method writes the channel named after
 * the module doing the sending. The receiver observes the getter for that channel, so the feed
 * module reads getNewsChangedInNewsModule after a sendNewsToFeedModule call.
 */
package br.com.renrozo.phonecorp

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class SharedViewModel : ViewModel() {

    /**
     * Private MutableLiveData, so only the send methods below can write; getters expose them
     * read-only.
     */
    private val newsChangedInFeedModule = MutableLiveData<Intent>()
    private val newsChangedInNewsModule = MutableLiveData<Intent>()
    private val videoChangedInFeedModule = MutableLiveData<Intent>()
    private val videoChangedInVideosModule = MutableLiveData<Intent>()
    private val pollChangedInFeedModule = MutableLiveData<Intent>()
    private val pollChangedInPollsModule = MutableLiveData<Intent>()

    /**
     * Uses setValue, so it must be called on the main thread. Observers that subscribe later still
     * receive the last Intent sent.
     */
    fun sendNewsToFeedModule(intent: Intent) {
        newsChangedInNewsModule.value = intent
    }

    fun sendNewsToNewsModule(intent: Intent) {
        newsChangedInFeedModule.value = intent
    }

    fun getNewsChangedInFeedModule(): LiveData<Intent> {
        return newsChangedInFeedModule
    }

    fun getNewsChangedInNewsModule(): LiveData<Intent> {
        return newsChangedInNewsModule
    }

    /**
     * Written from the videos module; the feed module observes it through
     * getVideoChangedInVideoModule.
     */
    fun sendVideoToFeedModule(intent: Intent) {
        videoChangedInVideosModule.value = intent
    }

    fun sendVideoToVideoModule(intent: Intent) {
        videoChangedInFeedModule.value = intent
    }

    fun getVideoChangedInFeedModule(): LiveData<Intent> {
        return videoChangedInFeedModule
    }

    fun getVideoChangedInVideoModule(): LiveData<Intent> {
        return videoChangedInVideosModule
    }

    /**
     * Written from the polls module; the feed module observes it through
     * getPollChangedInPollModule.
     */
    fun sendPollToFeedModule(intent: Intent) {
        pollChangedInPollsModule.value = intent
    }

    fun sendPollToPollModule(intent: Intent) {
        pollChangedInFeedModule.value = intent
    }

    fun getPollChangedInFeedModule(): LiveData<Intent> {
        return pollChangedInFeedModule
    }

    fun getPollChangedInPollModule(): LiveData<Intent> {
        return pollChangedInPollsModule
    }
}
