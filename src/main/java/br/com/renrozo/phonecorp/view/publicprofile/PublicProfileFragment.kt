/*
 * Shows one profile through a data-bound layout and turns the view model's events into platform
 * actions: opening the dialer, composing an email, toggling a progress dialog and showing an
 * error. The view model is built lazily from the profile id in the host activity's intent, and the
 * layout binds to it directly. Confirming the error dialog backs out of the host activity.
 */
package br.com.renrozo.phonecorp.view.publicprofile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.databinding.FragmentPublicProfileBinding
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.viewmodel.publicprofile.PublicProfileViewModel

class PublicProfileFragment : Fragment() {

    /**
     * First accessed in onCreateView, when the activity is attached; requireNotNull throws if it
     * is not. A missing extra gives profile id 0. The view model is scoped to this fragment.
     */
    private val viewModel by lazy {
        requireNotNull(activity).let {
            val idProfile = it.intent.getIntExtra(EXTRA_PROFILE, 0)
            val application = it.application
            val factory = PublicProfileViewModel.Factory(idProfile, application)
            ViewModelProvider(this, factory).get(PublicProfileViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentPublicProfileBinding = DataBindingUtil.inflate(
                inflater, br.com.renrozo.phonecorp.R.layout.fragment_public_profile, container, false)

        // Observers are tied to the view lifecycle, so they stop receiving once the view is
        // destroyed and do not pile up when it is recreated.
        viewModel.makeCall.observe(viewLifecycleOwner, { this.dialPhoneNumber(it) })
        viewModel.sendEmail.observe(viewLifecycleOwner, { this.composeEmail(arrayOf(it)) })
        viewModel.showProgress.observe(viewLifecycleOwner, { this.showProgress(it) })
        viewModel.errorUser.observe(viewLifecycleOwner, { this.showError(it) })

        binding.publicProfileViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Create an intent to sent email
     * @param addresses addresses
     */
    private fun composeEmail(addresses: Array<String>) {
        // SENDTO with a bare mailto URI limits handlers to email apps; the recipient comes from
        // the EXTRA_EMAIL array.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, addresses)
        }

        // If no app can handle the intent, nothing happens, instead of startActivity throwing.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Set the intent to make a phone call
     * @param phoneNumber phone to call
     */
    private fun dialPhoneNumber(phoneNumber: String) {
        // DIAL only pre-fills the dialer with the number; the user still places the call, so no
        // call permission is involved.
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phoneNumber")
        }
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Opens a progress dialog
     * @param show show or hide
     */
    fun showProgress(show: Boolean) {
        if (show) DialogUtils.init().showProgress(context, getString(R.string.wait_please))
        else DialogUtils.init().dismiss()
    }

    /**
     * Show an error
     * @param err error
     */
    private fun showError(err: String) {
        br.com.renrozo.phonecorp.old.util.DialogUtils.getInstance().showOkDialog(context,
                getString(R.string.warning),
                err
        ) { onClickOk() }
    }

    /**
     * Click o OK button
     */
    private fun onClickOk() {
        requireActivity().onBackPressed()
    }

    companion object {
        const val MODULE_ID = "public_profile"
        const val EXTRA_PROFILE = "extra_profile"
    }
}
