/*
 * Opens the contacts module, waits for two seeded colleagues to be listed, then types a search and
 * waits for the list to keep only the matching one.
 */
package br.com.renrozo.phonecorp.view.contactlist

import android.widget.EditText
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The contacts tab lists colleagues and search filters them. */
@RunWith(RobolectricTestRunner::class)
class ContactListTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun colleaguesAreListedAndSearchFiltersThem() {
        val contacts = Screens.openMore(Screens.logIn("ana", "secret"), "Contatos")
        assertTrue(Screens.settle { Screens.text(contacts).let { "Bruno Lima" in it && "Carla Mendes" in it } })
        // The lower-case search still has to find the capitalised name.
        contacts.findViewById<EditText>(R.id.et_search).setText("carla")
        assertTrue(Screens.text(contacts), Screens.settle { Screens.text(contacts).let { "Bruno Lima" !in it && "Carla Mendes" in it } })
    }
}
