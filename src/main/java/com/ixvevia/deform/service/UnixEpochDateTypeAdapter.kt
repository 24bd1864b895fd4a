/*
 * Gson adapter that stores a Date as whole epoch seconds and turns JSON null into a null Date in
 * both directions.
 */
package com.ixvevia.deform.service

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Date

/**
 * Reads and writes dates as Unix epoch seconds.
 */
class UnixEpochDateTypeAdapter : TypeAdapter<Date>() {
    override fun write(out: JsonWriter, value: Date?) {
        // Integer division drops milliseconds: a time of 1 700 000 000 999 ms is written as 1 700
        // 000 000.
        if (value == null) out.nullValue() else out.value(value.time / 1000)
    }

    override fun read(reader: JsonReader): Date? {
        // A JSON null must be consumed with nextNull, or the reader stays on that token.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // Seconds are scaled back to milliseconds, so a written and re-read date loses its
        // sub-second part.
        return Date(reader.nextLong() * 1000)
    }
}
