/*
 * Room entity for the "queued" table, pairing a string id and a prompt with an optional response
 * image, a creation time and an integer status.
 */
package com.ixvevia.deform.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "queued",
    indices = [Index("id", "prompt")])
/**
 * Defaults to no image, status 0 and the time this object is built, which is stored as a Long.
 */
data class Queued(@PrimaryKey val id: String,
                  val prompt: String,
                  @ColumnInfo(name = "response_image") val responseImage: String? = null,
                  @ColumnInfo(name = "created_date") val createdDate: Date = Date(System.currentTimeMillis()),
                  val status: Int = 0,)
