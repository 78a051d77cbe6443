package br.com.renrozo.phonecorp.view.user

import android.view.View
import android.widget.TextView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.old.util.PreferenceHelper
import br.com.renrozo.phonecorp.services.UserService
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A user without an e-mail is asked for one on the main screen; a mismatch is refused. */
@RunWith(RobolectricTestRunner::class)
class RequestEmailTest {
    @Test
    fun aNewUserGivesAnEmail() {
        Screens.freshStart()
        // An account that the company made without an e-mail, in Portuguese (the server's sign-up, as the app's client sends it).
        PhonecorpAPI.init().register(APIParams().apply { put("nome", "Elisa Prado"); put("language", "pt-br"); put("login", "elisa"); putPassword("elisa2024") }).execute()
        // The terms were accepted on an earlier start (TermsTest): the main screen then checks the e-mail.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setUserAcceptedTerms(true)

        val main = Screens.logIn("elisa", "elisa2024")
        val request = Screens.next(main)
        assertTrue(request.toString(), request is RequestEmailActivity)
        request!!.findViewById<TextView>(R.id.tiet_email).text = "elisa@corp.test"
        request.findViewById<TextView>(R.id.tiet_email_confirmation).text = "elisa@corp.tst"
        request.findViewById<View>(R.id.b_update).performClick()
        assertTrue(Screens.text(request), Screens.settle { Screens.text(request).contains("Os e-mails não conferem") })
        assertTrue(!request.isFinishing)

        request.findViewById<TextView>(R.id.tiet_email_confirmation).text = "elisa@corp.test"
        request.findViewById<View>(R.id.b_update).performClick()
        assertTrue(Screens.settle(10000) { request.isFinishing })
        assertEquals("elisa@corp.test", UserService().getUser()!!.email)
    }
}
