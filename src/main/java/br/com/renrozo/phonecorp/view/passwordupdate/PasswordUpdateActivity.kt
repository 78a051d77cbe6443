/*
 * Shows the password change form and turns the view model's LiveData into UI feedback. Progress
 * goes to showProgress, failures become OK dialogs, and success shows a dialog whose OK button
 * finishes the activity. The view model is handed to the layout through data binding, and pressing
 * back does nothing.
 */
package br.com.renrozo.phonecorp.view.passwordupdate

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.databinding.ActivityPasswordUpdateBinding
import br.com.renrozo.phonecorp.old.util.DialogUtils
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.viewmodel.passwordupdate.PasswordUpdateViewModel

class PasswordUpdateActivity: BaseActivity() {

    /**
     * Built lazily on first use in onCreate, with a factory that receives the application.
     */
    private val viewModel: PasswordUpdateViewModel by lazy {
        val factory = PasswordUpdateViewModel.Factory(application)
        ViewModelProvider(this, factory).get(PasswordUpdateViewModel::class.java)
    }

    companion object {
        const val EXTRA_UPDATE_PASSWORD = "PASSWORD_UPDATE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding : ActivityPasswordUpdateBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // Without a lifecycle owner, binding expressions that read LiveData would not update.
        binding.lifecycleOwner = this

        binding.tvTitle.text = getString(R.string.title_update_password)

        setToolbar(binding.toolbar)

        viewModel.apply {
            this.showProgress.observe(this@PasswordUpdateActivity){ showProgress(it)  }
            this.showError.observe(this@PasswordUpdateActivity){ showError(it) }
            // The values emitted by passwordsDiffer and emptyFields are ignored, and each emission
            // shows a fixed message. passwordError instead carries a string resource id that is
            // resolved with getString.
            this.passwordsDiffer.observe(this@PasswordUpdateActivity){ showError(getString(R.string.error_passwords_differ)) }
            this.emptyFields.observe(this@PasswordUpdateActivity){ showError(getString(R.string.error_empty_fields)) }
            this.passwordError.observe(this@PasswordUpdateActivity){ showError(getString(it)) }
            // Emissions of false are ignored.
            this.success.observe(this@PasswordUpdateActivity){
                if(it) onSuccess()
             }
        }

        binding.viewModel = viewModel
    }

    private fun onSuccess(){
        DialogUtils.getInstance().showOkDialog(
                this,
                getString(R.string.title_success),
                getString(R.string.password_update_success)
        ) {
            onClickOk()
        }
    }

    private fun onClickOk(){
        finish()
    }

    private fun showError(message: String){
        DialogUtils.getInstance().showOkDialog(
                this,
                getString(R.string.warning),
                message)
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_password_update
    }

    /**
     * super is not called, so the back button leaves the screen open.
     */
    override fun onBackPressed() {
        // pra nao voltar
    }
}
