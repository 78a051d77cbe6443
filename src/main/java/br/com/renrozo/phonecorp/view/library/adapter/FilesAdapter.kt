/*
 * Pages through the files list with one FileFragment per item, which the FragmentStatePagerAdapter
 * base creates on demand. Only the page at startIndex is created with the flag set to true. start
 * gets a page's fragment from the pager and calls its onFirstVisible.
 */
package br.com.renrozo.phonecorp.view.library.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import br.com.renrozo.phonecorp.models.LibraryContent
import br.com.renrozo.phonecorp.view.library.FileFragment

class FilesAdapter(private val manager: FragmentManager, private val files: ArrayList<LibraryContent>, private val startIndex: Int): FragmentStatePagerAdapter(manager) {

    override fun getItem(position: Int): Fragment {
        return FileFragment.newInstance(files[position], startIndex == position)
    }

    override fun getCount(): Int = files.size

    fun start(pager: ViewGroup, selectedPosition: Int) {
        // The page's own fragment, the one shown; the cast holds because getItem always returns a
        // FileFragment.
        val fragment = instantiateItem(pager, selectedPosition) as FileFragment
        fragment.onFirstVisible()
    }
}
