/*
 * Runs at launch: it prepares the security provider, clears the launcher badge, and asks
 * SplashViewModel for configuration on each resume. A non-null configuration picks the next
 * screen: LoginActivity when logged out, MainActivity otherwise. A failed load goes straight to
 * login, and either way the splash leaves the back stack. A user published by the view model is
 * saved as it arrives.
 */
package br.com.renrozo.phonecorp.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.data.domain.Configuration
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.view.main.MainActivity
import br.com.renrozo.phonecorp.view.user.LoginActivity
import br.com.renrozo.phonecorp.viewmodel.SplashViewModel
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.security.ProviderInstaller
import me.leolin.shortcutbadger.ShortcutBadger

class SplashActivity : BaseActivity() {
    private val viewModel: SplashViewModel by lazy {
        ViewModelProvider(this, SplashViewModel.Factory(application)).get(SplashViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullscreen()
        setContentView(layoutId)
        initShortcutBadger()

        try {
            ProviderInstaller.installIfNeeded(this)
        } catch (e: GooglePlayServicesRepairableException) {
            GooglePlayServicesUtil.getErrorDialog(e.connectionStatusCode, this, 0)
        } catch (e: GooglePlayServicesNotAvailableException) {
            // If Play Services is not installed, a warning is shown, and tapping its button
            // finishes this activity.
            DialogUtils.init().showOkDialog(this, getString(R.string.warning),
                    getString(R.string.common_google_play_services_install_text)
            ) { dialog, which -> finish() }
        }

        // A true configFailed sends the user to login; normal navigation is driven by the
        // configuration observer below.
        viewModel.configFailed.observe(this, Observer { if (it) navigateWithError() })
        viewModel.configuration.observe(this, Observer { navigateNext(it) })
        viewModel.user.observe(this, Observer { if (it != null) viewModel.saveUser(it) })

        // The token removal is requested in onCreate, ahead of the configuration request made in
        // onResume.
        if (intent.hasExtra("unregister_device"))
            viewModel.removeFirebaseToken()
    }

    private fun initShortcutBadger() {
        // Sets the count to zero and then removes it, but only on launchers that support badges.
        if (ShortcutBadger.isBadgeCounterSupported(this)) {
            ShortcutBadger.applyCount(this, 0)
            ShortcutBadger.removeCount(this)
        }
    }


    private fun navigateNext(configuration: Configuration?) {
        // A null configuration does nothing, so the splash stays until a non-null value or a
        // failure arrives.
        if (configuration != null){
            val nextIntent = if (!PhonecorpApplication.getInstance().isLogged)
                Intent(this, LoginActivity::class.java)
            else {
                Intent( this, MainActivity::class.java).apply {
                    // The extras the splash was launched with are handed to the view model
                    // together with the new MainActivity intent.
                    intent.extras?.let {
                        if (PhonecorpApplication.getInstance().isLogged) {
                            viewModel.setMainExtras(this, intent.extras!!)
                        }
                    }
                }
            }

            // Clearing the task means pressing back from the next screen leaves the app instead of
            // returning to the splash.
            nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(nextIntent)
            finish()
        }
    }


    private fun navigateWithError() {
        intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Configuration is requested on every resume, so coming back to the splash starts a fresh
        // load and navigation.
        viewModel.getConfigurations(PhonecorpApplication.getInstance().isLogged)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splashx
    }
}
