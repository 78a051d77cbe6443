package br.com.renrozo.phonecorp.old.util

import android.app.Activity
import br.com.renrozo.phonecorp.old.dao.BadgesDAO
import br.com.renrozo.phonecorp.old.dao.BadgesSurveyDAO
import br.com.renrozo.phonecorp.old.dao.BadgesVideoDAO
import br.com.renrozo.phonecorp.old.models.Badge
import br.com.renrozo.phonecorp.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Logging out resets the badge tables of Phonecorp.db and goes back to the splash. */
@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {

    @Test
    fun logoutResetsTheBadgeTables() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val badge = { type: String -> Badge().apply { idExterno = 7; this.type = type } }
        BadgesDAO(activity).insert(badge(BadgesDAO.TYPE_NEWS))
        BadgesVideoDAO(activity).insert(badge(BadgesVideoDAO.TYPE_VIDEOS))
        BadgesSurveyDAO(activity).insert(badge(BadgesSurveyDAO.TYPE_ENQUETE))
        val sizes = { listOf(BadgesDAO(activity).badge.size, BadgesVideoDAO(activity).badge.size, BadgesSurveyDAO(activity).badge.size) }
        assertEquals(listOf(1, 1, 1), sizes())

        AppUtils.logout(activity)
        assertEquals(listOf(0, 0, 0), sizes())
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
