/*
 * Hosts the public profile screen: it inflates its layout through data binding, sets the contacts
 * title on the toolbar and places a PublicProfileFragment in the fragment container, which then
 * shows the profile.
 */
package br.com.renrozo.phonecorp.view.publicprofile

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.databinding.ActivityPublicProfileBinding
import br.com.renrozo.phonecorp.view.BaseActivity

class PublicProfileActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_public_profile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ActivityPublicProfileBinding = DataBindingUtil.setContentView(this, layoutId)
        binding.lifecycleOwner = this
        val toolbar: Toolbar = binding.toolbar
        val tvTitle: TextView = binding.tvTitle

        tvTitle.text = getString(R.string.contacts)

        setToolbar(toolbar)

        // The fragment reads the profile id from this activity's intent, so the starting intent
        // must carry that extra.
        val fragment = PublicProfileFragment()
        supportFragmentManager.beginTransaction()
                .replace(R.id.container_fragment, fragment).commit()
    }
}
