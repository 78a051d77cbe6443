/*
 * Opens Contatos from More and taps a colleague by name. It checks that a PublicProfileActivity
 * opens and shows that colleague's e-mail.
 */
package br.com.renrozo.phonecorp.view.publicprofile

import br.com.renrozo.phonecorp.Screens
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** With public profiles allowed (the seed's configuration), tapping a colleague opens their profile. */
@RunWith(RobolectricTestRunner::class)
class PublicProfileTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun aTappedColleagueOpensThePublicProfile() {
        val contacts = Screens.openMore(Screens.logIn("ana", "secret"), "Contatos")
        // The name must appear in the list before it can be clicked.
        Screens.settle { "Carla Mendes" in Screens.text(contacts) }
        Screens.click(contacts, "Carla Mendes")
        val profile = Screens.next(contacts)!!
        assertTrue(profile is PublicProfileActivity)
        assertTrue(Screens.text(profile), Screens.settle { "carla@corp.test" in Screens.text(profile) })
    }
}
