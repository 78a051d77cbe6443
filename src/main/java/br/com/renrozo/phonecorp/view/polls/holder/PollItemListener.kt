/*
 * Defines the poll card's callbacks, adding vote and show-results clicks to the shared module
 * listener.
 */
package br.com.renrozo.phonecorp.view.polls.holder

import br.com.renrozo.phonecorp.models.Poll
import br.com.renrozo.phonecorp.view.ModuleItemListener

interface PollItemListener : ModuleItemListener {
    fun onVoteClick(poll: Poll)
    fun onShowResultsClick(poll: Poll)
}
