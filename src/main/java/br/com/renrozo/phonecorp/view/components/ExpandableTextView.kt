/*
 * Holds two text views that always get the same text: tvCollapsed is limited to expandMaxLines,
 * tvExpanded is not. A tap on the layout flips isExpanded and switches which of the two is
 * visible.
 */
package br.com.renrozo.phonecorp.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import br.com.renrozo.phonecorp.databinding.ExpandableTextViewBinding

/**
 * A text shown in its first expandMaxLines lines; a tap shows it whole, another folds it again.
 */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val binding: ExpandableTextViewBinding =
        ExpandableTextViewBinding.inflate(LayoutInflater.from(context), this, true)

    var expandedText: String? = null
        set(text) {
            field = text
            binding.tvCollapsed.text = text
            binding.tvExpanded.text = text
        }

    /**
     * Int.MAX_VALUE by default, so the collapsed view shows every line until a limit is set.
     */
    var expandMaxLines: Int = Int.MAX_VALUE
        set(lines) {
            field = lines
            binding.tvCollapsed.maxLines = lines
        }

    var isExpanded = false
        private set

    init {
        // isExpanded starts false, so the first tap shows tvExpanded and hides tvCollapsed, and
        // the next tap reverses that.
        setOnClickListener {
            isExpanded = !isExpanded
            binding.tvExpanded.visibility = if (isExpanded) View.VISIBLE else View.GONE
            binding.tvCollapsed.visibility = if (isExpanded) View.GONE else View.VISIBLE
        }
    }
}
