/*
 * Adds a feed channel to the stub server, opens it from the More tab and checks that choosing a
 * section in the module's filter hides an item outside that section. The channel is added before
 * logging in, so the More list is built with it.
 */
package br.com.renrozo.phonecorp.view

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.feed.FeedFragment
import br.com.renrozo.phonecorp.view.main.SectionFilterTest
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feed opened from the More tab has the section filter too: a section leaves only its items. */
@RunWith(RobolectricTestRunner::class)
class ModuleSectionFilterTest {
    @Test
    fun choosingASectionFiltersTheFeedModule() {
        Screens.freshStart()
        Screens.server.add("channels", """{"type": "feed", "name": "Mural"}""")
        val main = Screens.logIn("ana", "secret")
        val module = Screens.openMore(main, main.getString(R.string.feed))
        val feed = Screens.fragment<FeedFragment>(module)
        // The item must be shown first, or its absence afterwards would prove nothing.
        Screens.settle { Screens.shown(feed).contains("Nova política de home office") }
        // The filter is driven from the module screen's own filter icon, through the helper of
        // SectionFilterTest.
        SectionFilterTest.choose(module, module.findViewById(R.id.iv_filter), "Tecnologia")
        // Filtering is not immediate, so the item's absence is waited for, then asserted with the
        // shown text as the message.
        Screens.settle { !Screens.shown(feed).contains("Nova política de home office") }
        assertFalse(Screens.shown(feed), Screens.shown(feed).contains("Nova política de home office"))
    }
}
