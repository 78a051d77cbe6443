/*
 * Fetches the configuration and channel list from the server and keeps local copies in the
 * database, exposing both as LiveData. Both public update methods run the same private fetch. The
 * response is first posted to freshConfigs. It is then written to the database: always when
 * preLogin is true, otherwise only when it differs from the stored rows. configuration and
 * channels are mapped from DAO queries, so writes made here reach their observers without further
 * calls. One shared instance lives in the companion object.
 */
package br.com.renrozo.phonecorp.repository.configuration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import br.com.renrozo.phonecorp.data.database.asDomainModel
import br.com.renrozo.phonecorp.data.domain.Channel
import br.com.renrozo.phonecorp.data.domain.Configuration
import br.com.renrozo.phonecorp.data.domain.asDomainModels
import br.com.renrozo.phonecorp.data.network.dto.ConfigurationDTO
import br.com.renrozo.phonecorp.data.network.dto.asDatabaseModels
import br.com.renrozo.phonecorp.data.network.dto.asDomainModels
import br.com.renrozo.phonecorp.data.network.dto.asDatabaseModel
import br.com.renrozo.phonecorp.data.network.dto.asDomainModel
import br.com.renrozo.phonecorp.data.network.service.PhonecorpApi
import br.com.renrozo.phonecorp.old.app.services.PhonecorpDatabase
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.services.LanguageManager
import br.com.renrozo.phonecorp.services.PreferenceManager

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class ConfigurationRepository(private val database: PhonecorpDatabase) {

    private val _freshConfigs = MutableLiveData<Configuration>()
    val freshConfigs: LiveData<Configuration> = _freshConfigs

    /**
     * Observes only the row with id 1, and a null row maps to null.
     */
    val configuration: LiveData<Configuration> = Transformations.map(database.configurationDAO().findById(1)) {
        it?.asDomainModel()
    }

    /**
     * Sorted ascending by order, so orders 3, 1, 2 come out as 1, 2, 3.
     */
    val channels: LiveData<List<Channel>> = Transformations.map(database.channelDAO().getChannels()) { channelsDatabaseModel ->
        channelsDatabaseModel?.asDomainModels()?.sortedWith(compareBy{it.order})
    }

    companion object {

        private var instance: ConfigurationRepository? = null

        /**
         * Creates the instance on the first call only. Later calls ignore their database argument
         * and return that first instance.
         */
        fun getInstance(database: PhonecorpDatabase) : ConfigurationRepository {
            if (instance == null)
                instance = ConfigurationRepository(database)
            return instance!!
        }
    }

    fun updateConfigurationGlobalScope(preLogin: Boolean) {
        // Errors from the fetch are only logged and never reach the caller.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
        }

        GlobalScope.launch(exceptionHandler) {
            updateConfigurations(preLogin)
        }
    }

    /**
     * Unlike the global variant, exceptions propagate to the caller, and the call suspends until
     * the save finishes.
     */
    suspend fun updateConfigurationLocalScope(preLogin: Boolean) {
        withContext(Dispatchers.IO) {
            updateConfigurations(preLogin)
        }
    }

    private suspend fun updateConfigurations(preLogin: Boolean) {
        val params = APIParams()
        params.put("pre-login", preLogin)

        val configs = PhonecorpApi.retrofitService().getConfiguration(params)
        // Posted before any database write, so freshConfigs carries the server values even when
        // nothing ends up stored.
        _freshConfigs.postValue(configs.asDomainModel())

        if (preLogin) {
            insertConfigurations(configs)
        } else {
            // Differences between front end and database versions must be checked before saving on database
            if ((configurationChanged(configs) || configs.requirePasswordChange))
                insertConfigurations(configs)

            // Channels are compared and replaced independently of the configuration check.
            if (channelsChanged(configs))
                insertChannels(configs)
        }

    }

    private fun insertConfigurations(configs: ConfigurationDTO) {
        // The language is applied only when present, and the preference is set before the row is
        // stored.
        configs.language?.let {
            LanguageManager.setLanguage(it)
        }

        // apply show profile property value to preferences.
        PreferenceManager.setShowProfile(configs.showPublicProfile)

        database.configurationDAO().insert(configs.asDatabaseModel())
    }

    private fun insertChannels(configs: ConfigurationDTO) {
        // Deleting before inserting replaces the whole list, so channels dropped on the server
        // also disappear locally.
        database.channelDAO().deleteAll()
        database.channelDAO().insertAll(*configs.channels.asDatabaseModels())
    }

    private fun channelsChanged(configs: ConfigurationDTO) : Boolean {
        return configs.channels.asDomainModels() != database.channelDAO().selectAll().asDomainModels()
    }

    private fun configurationChanged(configs: ConfigurationDTO) : Boolean {

        val fetched = configs.asDomainModel()

        val storedRows = database.configurationDAO().selectAll()

        // An empty table counts as changed, so the first fetch after login is always saved.
        if (storedRows.isNullOrEmpty())
            return true

        // Only the first stored row takes part in the comparison.
        val dbConfig = storedRows.first().asDomainModel()

        return dbConfig != fetched
    }

    fun updateRequirePassword(value: Boolean) {
        // Mutates the object currently held by the LiveData and writes nothing to the database.
        // When no value is loaded yet, the call does nothing.
        configuration.value?.requirePasswordChange = value
    }

    /**
     * Empties both tables on the IO dispatcher. configuration and channels then emit their empty
     * state.
     */
    suspend fun clearConfigurations() {
        withContext(Dispatchers.IO) {
            database.configurationDAO().deleteAll()
            database.channelDAO().deleteAll()
        }
    }

}
