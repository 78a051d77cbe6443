/*
 * Votes in the chartered-transport poll and checks that its card in the polls tab then shows a
 * disabled "already voted" button. The end of the vote is detected through isFinishing on the vote
 * screen. That screen's result is then handed back to the main activity by hand, because
 * Robolectric does not deliver it on its own, and the card is looked up again in the same polls
 * fragment.
 */
package br.com.renrozo.phonecorp.view.content

import android.widget.Button
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.polls.PollVoteActivity
import br.com.renrozo.phonecorp.view.polls.PollsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A vote is counted and the poll's card then refuses another ("already voted", disabled). */
@RunWith(RobolectricTestRunner::class)
class PollVoteScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun aVoteIsCountedAndASecondRefused() {
        val main = Screens.logIn("ana", "secret")
        val polls = Screens.tab<PollsFragment>(main, 3)
        Screens.row(polls, "Você usa o transporte fretado?").findViewById<Button>(R.id.btn_vote).performClick()
        val vote = Screens.next(main) as PollVoteActivity
        val voteButton = vote.findViewById<Button>(R.id.btn_vote)
        // An answer is picked before the vote button is pressed, and the pause gives the tap time
        // to be handled.
        Screens.row(vote.window.decorView, "Sim").performClick()
        Screens.settle(500)
        voteButton.performClick()
        assertTrue(Screens.settle { vote.isFinishing })

        val result = shadowOf(vote)
        // Passes the vote screen's result code and intent to the main activity, which hosts the
        // polls tab whose card is checked next.
        shadowOf(main).receiveResult(vote.intent, result.resultCode, result.resultIntent)
        Screens.settle(1000)
        val card = Screens.row(polls, "Você usa o transporte fretado?").findViewById<Button>(R.id.btn_vote)
        assertEquals("Você já votou nesta enquete", card.text.toString())
        assertFalse(card.isEnabled)
    }
}
