/*
 * Drives the app from a notification-style intent aimed at the splash screen and checks where it
 * ends up. Each test resets the app and logs in first, then builds the splash with string extras:
 * modulo and id pick the item to open, alertas_id names the alert and mensagem carries its text.
 * Screens.next follows the chain of started activities, and the stub server's reports table shows
 * whether the alert was reported.
 */
package br.com.renrozo.phonecorp.services

import br.com.renrozo.phonecorp.R
import com.google.android.material.tabs.TabLayout
import android.content.Intent
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.SplashActivity
import br.com.renrozo.phonecorp.view.main.MainActivity
import br.com.renrozo.phonecorp.view.news.NewsDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A news push opened from the system tray starts the app, selects the news tab and opens that news item;
 * each push's alert is reported received.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationRoutingTest {
    @Test
    fun aNewsPushOpensTheNews() {
        Screens.freshStart()
        Screens.logIn("ana", "secret")
        // Every extra is a string, the numeric ids included; module noticia with id 3 names the
        // news item to open.
        val push = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .putExtra("modulo", "noticia").putExtra("id", "3").putExtra("alertas_id", "5").putExtra("mensagem", "Confraternização")
        val main = Screens.next(Robolectric.buildActivity(SplashActivity::class.java, push).setup().get())!!
        assertTrue(main is MainActivity)
        // Splash starts main, and main then starts the details screen, so the second Screens.next
        // is taken from main, not from the splash.
        val details = Screens.next(main)
        assertTrue(details?.javaClass?.name, details is NewsDetailsActivity)
        // Position 1 of the modules tab bar is the one selected for a news item.
        assertEquals(1, main.findViewById<TabLayout>(R.id.tab_modules).selectedTabPosition)
        // The details load after the screen opens, so the title is waited for; the assertion then
        // repeats the check with the screen text as its failure message.
        Screens.settle { Screens.text(details!!).contains("Confraternização de fim de semestre") }
        assertTrue(Screens.text(details!!), Screens.text(details).contains("Confraternização de fim de semestre"))
    }

    @Test
    fun anAlertWithoutAnItemIsReportedReceived() {
        Screens.freshStart()
        Screens.logIn("ana", "secret")
        // Only the alert extras are set, with no modulo or id, so there is no item to open past
        // the main screen.
        val push = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .putExtra("alertas_id", "77").putExtra("mensagem", "Aviso geral")
        assertTrue(Screens.next(Robolectric.buildActivity(SplashActivity::class.java, push).setup().get()) is MainActivity)
        // The report is matched as a JSON fragment, so it needs id as the number 77 directly
        // followed by module alerta.
        assertTrue(Screens.server.table("reports"), Screens.settle { "\"id\":77,\"module\":\"alerta\"" in Screens.server.table("reports") })
    }
}
