/*
 * A text view that opens PublicProfileActivity for its userId when tapped, but only while the
 * profile-screen preference is on.
 */
package br.com.renrozo.phonecorp.view.components

import android.content.Context
import android.content.Intent
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import br.com.renrozo.phonecorp.services.PreferenceManager
import br.com.renrozo.phonecorp.view.publicprofile.PublicProfileActivity

class ProfileLinkTextView : AppCompatTextView {

    var userId: Int? = null
        set(value) {
            // Each assignment, even of null, sets the click listener and replaces any earlier one;
            // with a null id the tap does nothing.
            setOnClickListener { navigateToProfile() }
            field = value
        }

    // Constructor
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun navigateToProfile() {
        val profileScreenIsOn = PreferenceManager.getShowProfile()

        if (userId != null) {
            if (profileScreenIsOn) {
                val intent = Intent(context, PublicProfileActivity::class.java)
                intent.putExtra("extra_profile", userId!!)
                context.startActivity(intent)
            }
        }
    }
}
