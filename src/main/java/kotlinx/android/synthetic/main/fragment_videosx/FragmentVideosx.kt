/*
 * Written by hand in place of the Kotlin Android Extensions plugin's generated view properties
 * for layout fragment_videosx: the views VideosFragment uses, looked up in the fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_videosx

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.view.components.CustomSwipeRefreshLayout

val Fragment.layout_section_header: LinearLayout
    get() = requireView().findViewById(R.id.layout_section_header)

val Fragment.tv_section_header: AppCompatTextView
    get() = requireView().findViewById(R.id.tv_section_header)

val Fragment.swipe_refresh: CustomSwipeRefreshLayout
    get() = requireView().findViewById(R.id.swipe_refresh)

val Fragment.rv_videos: RecyclerView
    get() = requireView().findViewById(R.id.rv_videos)

val Fragment.tv_message: TextView
    get() = requireView().findViewById(R.id.tv_message)
