/*
 * Room database that holds the checkpoint, inspiration, ControlNet and queued tables, applies
 * TypeConverter to their Date and string-list columns, and offers one DAO accessor per table; Room
 * generates the implementation.
 */
package com.ixvevia.deform.data.source.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ixvevia.deform.data.Checkpoint
import com.ixvevia.deform.data.ControlNet
import com.ixvevia.deform.data.Inspiration
import com.ixvevia.deform.data.Queued
import com.ixvevia.deform.data.TypeConverter
import com.ixvevia.deform.data.source.local.dao.CheckpointDao
import com.ixvevia.deform.data.source.local.dao.ControlNetDao
import com.ixvevia.deform.data.source.local.dao.InspirationDao
import com.ixvevia.deform.data.source.local.dao.QueuedDao

/**
 * Schema version 1 is exported; any change to an entity's columns needs a version bump and a
 * migration, or Room fails to open an existing database.
 */
@Database(
    entities = [Checkpoint::class, Inspiration::class, ControlNet::class, Queued::class],
    version = 1,
    exportSchema = true
)
@TypeConverters(TypeConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun checkpointDao(): CheckpointDao
    abstract fun inspirationDao(): InspirationDao
    abstract fun controlNetDao(): ControlNetDao
    abstract fun queuedDao(): QueuedDao
}
