/*
 * Opens the results screen of the get-together poll from the polls tab (index 3) and checks the
 * vote total and the Friday answer's share in the screen's visible text.
 */
package br.com.renrozo.phonecorp.view.content

import android.widget.Button
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.polls.PollResultsActivity
import br.com.renrozo.phonecorp.view.polls.PollsFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A poll's results show each answer's share of the votes and the total. */
@RunWith(RobolectricTestRunner::class)
class PollResultsScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun resultsShowEachAnswersVotes() {
        val main = Screens.logIn("ana", "secret")
        val polls = Screens.tab<PollsFragment>(main, 3)
        Screens.row(polls, "Qual o melhor dia para a confraternização?").findViewById<Button>(R.id.btn_results).performClick()
        // The results screen is the activity the polls fragment started, taken from the main
        // activity that hosts the fragment.
        val results = Screens.next(main) as PollResultsActivity
        val root = results.window.decorView
        Screens.row(root, "Sexta-feira")
        Screens.settle(1500)
        val shown = Screens.text(results)
        assertTrue(shown, shown.contains("Total de votos: 2"))
        // With 2 votes in all, 50% means one vote for this answer. Both the whole-number and the
        // one-decimal percent formats are accepted.
        assertTrue(shown, shown.contains("Sexta-feira\n50%") || shown.contains("Sexta-feira\n50.0%"))
    }
}
