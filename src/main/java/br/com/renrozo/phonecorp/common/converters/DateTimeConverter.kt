package br.com.renrozo.phonecorp.common.converters

import androidx.room.TypeConverter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Room stores dates as "yyyy-MM-dd HH:mm:ss" text, the API's own format. That text sorts like the
 * dates it holds, so the DAOs can compare and order date columns. A null on either side stays null.
 */
object DateTimeConverter {

    private const val PATTERN = "yyyy-MM-dd HH:mm:ss"

    @TypeConverter
    @JvmStatic
    fun dateToString(date: Date?): String? = date?.let { SimpleDateFormat(PATTERN, Locale.US).format(it) }

    @TypeConverter
    @JvmStatic
    fun stringToDate(value: String?): Date? = value?.let { SimpleDateFormat(PATTERN, Locale.US).parse(it) }
}
