package br.com.renrozo.phonecorp.view.post

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 27: the collaboration tab's "+" opens the new post; an empty one can't be sent, a typed one is listed. */
@RunWith(RobolectricTestRunner::class)
class CreatePostScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun aTypedPostIsSentAndListed() {
        val main = Screens.logIn("ana", "secret")
        val module = Screens.openMore(main, "Colaboração")
        val tab = Screens.fragment<PostFragment>(module)
        val fab = tab.findViewById<android.view.View>(R.id.fab_new_post)
        Screens.settle(8000) { fab.isShown }
        fab.performClick()
        val create = Screens.next(module)!!
        assertTrue(create is CreatePostActivity)
        val send = create.findViewById<Button>(R.id.btn_post)
        assertFalse(send.isEnabled)

        create.findViewById<TextView>(R.id.edit_message).text = "Quem topa um café às 16h?"
        send.performClick()
        assertTrue(Screens.settle(10000) { create.isFinishing })
        val shadow = shadowOf(create)
        shadowOf(module).receiveResult(Intent(module, CreatePostActivity::class.java), shadow.resultCode, shadow.resultIntent)
        assertTrue(shadow.resultCode == Activity.RESULT_OK)
        // The reloaded list keeps its first row in view; the new post is above it, as the user scrolls up.
        Screens.settle(3000) { tab.findViewById<RecyclerView>(R.id.rv_feed).adapter?.itemCount == 4 }
        tab.findViewById<RecyclerView>(R.id.rv_feed).scrollToPosition(0)
        Screens.row(tab, "Quem topa um café às 16h?")
    }
}
