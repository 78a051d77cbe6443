/*
 * Written by hand in place of the Kotlin Android Extensions plugin's generated view properties
 * for layout fragment_file: the views FileFragment uses, looked up in the fragment's view (null
 * while it has none).
 */
package kotlinx.android.synthetic.main.fragment_file

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.view.components.CircularProgressView
import kotlinx.android.synthetic.FragmentViews

val Fragment.container_file get() = FragmentViews.find<View>(this, R.id.container_file)

val Fragment.iv_image get() = FragmentViews.find<ImageView>(this, R.id.iv_image)

val Fragment.iv_file get() = FragmentViews.find<ImageView>(this, R.id.iv_file)

val Fragment.progress_file get() = FragmentViews.find<CircularProgressView>(this, R.id.progress_file)

val Fragment.tv_message get() = FragmentViews.find<TextView>(this, R.id.tv_message)

val Fragment.btn_file_action get() = FragmentViews.find<Button>(this, R.id.btn_file_action)
