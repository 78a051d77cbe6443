package br.com.renrozo.phonecorp.view.polls.holder

/**
 * Poll Vote Answer Listener
 */
interface PollVoteAnswerListener {
    /**
     * Called with the id of the answer the user picked.
     */
    fun onVoteClicked(answerId: Int)
}
