package br.com.renrozo.phonecorp.old.ui.support

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** "get help" on the login screen sends the typed message to the server, which answers with its message. */
@RunWith(RobolectricTestRunner::class)
class SupportTest {
    @Test
    fun theSupportMessageIsSent() {
        Screens.freshStart()
        val login = Screens.next(Robolectric.buildActivity(SplashActivity::class.java).setup().get())!!
        val footer = login.findViewById<TextView>(R.id.tv_footer_links)
        Screens.settle { footer.text is Spanned && (footer.text as Spanned).getSpans(0, footer.text.length, ClickableSpan::class.java).isNotEmpty() }
        (footer.text as Spanned).getSpans(0, footer.text.length, ClickableSpan::class.java)[0].onClick(footer)
        val support = Screens.next(login)!!
        assertTrue(support is SupportActivity)
        support.findViewById<TextView>(R.id.support_name).text = "Rui Alves"
        support.findViewById<TextView>(R.id.support_email).text = "rui@example.com"
        support.findViewById<TextView>(R.id.support_message).text = "Não consigo entrar no aplicativo"
        shadowOf(support).clickMenuItem(R.id.action_support)
        Screens.settle { Screens.text(support).contains("Mensagem enviada") }
        assertTrue(Screens.text(support), Screens.text(support).contains("Mensagem enviada. Em breve entraremos em contato."))
    }
}
