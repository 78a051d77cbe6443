/*
 * A SwipeRefreshLayout that tints its spinner with colorPrimary in init, so any layout that uses
 * it gets that colour without extra code.
 */
package br.com.renrozo.phonecorp.view.components

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import br.com.renrozo.phonecorp.R

/**
 * The lists' pull to refresh, in the app's colour.
 */
class CustomSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    init {
        setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary))
    }
}
