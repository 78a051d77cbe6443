/*
 * Reads the path of the incoming link, gives it to DeepLinkManagerViewModel through its factory,
 * and waits for the view model to emit the next screen. That intent is started and this activity
 * finishes. open() is called only after the observer is set up, so an emission made during it is
 * not missed.
 */
package br.com.renrozo.phonecorp.view.link

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.databinding.ActivityDeepLinkManagerBinding
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.viewmodel.link.DeepLinkManagerViewModel
import br.com.renrozo.phonecorp.viewmodel.link.DeepLinkManagerViewModelFactory

/**
 * Opened by a link to a library folder or file (the manifest's intent filter); it hands the link's
 * path on and closes.
 */
class DeepLinkManagerActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_deep_link_manager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A link with no data or no path gives an empty path, which still goes to the view model.
        val path = intent.data?.path ?: ""
        val viewModel = ViewModelProvider(this, DeepLinkManagerViewModelFactory(application, path))
            .get(DeepLinkManagerViewModel::class.java)

        val binding: ActivityDeepLinkManagerBinding = DataBindingUtil.setContentView(this, layoutId)
        binding.deepLinkViewModel = viewModel

        viewModel.nextScreen.observe(this, Observer {
            startActivity(it)
            finish()
        })
        viewModel.open()
    }
}
