package br.com.renrozo.phonecorp.old.app.view.user

import android.content.Context
import android.view.View
import android.widget.TextView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.services.PreferenceManager
import br.com.renrozo.phonecorp.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Five taps on the login logo and the key code open the environment chooser; the URL typed there is stored
 * as the base URL the REST clients read, also after another option was tried.
 */
@RunWith(RobolectricTestRunner::class)
class EnvTest {
    @Test
    fun theChosenServerBecomesTheBaseUrl() {
        Screens.freshStart()
        val login = Screens.next(Robolectric.buildActivity(SplashActivity::class.java).setup().get())!!
        val logo = login.findViewById<View>(R.id.iv_logo)
        Screens.settle { logo.hasOnClickListeners() }
        repeat(5) { logo.performClick() }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.input_codigo).text = "eEHul03"
        dialog.findViewById<View>(R.id.dialog_btn_ok).performClick()
        val env = Screens.next(login)!!
        assertTrue(env is EnvActivity)
        env.findViewById<View>(R.id.rb_env_other).performClick()
        env.findViewById<TextView>(R.id.edit_url).text = "http://127.0.0.1:8081"
        Screens.settle(500)
        // Another option tried and left again keeps the typed URL.
        env.findViewById<View>(R.id.rb_env_tests).performClick()
        env.findViewById<View>(R.id.rb_env_other).performClick()
        env.findViewById<View>(R.id.btn_ok).performClick()
        assertTrue(env.isFinishing)
        assertEquals("http://127.0.0.1:8081/api", RuntimeEnvironment.getApplication()
            .getSharedPreferences("swmintl.preference", Context.MODE_PRIVATE).getString("KEY_ENV", null))
        assertEquals("http://127.0.0.1:8081/api/", PreferenceManager.getEnvironment())
    }
}
