package br.com.renrozo.phonecorp

import android.app.Activity
import br.com.renrozo.phonecorp.view.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start in its host (README): `mvn test -Dtest=Launcher -Dlauncher.env=http://127.0.0.1:8080/api/`
 * sets the base URL, launches the manifest's launcher activity, follows the activities it starts
 * and prints what each screen shows. Left out of the ordinary test run.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        Screens.pointAt(System.getProperty("launcher.env") ?: "http://127.0.0.1:8080/api/")
        var screen: Activity? = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (screen != null) {
            Screens.settle(3000)
            println("== ${screen.javaClass.simpleName}\n${Screens.text(screen)}")
            screen = Screens.next(screen)
        }
    }
}
