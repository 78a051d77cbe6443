/*
 * Fragments built on this class get two things: a visibility callback driven by the user-visible
 * hint instead of the view lifecycle, and shared error dialogs. setUserVisibleHint calls
 * onFirstVisible the first time the fragment becomes visible while attached, then reports every
 * change to onVisibilityChange. Each error handler first closes any open dialog before showing the
 * next one or logging out.
 */
package br.com.renrozo.phonecorp.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.common.exception.OutdatedException
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.common.exception.UnauthorizedException
import br.com.renrozo.phonecorp.old.util.AppUtils
import br.com.renrozo.phonecorp.util.DialogUtils

abstract class BaseFragment : Fragment() {

    /**
     * Cleared after onFirstVisible runs. It is public, so setting it back to true makes the next
     * visible hint call onFirstVisible again.
     */
    var first = true

    abstract fun onFirstVisible()

    protected abstract fun onVisibilityChange(isVisibleToUser: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userVisibleHint = false
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Hints that arrive before attachment are dropped without touching first, so the
        // first-visible call waits for a visible hint while attached.
        if (activity == null)
            return

        if (isVisibleToUser && first) {
            onFirstVisible()
            first = false
        }

        onVisibilityChange(isVisibleToUser)
    }


    protected open fun handleError(message: String) {
        DialogUtils.init().dismiss()
        DialogUtils.init().showDialog(context, message)
    }

    protected open fun handleError(message: Int) {
        DialogUtils.init().dismiss()
        DialogUtils.init().showDialog(context, getString(message))
    }

    protected open fun observeError(error: PhonecorpException) {
        DialogUtils.init().dismiss()

        when (error) {
            is UnauthorizedException -> AppUtils.logout(activity)
            is OutdatedException -> DialogUtils.init().showUpdateDialog(context, getString(R.string.error_update))
            else -> {
                DialogUtils.init().showDialog(context, error.message)
            }
        }
    }
}
