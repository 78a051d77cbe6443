/*
 * Written by hand in place of the Kotlin Android Extensions plugin's generated view properties
 * for layout fragment_post: the views PostFragment uses, looked up in the fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_post

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.view.components.CustomSwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

val Fragment.rv_feed: RecyclerView
    get() = requireView().findViewById(R.id.rv_feed)

val Fragment.swipe_refresh: CustomSwipeRefreshLayout
    get() = requireView().findViewById(R.id.swipe_refresh)

val Fragment.fab_new_post: FloatingActionButton
    get() = requireView().findViewById(R.id.fab_new_post)

val Fragment.txt_center_message: TextView
    get() = requireView().findViewById(R.id.txt_center_message)
