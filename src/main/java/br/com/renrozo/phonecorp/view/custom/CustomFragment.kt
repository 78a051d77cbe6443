/*
 * Module tab with id "link" that hosts a WebView. Each channels value is handed back to
 * CustomFragmentViewModel through onChannelsSet, and the view model exposes the URL to load. The
 * web view loads that URL each time it changes.
 */
package br.com.renrozo.phonecorp.view.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.view.ModuleFragment
import br.com.renrozo.phonecorp.viewmodel.custom.CustomFragmentViewModel

/**
 * The link channel shown inside the app: a web view on the URL of the first link channel.
 */
class CustomFragment : ModuleFragment() {

    companion object {
        const val MODULE_ID = "link"
    }

    override fun getModuleId(): String = MODULE_ID

    override fun getIconResource(): Int = R.drawable.ic_link

    /**
     * Nothing to do on first visibility; loading starts from onViewCreated.
     */
    override fun onFirstVisible() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_custom, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view.findViewById<WebView>(R.id.web_view)
        // A plain WebViewClient keeps link navigation inside this web view instead of passing it
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true

        val viewModel = ViewModelProvider(this, CustomFragmentViewModel.Factory(requireActivity().application))
            .get(CustomFragmentViewModel::class.java)
        // Both observers are tied to the view's lifecycle, so they stop when the view is destroyed
        // while the view model stays.
        viewModel.channels.observe(viewLifecycleOwner) { viewModel.onChannelsSet(it) }
        // A null url loads nothing and keeps the current page.
        viewModel.url.observe(viewLifecycleOwner) { url -> if (url != null) webView.loadUrl(url) }
    }
}
