// Generated code written by hand: the view properties that the Kotlin Android Extensions plugin
// would generate for layout fragment_feed (the ones FeedFragment uses).
package kotlinx.android.synthetic.main.fragment_feed

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import br.com.renrozo.phonecorp.R

val Fragment.rv_feed_list: RecyclerView
    get() = requireView().findViewById(R.id.rv_feed_list)

val Fragment.srl_feed_list: SwipeRefreshLayout
    get() = requireView().findViewById(R.id.srl_feed_list)
