/*
 * Picks which main tab to show for a notification type. The type becomes a module id, and the
 * module id becomes a fragment class. The class falls back to FeedFragment when the adapter lacks
 * that module. The adapter position of that class is then applied to both the pager and the tab
 * layout.
 */
package br.com.renrozo.phonecorp.services

import br.com.renrozo.phonecorp.common.PhonecorpViewPager
import br.com.renrozo.phonecorp.view.feed.FeedFragment
import br.com.renrozo.phonecorp.view.main.adapter.MainAdapter
import br.com.renrozo.phonecorp.view.news.NewsFragment
import br.com.renrozo.phonecorp.view.polls.PollsFragment
import br.com.renrozo.phonecorp.view.videos.VideosFragment

import com.google.android.material.tabs.TabLayout

class NotificationRouter {

    companion object {

        /**
         * These match the `type` of entries in adapter.modules.
         */
        private const val MOD_FEED = "feed"
        private const val MOD_NEWS = "noticias"
        private const val MOD_SURVEY = "enquetes"
        private const val MOD_VIDEOS = "videos"

        @JvmStatic
        fun <T : Any> manageTabs(notificationType: String, adapter: MainAdapter, pagerModules: PhonecorpViewPager, tabModules: TabLayout) {
            val moduleId = getModuleId(notificationType)
            var targetFragment: Class<T> = getModule(moduleId)

            // Active moduuleId validation
            if (!isModuleActive(moduleId, adapter) && isNewsFragment(targetFragment)) targetFragment = getModule(MOD_FEED)
            if (!isModuleActive(moduleId, adapter) && isVideoFragment(targetFragment)) targetFragment = getModule(MOD_FEED)
            if (!isModuleActive(moduleId, adapter) && isSurveyFragment(targetFragment)) targetFragment = getModule(MOD_FEED)
            if (isModuleActive(moduleId, adapter)) targetFragment = getModule(moduleId)

            var index = getIndex(adapter, targetFragment)

            // When even the feed module is absent, the first tab is used instead of the getIndex
            // result.
            if (!isModuleActive(MOD_FEED, adapter) && isFeedFragment(targetFragment)) index = 0

            pagerModules.currentItem = index
            tabModules.getTabAt(index)?.select()
        }

        @JvmStatic
        fun <T : Any> getIndex(adapter: MainAdapter, clazz: Class<T>): Int {
            val comparator = createComparator(clazz)
            var index: Int? = null
            (0..4).forEach {
                if (comparator.type.isAssignableFrom(adapter.getItem(it)::class.java)) {
                    index = it
                }
            }
            return index ?: 4
        }

        private fun <T : Any> isNewsFragment(clazz: Class<T>): Boolean {
            return createComparator(NewsFragment::class.java).type.isAssignableFrom(clazz)
        }

        private fun <T : Any> isSurveyFragment(clazz: Class<T>): Boolean {
            return createComparator(PollsFragment::class.java).type.isAssignableFrom(clazz)
        }

        private fun <T : Any> isVideoFragment(clazz: Class<T>): Boolean {
            return createComparator(VideosFragment::class.java).type.isAssignableFrom(clazz)
        }

        private fun <T : Any> isFeedFragment(clazz: Class<T>): Boolean {
            return createComparator(FeedFragment::class.java).type.isAssignableFrom(clazz)
        }

        private fun <T : Any> createComparator(type: Class<T>): Comparator<T> {
            return Comparator(type)
        }

        /**
         * Maps a module id to its fragment class, using FeedFragment for feed and any unknown id.
         */
        private fun <T : Any> getModule(module: String): Class<T> {
            return when (module) {
                MOD_VIDEOS -> VideosFragment::class.java
                MOD_NEWS -> NewsFragment::class.java
                MOD_SURVEY -> PollsFragment::class.java
                else -> FeedFragment::class.java
            } as Class<T>
        }

        @JvmStatic
        fun isModuleActive(moduleId: String, adapter: MainAdapter): Boolean {
            // A module is active when any adapter module entry has that type.
            return adapter.modules.firstOrNull { it.type == moduleId } != null
        }

        /**
         * Maps singular notification types to module ids. Both "video" and "video_youtube" go to
         * videos, and anything else goes to feed.
         */
        fun getModuleId(notificationType: String): String {
            return when (notificationType) {
                "noticia" -> MOD_NEWS
                "enquete" -> MOD_SURVEY
                "video", "video_youtube" -> MOD_VIDEOS
                else -> MOD_FEED
            }
        }
    }
}
