/*
 * Opens Perfil from More and waits for the user's name and e-mail. It edits the description and
 * saves, then closes the screen and opens Perfil again to check that the new description comes
 * back.
 */
package br.com.renrozo.phonecorp.view.user

import android.widget.TextView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile tab shows the user's data; an edited field is saved and shown after reopening. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun theUsersDataIsShownAndAnEditedFieldSaved() {
        val main = Screens.logIn("ana", "secret")
        val profile = Screens.openMore(main, "Perfil")
        assertTrue(Screens.text(profile), Screens.settle { Screens.text(profile).let { "[Ana Souza]" in it && "[ana@corp.test]" in it } })
        profile.findViewById<TextView>(R.id.btn_edit_profile).performClick()
        profile.findViewById<TextView>(R.id.edit_description).text = "Gerente de RH"
        profile.findViewById<TextView>(R.id.btn_save_profile).performClick()
        assertTrue(Screens.text(profile), Screens.settle { "Perfil atualizado." in Screens.text(profile) })

        // Finishing the profile and opening a new one makes the last check read the saved value,
        // not the edited field still on screen.
        profile.finish()
        val again = Screens.openMore(main, "Perfil")
        assertTrue(Screens.text(again), Screens.settle { "[Gerente de RH]" in Screens.text(again) })
    }
}
