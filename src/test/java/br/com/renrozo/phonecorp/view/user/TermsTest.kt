/*
 * Launches the app twice from SplashActivity after a single fresh start. On the first launch, the
 * terms sheet must show the server's texts and close once accepted. On the second launch no sheet
 * may appear, so the acceptance has to outlast the first login screen.
 */
package br.com.renrozo.phonecorp.view.user

import android.view.View
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.common.LegalBottomSheetFragment
import br.com.renrozo.phonecorp.view.SplashActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The login screen shows the server's terms until they are accepted. */
@RunWith(RobolectricTestRunner::class)
class TermsTest {
    @Test
    fun acceptedTermsAreNotAskedAgain() {
        Screens.freshStart()
        val login = Screens.next(Robolectric.buildActivity(SplashActivity::class.java).setup().get()) as LoginActivity
        Screens.settle { Screens.text(login).contains("regras de conduta") }
        val shown = Screens.text(login)
        assertTrue(shown, shown.contains("regras de conduta da empresa") && shown.contains("Usamos cookies apenas"))
        // single() fails the test if the sheet is missing or added more than once.
        val sheet = login.supportFragmentManager.fragments.filterIsInstance<LegalBottomSheetFragment>().single()
        sheet.requireView().findViewById<View>(R.id.btn_legal_accept).performClick()
        Screens.settle(1000)
        assertFalse(sheet.isAdded)

        // There is no freshStart here, so whatever the accept click stored carries over to this
        // launch.
        val again = Screens.next(Robolectric.buildActivity(SplashActivity::class.java).setup().get()) as LoginActivity
        Screens.settle(1000)
        assertTrue(again.supportFragmentManager.fragments.none { it is LegalBottomSheetFragment })
    }
}
