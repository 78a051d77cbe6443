/*
 * Lets the user set a new password: the save button validates both fields and connectivity, then
 * shows a progress dialog and asks the view model to change the password. Either view model
 * result, error or success, first dismisses that progress dialog. Success then shows a
 * confirmation whose OK button closes the screen.
 */
package br.com.renrozo.phonecorp.view.user

import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.old.util.KeyboardUtils
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.viewmodel.user.ChangePasswordViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

class ChangePasswordActivity : BaseActivity() {
    private lateinit var viewModel: ChangePasswordViewModel

    override fun getLayoutId() = R.layout.activity_change_password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this)[ChangePasswordViewModel::class.java]
        // Errors are passed to the base activity's observeError after the progress dialog is
        // closed.
        viewModel.error.observe(this, { e: PhonecorpException? ->
            DialogUtils.init().dismiss()
            observeError(e)
        })
        // The emitted value is ignored; any emission counts as success.
        viewModel.passwordChanged.observe(this, {
            DialogUtils.init().dismiss()
            DialogUtils.init().showOkDialog(this, getString(R.string.title_success),
                    getString(R.string.message_password_changed)) { _: DialogInterface?, _: Int ->
                DialogUtils.init().dismiss()
                finish()
            }
        })
        setContentView(layoutId)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setToolbar(toolbar)

        val tvTitle: TextView = findViewById(R.id.tv_title)
        tvTitle.text = getString(R.string.title_change_password)

        val btnSave: MaterialButton = findViewById(R.id.btn_save)
        btnSave.setOnClickListener { onBtnSaveClick() }
    }

    private fun onBtnSaveClick() {

        // Check if password is empty
        val password = findViewById<TextInputEditText>(R.id.edit_password).text.toString()

        // Rejects blank input and anything shorter than two characters: "a" or "   " fail, "ab"
        // passes.
        if (password.isBlank() || password.length < 2) {
            DialogUtils.init().showDialog(this, getString(R.string.warning),
                    getString(R.string.error_password_short))
            return
        }

        // Check if confirm password is empty
        val confirmPassword = findViewById<TextInputEditText>(R.id.edit_confirm_password).text.toString()
        // Compared exactly as typed, without trimming, so "ab" and "ab " count as a mismatch.
        if (confirmPassword.isBlank() || password != confirmPassword) {
            DialogUtils.init().showDialog(this, getString(R.string.warning),
                    getString(R.string.prf_error_password_mismatch))
            return
        }

        // Check if there is network connection
        if (!PhonecorpApplication.isNetworkAvailable()) {
            DialogUtils.init().showNoConnectionDialog(this)
            return
        }

        KeyboardUtils.hide(findViewById(R.id.edit_confirm_password))
        // This dialog stays up until one of the observers in onCreate dismisses it.
        DialogUtils.init().showProgress(this, getString(R.string.wait_please))
        viewModel.changePassword(password)
    }
}
