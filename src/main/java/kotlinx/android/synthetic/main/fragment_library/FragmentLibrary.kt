/*
 * Written by hand in place of the Kotlin Android Extensions plugin's generated view properties
 * for layout fragment_library: the views LibraryFragment uses, looked up in the fragment's view
 * (null while it has none).
 */
package kotlinx.android.synthetic.main.fragment_library

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import br.com.renrozo.phonecorp.R
import kotlinx.android.synthetic.FragmentViews

val Fragment.rv_breadcrumb get() = FragmentViews.find<RecyclerView>(this, R.id.rv_breadcrumb)

val Fragment.rv_library get() = FragmentViews.find<RecyclerView>(this, R.id.rv_library)

val Fragment.swipe_refresh get() = FragmentViews.find<SwipeRefreshLayout>(this, R.id.swipe_refresh)

val Fragment.tv_library_description get() = FragmentViews.find<TextView>(this, R.id.tv_library_description)

val Fragment.divider_bread get() = FragmentViews.find<View>(this, R.id.divider_bread)
