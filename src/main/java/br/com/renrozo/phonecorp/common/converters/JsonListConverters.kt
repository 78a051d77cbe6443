package br.com.renrozo.phonecorp.common.converters

import androidx.room.TypeConverter

import br.com.renrozo.phonecorp.data.domain.TopicUser
import br.com.renrozo.phonecorp.models.FileOld
import br.com.renrozo.phonecorp.models.PollAnswer

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room columns for the lists kept inside a row (poll answers, post files, topic participants),
 * stored as JSON text. A null list is stored as NULL and read back as null.
 */
object JsonListConverters {

    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun pollAnswersToString(list: ArrayList<PollAnswer>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun stringToPollAnswers(value: String?): ArrayList<PollAnswer>? =
        value?.let { gson.fromJson(it, object : TypeToken<ArrayList<PollAnswer>>() {}.type) }

    @TypeConverter
    @JvmStatic
    fun filesToString(list: ArrayList<FileOld>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun stringToFiles(value: String?): ArrayList<FileOld>? =
        value?.let { gson.fromJson(it, object : TypeToken<ArrayList<FileOld>>() {}.type) }

    @TypeConverter
    @JvmStatic
    fun topicUsersToString(list: List<TopicUser>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun stringToTopicUsers(value: String?): List<TopicUser>? =
        value?.let { gson.fromJson(it, object : TypeToken<List<TopicUser>>() {}.type) }
}
