/*
 * Checks the buttons on two seeded poll cards in the polls tab: both accept a vote, but only the
 * get-together poll has its results button enabled.
 */
package br.com.renrozo.phonecorp.view.content

import android.widget.Button
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.polls.PollsFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The polls tab lists the polls, open to a vote; only the poll that shows results offers them. */
@RunWith(RobolectricTestRunner::class)
class PollsScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun pollsTabListsThePolls() {
        val main = Screens.logIn("ana", "secret")
        val polls = Screens.tab<PollsFragment>(main, 3)
        val open = Screens.row(polls, "Qual o melhor dia para a confraternização?")
        val hidden = Screens.row(polls, "Você usa o transporte fretado?")
        // The open poll allows both voting and viewing results.
        assertTrue(open.findViewById<Button>(R.id.btn_vote).isEnabled)
        assertTrue(open.findViewById<Button>(R.id.btn_results).isEnabled)
        assertTrue(hidden.findViewById<Button>(R.id.btn_vote).isEnabled)
        // This poll still takes votes, but its results are not offered: the results button exists
        // and is disabled.
        assertFalse(hidden.findViewById<Button>(R.id.btn_results).isEnabled)
    }
}
