package br.com.renrozo.phonecorp.view

import android.webkit.WebView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The server's link channel (shown in the app) opens its page in the module screen's web view. */
@RunWith(RobolectricTestRunner::class)
class LinkChannelTest {
    @Test
    fun thePortalOpensInTheAppsWebView() {
        Screens.freshStart()
        val module = Screens.openMore(Screens.logIn("ana", "secret"), "Portal RH")!!
        Screens.settle { module.findViewById<WebView>(R.id.web_view)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals("https://rh.corp.example/portal", shadowOf(module.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
