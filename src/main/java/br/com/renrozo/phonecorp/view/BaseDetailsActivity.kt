/*
 * Sends a screen opened with a notificationId extra to PasswordUpdateActivity when the shared
 * configuration says a password change is required.
 */
package br.com.renrozo.phonecorp.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import br.com.renrozo.phonecorp.data.domain.Configuration
import br.com.renrozo.phonecorp.view.passwordupdate.PasswordUpdateActivity
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel

abstract class BaseDetailsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProviders.of(this).get(BaseViewModel::class.java)
        // The observer runs again on each new configuration value, so the check can fire more than
        // once while the screen is alive.
        viewModel.configuration.observe(this, Observer { observeConfigs(it) })
    }

    private fun observeConfigs(configuration: Configuration?) {
        if (intent.hasExtra("notificationId") && configuration != null && configuration.requirePasswordChange) {
            startActivity(Intent(this, PasswordUpdateActivity::class.java))
        }
    }
}
