/*
 * Room converters registered on AppDatabase; they store a Date as its epoch milliseconds and a
 * List<String> as a JSON array string, and each pair reverses the other.
 */
package com.ixvevia.deform.data

import java.util.Date
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class TypeConverter {

    @androidx.room.TypeConverter
    fun fromDateToLong(date: Date): Long = date.time

    @androidx.room.TypeConverter
    fun fromLongToDate(time: Long): Date = Date(time)

    @androidx.room.TypeConverter
    fun fromListStringToString(strings: List<String>): String {
        return Json.encodeToString(ListSerializer(String.serializer()), strings)
    }

    @androidx.room.TypeConverter
    fun fromStringToListString(json: String): List<String> {
        // Throws a kotlinx serialization exception if the stored text is not a JSON array of
        // strings.
        return Json.decodeFromString(ListSerializer(String.serializer()), json)
    }
}
