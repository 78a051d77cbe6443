/*
 * Drives a combined sign-in and sign-up screen. It applies the device language, binds LiveData
 * from LoginViewModel, and builds the footer links and input fields only after setupInterface
 * delivers the login hint. One form serves both modes: currentAction decides whether the continue
 * button calls login or register, and changeActionFields swaps the labels, colours and name field.
 * Errors, a finished registration and the navigateToMain signal all come back through observers,
 * which close the shared progress dialog that onBtnContinueClick opened. Tapping the logo five
 * times opens a code-gated dialog that leads to EnvActivity.
 */
package br.com.renrozo.phonecorp.view.user

import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.common.LegalBottomSheetFragment
import br.com.renrozo.phonecorp.common.exception.UnauthorizedException
import br.com.renrozo.phonecorp.old.app.view.user.EnvActivity
import br.com.renrozo.phonecorp.old.ui.support.SupportActivity
import br.com.renrozo.phonecorp.old.util.AppUtils
import br.com.renrozo.phonecorp.old.util.KeyboardUtils
import br.com.renrozo.phonecorp.old.util.PreferenceHelper
import br.com.renrozo.phonecorp.services.LanguageManager
import br.com.renrozo.phonecorp.util.AnimationUtils
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.util.ResourceUtils
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.view.main.MainActivity
import br.com.renrozo.phonecorp.viewmodel.user.LoginViewModel

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class LoginActivity : BaseActivity() {

    /**
     * These are the values held in currentAction. onBtnContinueClick treats any value other than
     * ACTION_LOGIN as registration.
     */
    companion object {
        const val ACTION_LOGIN = 0
        const val ACTION_REGISTER = 1
    }

    private lateinit var viewModel: LoginViewModel

    /**
     * Counts logo taps toward the environment dialog. It is reset to zero on every fifth tap, so
     * taps 5, 10 and 15 each open it.
     */
    private var loginLogoClicks = 0
    /**
     * Sets the mode of the shared form. It starts as login and is set back to login by setupInputs
     * and after a registration succeeds.
     */
    private var currentAction = ACTION_LOGIN

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContentView, so the layout is inflated only after both the
        // application and the activity contexts have been updated.
        LanguageManager.setLanguageByDevice()
        LanguageManager.updateLanguage(application)
        LanguageManager.updateLanguage(this)

        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        // An UnauthorizedException goes to AppUtils.logout without dismissing the progress dialog
        // here. Any other error closes the dialog first and then goes to observeError.
        viewModel.error.observe(this, Observer {
            when (it) {
                is UnauthorizedException -> AppUtils.logout(this@LoginActivity)
                else -> {
                    DialogUtils.init().dismiss()
                    observeError(it)
                }
            }
        })
        // A successful registration shows the returned message and switches the form back to login
        // mode, which also clears the typed fields.
        viewModel.registered.observe(this, Observer {
            DialogUtils.init().dismiss()
            DialogUtils.init().showDialog(this@LoginActivity, it)
            currentAction = ACTION_LOGIN
            changeActionFields(true)
        })
        viewModel.navigateToMain.observe(this, Observer { navigateToMain() })
        // The fetched value is ignored here. Its arrival only triggers onConfigurationsFetched on
        // the view model.
        viewModel.configuration.observe(this, Observer { viewModel.onConfigurationsFetched() })
        // The view builders run only when the view model emits. Until then, the footer links,
        // input hints and continue-button listener are not wired.
        viewModel.setupInterface.observe(this, Observer { initInterfaces(it) })
        // The observers are registered before the layout is set. LiveData delivers values only
        // once the activity is started, so initInterfaces finds the views already inflated.
        setContentView(getLayoutId())

        // The terms sheet opens on every launch until acceptance is recorded. This call passes
        // true, while the footer link passes false.
        if(!PreferenceHelper.getInstance(this).hasUserAcceptedTerms()) {
            LegalBottomSheetFragment.newInstance(true).show(supportFragmentManager, null)
        }
    }

    private fun navigateToMain() {
        DialogUtils.init().dismiss()
        // NEW_TASK together with CLEAR_TASK removes this activity and everything else in the task,
        // so Back from the main screen cannot return to login.
        startActivity(Intent(this@LoginActivity,
            MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
        // The observer is removed after the first navigation, so a later emission does not start
        // MainActivity again.
        viewModel.navigateToMain.removeObservers(this)
    }

    private fun initInterfaces(loginHint: String) {
        insertLinks()
        setupInputs(loginHint)
    }

    private fun insertLinks() {
        // TODO sempre que for adicionar um link basta fazer esse ajuste da melhor forma
        findViewById<TextView>(R.id.tv_footer_acceptance).setOnClickListener {
            LegalBottomSheetFragment.newInstance(false).show(supportFragmentManager, null)
        }

        val arrayLinks: Array<String>
        // Flavor check: the support central link only exists in one flavor
        if ("swmintl" == "phonecorp") {
            findViewById<TextView>(R.id.tv_footer_links).text = application.getString(R.string.footer_links)
            val getSupport = application.getString(R.string.get_help)
            val phonecorpSuport = application.getString(R.string.support_central)
            arrayLinks = arrayOf(getSupport, phonecorpSuport)
        } else {
            findViewById<TextView>(R.id.tv_footer_links).text = application.getString(R.string.footer_links_all)
            val getSupport = application.getString(R.string.get_help)
            arrayLinks = arrayOf(getSupport)
        }

        // Link texts and spans are passed as parallel arrays. Each span turns off underlining, so
        // only the login_text_links colour marks the link.
        ResourceUtils.makeLinks(findViewById<TextView>(R.id.tv_footer_links),
            arrayLinks, arrayOf(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(Intent(this@LoginActivity, SupportActivity::class.java))
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }

            }, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openBrowser("http://support.example/suporte")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }

            }), ContextCompat.getColor(this, R.color.login_text_links))

        // Ações
        findViewById<TextView>(R.id.tv_option_register).setOnClickListener {
            // Switching modes only recolours and resets the form. Which network call is made is
            // decided later from currentAction.
            currentAction = ACTION_REGISTER
            changeActionFields(false)
        }

        findViewById<TextView>(R.id.tv_option_login).setOnClickListener {
            currentAction = ACTION_LOGIN
            changeActionFields(true)
        }

        findViewById<TextView>(R.id.btn_forgot).setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
            // The forgot-password screen slides up over this one using up_in, while R.anim.none
            // leaves this activity where it is.
            overridePendingTransition(R.anim.up_in, R.anim.none)
        }

        findViewById<AppCompatImageView>(R.id.iv_logo).setOnClickListener {
            loginLogoClicks++
            if (loginLogoClicks == 5) {
                openAmbientChooser()
                loginLogoClicks = 0
            }
        }
    }

    /**
     * Shows a custom dialog with the stored environment and an input field. OK opens EnvActivity
     * only when the input equals a fixed code; otherwise it sets an error on the field and keeps
     * the dialog open.
     */
    private fun openAmbientChooser() {
        val environment = PreferenceHelper.getInstance(this@LoginActivity).environment
        val builder = AlertDialog.Builder(this)
        val v = LayoutInflater.from(this).inflate(R.layout.dialog_easter, null, false)
        val title: TextView = v.findViewById(R.id.dialog_generic_title)
        title.text = "Insira o código-chave"
        val message: TextView = v.findViewById(R.id.dialog_generic_message)
        message.text = "Atual: " + environment
        val edit: AppCompatEditText = v.findViewById(R.id.input_codigo)
        builder.setView(v)
        // The dialog is created and shown first, and the buttons are wired afterwards, because
        // their handlers need this instance in order to dismiss it.
        val dialog = builder.show()
        v.findViewById<View>(R.id.dialog_btn_cancel).setOnClickListener { dialog.dismiss() }
        v.findViewById<View>(R.id.dialog_btn_ok).setOnClickListener {
            if (edit.text.toString() != "eEHul03") {
                edit.error = "Código-chave inválido."
            } else {
                startActivity(Intent(this@LoginActivity, EnvActivity::class.java))
                dialog.dismiss()
            }
        }
    }

    /**
     * Puts the hint from the view model on the login field and loads the other labels from
     * application resources.
     */
    private fun setupInputs(loginHint: String) {
        findViewById<TextInputLayout>(R.id.input_login).hint = loginHint
        findViewById<TextInputLayout>(R.id.input_password).hint = application.getString(R.string.hint_password)
        findViewById<TextView>(R.id.tv_secure_area).text = application.getString(R.string.lg_secure_environment)
        findViewById<TextView>(R.id.tv_footer_acceptance).text = application.getString(R.string.login_footer_acceptance)
        findViewById<TextView>(R.id.btn_forgot).text = application.getString(R.string.esqueceu_senha_login)

        //Inicia com esses campos nessa ordem
        findViewById<TextView>(R.id.tv_option_register).visibility = View.GONE
        // initInterfaces calls insertLinks first, so clearing these listeners removes the
        // mode-switch handlers it just set. This leaves the form fixed in login mode.
        findViewById<TextView>(R.id.tv_option_register).setOnClickListener(null)
        findViewById<TextView>(R.id.tv_option_login).setOnClickListener(null)

        // Forcing login mode here also clears all three fields and hides the name input through
        // changeActionFields.
        currentAction = ACTION_LOGIN
        changeActionFields(true)

        findViewById<MaterialButton>(R.id.btn_continue).setOnClickListener { onBtnContinueClick() }
    }

    /**
     * Colours the active tab with login_title_on and the other with login_title_off. It then wraps
     * the field changes between fadeOut and fadeIn on the field group. Typed text is wiped on
     * every call, even when the mode stays the same.
     */
    private fun changeActionFields(isLoginActive: Boolean) {
        ResourceUtils.setTextColor(this, R.color.login_title_on,
            findViewById<TextView>(if (isLoginActive) R.id.tv_option_login else R.id.tv_option_register))
        ResourceUtils.setTextColor(this, R.color.login_title_off,
            findViewById<TextView>(if (!isLoginActive) R.id.tv_option_login else R.id.tv_option_register))

        AnimationUtils.fadeOut(findViewById<Group>(R.id.container_fields))

        findViewById<TextInputEditText>(R.id.edit_name).setText("")
        findViewById<TextInputEditText>(R.id.edit_login).setText("")
        findViewById<TextInputEditText>(R.id.edit_password).setText("")

        // Login mode hides the name field and shows forgot-password. Register mode does the
        // reverse and relabels the continue button.
        findViewById<TextView>(R.id.btn_forgot).visibility = if (isLoginActive) View.VISIBLE else View.GONE
        findViewById<TextInputLayout>(R.id.input_name).visibility = if (isLoginActive) View.GONE else View.VISIBLE
        findViewById<MaterialButton>(R.id.btn_continue).text =
            if (isLoginActive) application.getString(R.string.lg_btn_login)
            else application.getString(R.string.lg_new_account)

        AnimationUtils.fadeIn(findViewById<Group>(R.id.container_fields))
    }

    private fun onBtnContinueClick() {
        // With no network the method returns before any progress dialog is shown, so nothing is
        // left open.
        if (!PhonecorpApplication.isNetworkAvailable()) {
            DialogUtils.init().showNoConnectionDialog(this)
            return
        }

        KeyboardUtils.hide(findViewById<TextInputEditText>(R.id.edit_login))

        // This dialog is closed by the error, registered and navigateToMain observers, except when
        // the error is an UnauthorizedException.
        DialogUtils.init().showProgress(this, application.getString(R.string.loading))
        when (currentAction) {
            ACTION_LOGIN -> {
                // Every space is removed from the login, so "123 456" is sent as "123456". The
                // password is sent exactly as typed.
                viewModel.login(
                    findViewById<TextInputEditText>(R.id.edit_login).text.toString().replace(
                        " ",
                        ""
                    ),
                    findViewById<TextInputEditText>(R.id.edit_password).text.toString()
                )
            }

            else -> {
                // The name is sent as typed, while the login is stripped of spaces just as in
                // login mode.
                viewModel.register(
                    findViewById<TextInputEditText>(R.id.edit_name).text.toString(),
                    findViewById<TextInputEditText>(R.id.edit_login).text.toString().replace(
                        " ",
                        ""
                    ),
                    findViewById<TextInputEditText>(R.id.edit_password).text.toString()
                )
            }
        }
    }
}
