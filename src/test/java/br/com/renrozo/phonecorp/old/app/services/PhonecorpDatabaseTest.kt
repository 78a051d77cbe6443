package br.com.renrozo.phonecorp.old.app.services

import androidx.room.Room

import br.com.renrozo.phonecorp.data.database.asDomainModel
import br.com.renrozo.phonecorp.data.domain.asDomainModels
import br.com.renrozo.phonecorp.data.network.dto.ChannelDTO
import br.com.renrozo.phonecorp.data.network.dto.ConfigurationDTO
import br.com.renrozo.phonecorp.data.network.dto.asDatabaseModel
import br.com.renrozo.phonecorp.data.network.dto.asDatabaseModels
import br.com.renrozo.phonecorp.data.network.dto.asDomainModel
import br.com.renrozo.phonecorp.data.network.dto.asDomainModels

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Room database opens with all its tables, and the configuration and channels fetched at
 * start-up are stored and read back the way ConfigurationRepository compares them.
 */
@RunWith(RobolectricTestRunner::class)
class PhonecorpDatabaseTest {

    private lateinit var database: PhonecorpDatabase

    @Before
    fun open() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PhonecorpDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = database.close()

    @Test
    fun storesTheFetchedConfigurationAndChannels() {
        val first = ConfigurationDTO(loginMode = "email", language = "pt-br", requirePasswordChange = true,
            channels = listOf(ChannelDTO(type = "noticias", name = "News", order = 2),
                ChannelDTO(type = "link", name = "Site", order = 1, url = "https://example.test", webview = true)))
        database.configurationDAO().insert(first.asDatabaseModel())
        database.channelDAO().insertAll(*first.channels.asDatabaseModels())

        // A later fetch replaces the single row the repository observes (id 1).
        val second = first.copy(loginMode = "login")
        database.configurationDAO().insert(second.asDatabaseModel())

        val rows = database.configurationDAO().selectAll()
        assertEquals(1, rows.size)
        assertEquals(1, rows[0].id)
        assertEquals(second.asDomainModel(), rows[0].asDomainModel())
        assertTrue(rows[0].asDomainModel().requirePasswordChange)

        assertEquals(first.channels.asDomainModels(), database.channelDAO().selectAll().asDomainModels())

        // Every table of every DAO exists.
        val tables = database.openHelper.readableDatabase.query("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'room_master_table', 'sqlite_sequence')")
        tables.moveToFirst()
        assertEquals(19, tables.getInt(0))
        tables.close()
    }
}
