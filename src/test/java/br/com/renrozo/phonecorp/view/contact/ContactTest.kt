/*
 * Fills in the contact-us form, picks the first recipient from the popup, and sends twice: first
 * with no message, which must be refused in a dialog, then with text, which must get the server's
 * confirmation. The form fields are set directly on the views rather than typed.
 */
package br.com.renrozo.phonecorp.view.contact

import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Contact us; Send is enabled once a recipient is chosen after typing, a message without text is refused, one with text gets the server's confirmation. */
@RunWith(RobolectricTestRunner::class)
class ContactTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun aMessageIsSentToTheChosenRecipientAndAnEmptyOneRefused() {
        val screen = Screens.openMore(Screens.logIn("ana", "secret"), "Fale conosco")
        // A fixed 3000 ms wait for the screen and its recipients to load.
        Screens.settle(3000)
        screen.findViewById<TextView>(R.id.edit_name).text = "Ana Souza"
        screen.findViewById<TextView>(R.id.edit_email).text = "ana@corp.test"
        // Clicking the destination field opens a popup listing the recipients.
        screen.findViewById<TextView>(R.id.edit_destination).performClick()
        Screens.settle(300)
        // The popup's content is either the ListView itself or a container holding it as its first
        // child; both shapes are handled.
        val list: ListView = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        // The first row's view is taken from the adapter and clicked to choose that recipient.
        list.adapter.getView(0, null, list).performClick()
        Screens.settle(300)
        // With a recipient chosen, Send must be enabled even though no message is written yet.
        assertTrue(screen.findViewById<TextView>(R.id.btn_send).isEnabled)
        Screens.click(screen, screen.getString(R.string.send_fale_conosco))
        // The refusal is searched for only after the [dialog] marker in the screen text, so it
        // must show in a dialog, not on the form.
        assertTrue(Screens.text(screen), Screens.settle { "Escreva a sua mensagem" in Screens.text(screen).substringAfter("[dialog]", "") })

        screen.findViewById<TextView>(R.id.edit_message).text = "Quando é o recesso?"
        Screens.click(screen, screen.getString(R.string.send_fale_conosco))
        // The confirmation names the department of the recipient chosen.
        assertTrue(Screens.text(screen), Screens.settle { "Mensagem enviada para Recursos Humanos" in Screens.text(screen) })
    }
}
