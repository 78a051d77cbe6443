package br.com.renrozo.phonecorp.view.audioplayer

import android.Manifest
import android.app.NotificationManager

import androidx.test.platform.app.InstrumentationRegistry

import br.com.renrozo.phonecorp.Screens

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An audio file tapped in the library is downloaded by the file screen and plays from that
 * copy in the audio player, which shows its name, description and length, and leaves no
 * notification once closed.
 */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerScreenTest {
    @Before fun setUp() {
        Screens.freshStart()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @Test
    fun anAudioFilePlaysFromItsDownloadedCopy() {
        val library = Screens.openMore(Screens.logIn("ana", "secret"), "Biblioteca")
        Screens.settle(8000) { Screens.find(library.window.decorView, "Boas-vindas") != null }
        Screens.click(library, "Boas-vindas")

        val player = Screens.next(Screens.next(library)!!, 10000) as AudioPlayerActivity
        assertTrue(Screens.settle(8000) { player.player.isPlaying })
        val shown = Screens.text(player)
        listOf("Boas-vindas", "Áudio de boas-vindas", "00:05").forEach { assertTrue(shown, shown.contains(it)) }
        assertTrue(player.player.currentMediaItem!!.playbackProperties!!.uri.toString().startsWith("/"))

        // Closed, the player takes its media notification away.
        val notifications = shadowOf(player.getSystemService(NotificationManager::class.java))
        assertEquals(1, notifications.allNotifications.size)
        player.finish()
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(player)
        Screens.settle(1000)
        assertEquals(0, notifications.allNotifications.size)
    }
}
