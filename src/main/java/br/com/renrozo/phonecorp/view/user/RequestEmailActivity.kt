/*
 * Shows the request-email screen, bound to a RequestEmailViewModel, and reacts to two of its
 * LiveData streams: each error message opens an OK dialog, and an emailUpdated value of true
 * closes the screen. The binding gets both the view model and this activity, so layout handlers
 * such as doItLater can call back into it.
 */
package br.com.renrozo.phonecorp.view.user

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.databinding.ActivityRequestEmailBinding
import br.com.renrozo.phonecorp.old.util.DialogUtils
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.viewmodel.user.RequestEmailViewModel

class RequestEmailActivity : BaseActivity() {

    private val mViewModel: RequestEmailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBinding(this)
        // Observers use this activity as lifecycle owner, so they deliver only while it is started
        // and are removed when it is destroyed.
        setObservers()
    }

    private fun setObservers() {
        mViewModel.errorMessage.observe(this, Observer {
            errorMessageObserve(it)
        })
        mViewModel.emailUpdated.observe(this, Observer {
            emailUpdatedObserve(it)
        })
    }

    private fun emailUpdatedObserve(updated: Boolean) {
        // A false value leaves the screen open.
        if (updated) close()
    }

    private fun errorMessageObserve(message: String) {
        DialogUtils.getInstance().showOkDialog(this, getString(R.string.warning), message)
    }

    override fun getLayoutId() = R.layout.activity_request_email

    private fun setBinding(requestEmailActivity: RequestEmailActivity) {
        val binding = DataBindingUtil.setContentView<ActivityRequestEmailBinding>(
            requestEmailActivity, R.layout.activity_request_email
        )
        binding.viewModel = mViewModel
        binding.view = requestEmailActivity
    }

    fun doItLater(view: View) = close()

    fun close() = finish()

}
