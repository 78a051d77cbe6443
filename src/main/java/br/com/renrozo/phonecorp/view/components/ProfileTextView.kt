/*
 * A row that shows a profile text through data binding and hides itself completely when there is
 * nothing to show.
 */
package br.com.renrozo.phonecorp.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import br.com.renrozo.phonecorp.databinding.ProfileTextviewBinding

class ProfileTextView(context: Context, attrs: AttributeSet, defStyleAttrs: Int, defStylRes: Int) : LinearLayout(context, attrs, defStyleAttrs, defStylRes) {

    private val binding: ProfileTextviewBinding

    // Public methods
    var profileText: String? = null
        set(text) {
            // Null or empty text sets the view to GONE so it takes no space, and leaves both the
            // binding and the stored value unchanged. Non-empty text is bound and the view is made
            // visible again.
            if (text.isNullOrEmpty()) {
                visibility = GONE
            } else {
                binding.profileText = text
                visibility = VISIBLE
                field = text
            }
        }

    // Constructor
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttrs: Int) : this(context, attrs, defStyleAttrs, 0)

    init {
        // View
        binding = ProfileTextviewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
