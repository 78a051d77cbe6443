/*
 * Shows the server's legal text as a bottom sheet, in one of two modes. newInstance keeps the mode
 * in the fragment's arguments. onViewCreated reads the mode to set whether the sheet can be
 * cancelled, what the button says, and whether a click records acceptance before dismissing. The
 * text follows the configuration LiveData for as long as the view lives and is rebuilt on each
 * emission.
 */
package br.com.renrozo.phonecorp.common

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.data.domain.Configuration
import br.com.renrozo.phonecorp.old.util.PreferenceHelper
import br.com.renrozo.phonecorp.repository.configuration.ConfigurationRepository
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

/**
 * The terms of use, privacy policy and cookies text of the server's configuration. Asked for
 * acceptance (it cannot be dismissed until accepted), or only shown.
 */
class LegalBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        private const val EXTRA_MUST_ACCEPT = "must_accept"

        @JvmStatic
        fun newInstance(mustAccept: Boolean) = LegalBottomSheetFragment().apply {
            // Kept in the arguments Bundle, which the framework restores with the fragment, so the
            // mode survives recreation.
            arguments = Bundle().apply { putBoolean(EXTRA_MUST_ACCEPT, mustAccept) }
        }
    }

    /**
     * False when the fragment was built without arguments, which gives the show-only mode.
     */
    private val mustAccept: Boolean
        get() = arguments?.getBoolean(EXTRA_MUST_ACCEPT) ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_legal, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With isCancelable false, the back key and a touch outside do not dismiss the sheet, so
        // the button is the only way out.
        isCancelable = !mustAccept
        val accept = view.findViewById<MaterialButton>(R.id.btn_legal_accept)
        accept.text = getString(if (mustAccept) R.string.legal_accept else R.string.legal_close)
        accept.setOnClickListener {
            // Only the accept mode records acceptance; closing in show-only mode stores nothing.
            if (mustAccept) PreferenceHelper.getInstance(requireContext()).setUserAcceptedTerms(true)
            dismiss()
        }
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed,
        // while the fragment itself may live on.
        ConfigurationRepository.getInstance(PhonecorpApplication.getDatabase()).configuration
            .observe(viewLifecycleOwner) { show(view.findViewById(R.id.tv_legal_text), it) }
    }

    private fun show(text: TextView, configuration: Configuration?) {
        // A null emission, with no configuration stored yet, leaves the text as it was.
        if (configuration == null) return
        // Each section's field goes in as HTML after its own h3 heading, taken from the string
        // resources.
        val html = "<h3>" + getString(R.string.legal_user_agreement) + "</h3>" + configuration.userAgreement +
                "<h3>" + getString(R.string.legal_privacy) + "</h3>" + configuration.privacy +
                "<h3>" + getString(R.string.legal_cookies) + "</h3>" + configuration.cookies
        // The single-argument fromHtml is deprecated from API 24 on.
        @Suppress("DEPRECATION")
        text.text = Html.fromHtml(html)
    }
}
