/*
 * Hosts the library screen: binds activity_library, sets its toolbar and title, then places a new
 * LibraryFragment in container_fragment with slide animations.
 */
package br.com.renrozo.phonecorp.view.library

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.databinding.ActivityLibraryBinding
import br.com.renrozo.phonecorp.view.BaseActivity

class LibraryActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_library
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_library)
        val binding: ActivityLibraryBinding =
            DataBindingUtil.setContentView(this, layoutId)
        setToolbar(binding.toolbar)
        binding.tvTitle.text = getString(R.string.biblioteca)
        val libraryFragment = LibraryFragment()
        // replace removes whatever fragment is already in container_fragment before adding the new
        // one, so only one LibraryFragment is shown there.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.exit_in, R.anim.exit_out)
            .replace(R.id.container_fragment, libraryFragment)
            .commit()

    }
}
