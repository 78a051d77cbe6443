/*
 * Runs the forgot-password screen: the user enters a login, and the send button checks
 * connectivity, shows a progress dialog and asks the view model to send a new password. When the
 * view model reports the email as sent, the progress dialog is dismissed and the input and button
 * fade out in favour of a sent message. The login hint loads in two steps: configuration first,
 * then a hint derived from it. The footer carries two support links, and the back button is tinted
 * on light backgrounds.
 */
package br.com.renrozo.phonecorp.view.user

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProviders
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.old.ui.support.SupportActivity
import br.com.renrozo.phonecorp.old.util.KeyboardUtils
import br.com.renrozo.phonecorp.util.AnimationUtils
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.util.ResourceUtils
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.viewmodel.user.ForgotPasswordViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ForgotPasswordActivity : BaseActivity() {
    private lateinit var viewModel: ForgotPasswordViewModel

    override fun getLayoutId() = R.layout.activity_forgot_password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content is set before every findViewById call below, which would otherwise find no
        // views.
        setContentView(layoutId)

        viewModel = ViewModelProviders.of(this)[ForgotPasswordViewModel::class.java]
        viewModel.error.observe(this, {
            e: PhonecorpException? ->
            DialogUtils.init().dismiss()
            observeError(e)
        })
        viewModel.emailSent.observe(this, {
            DialogUtils.init().dismiss()
            observeEmailSent()
        })
        // Each configuration emitted triggers a hint lookup, whose result arrives through
        // loginHint below.
        viewModel.configuration.observe(this, {
            configuration ->
            viewModel.getLoginHint(configuration)
        })
        viewModel.loginHint.observe(this, {
           this.setLoginHint(it)
        })

        // Show support links and add its listeners
        findViewById<TextView>(R.id.tv_footer_links).text = getString(R.string.footer_links_all)
        val txtParts = getString(R.string.get_help)
        val parts = arrayOf(txtParts)
        // The first span opens the in-app support screen and the second an external help page;
        // both drop the default underline.
        val spans = arrayOf<ClickableSpan>(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        startActivity(Intent(this@ForgotPasswordActivity, SupportActivity::class.java))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                },
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openBrowser("http://helpdesk.example/suporte")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }
        )
        ResourceUtils.makeLinks(findViewById(R.id.tv_footer_links), parts, spans,
                ContextCompat.getColor(this, R.color.login_footer))

        // Zero is a fully transparent color, so tapping a link leaves no highlight behind.
        findViewById<TextView>(R.id.tv_footer_links).highlightColor = 0

        // Tint the back button on light backgrounds
        val backgroundLuminance = ColorUtils.calculateLuminance(ContextCompat.getColor(this, R.color.login_background))
        if (backgroundLuminance > 0.6) {
            findViewById<AppCompatImageView>(R.id.btn_back)
                    .setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
        }

        // Listen to back button click
        findViewById<AppCompatImageView>(R.id.btn_back).setOnClickListener {
            finish()
            // Called right after finish so the closing screen plays the up_out animation instead
            // of the default transition.
            this.overridePendingTransition(R.anim.none, R.anim.up_out)
        }

        // Listen to send button click
        findViewById<MaterialButton>(R.id.btn_send).setOnClickListener { this.btnSendClick() }
    }

    private fun observeEmailSent() {
        // Swaps the form for the confirmation message; the emailSent observer has already
        // dismissed the progress dialog before this runs.
        AnimationUtils.fadeOut(findViewById(R.id.input_login))
        AnimationUtils.fadeOut(findViewById<MaterialButton>(R.id.btn_send))
        AnimationUtils.fadeIn(findViewById(R.id.tv_email_sent))
    }

    /**
     * Listen to send button click
     */
    private fun btnSendClick() {
        // Check if there is network connection
        if (!PhonecorpApplication.isNetworkAvailable()) {
            DialogUtils.init().showNoConnectionDialog(this)
            return
        }
        // The progress dialog stays up until the emailSent or error observer dismisses it.
        DialogUtils.init().showProgress(this, getString(R.string.loading))
        KeyboardUtils.hide(findViewById(R.id.edit_login))
        // Surrounding whitespace is trimmed from the login before it is sent.
        viewModel.sendNewPassword(findViewById<TextInputEditText>(R.id.edit_login).text?.trim().toString())
    }

    private fun setLoginHint(hint: String) {
        findViewById<TextInputLayout>(R.id.input_login).hint = hint
    }
}
