/*
 * Checks the Room DAOs and the type converter against a fresh in-memory database, built per test
 * instance and closed after each test. Main-thread queries are allowed because the DAOs are called
 * from runBlocking on the test thread. Flow queries are read with first() to get their current
 * contents.
 */
package com.ixvevia.deform.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.ixvevia.deform.data.source.local.AppDatabase
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun daosStoreReplaceAndClearTheirTables() = runBlocking {
        db.checkpointDao().insertMultiple(listOf(Checkpoint(1, "Classic", "a.png"), Checkpoint(2, "Anime", "b.png")))
        // Inserting id 1 again replaces the row instead of failing, and the list comes back as
        // Classic v2 then Anime.
        db.checkpointDao().insert(Checkpoint(1, "Classic v2", "a.png"))
        assertEquals(listOf("Classic v2", "Anime"), db.checkpointDao().getCheckpoint().first().map { it.name })
        db.checkpointDao().nuke()
        assertEquals(emptyList<Checkpoint>(), db.checkpointDao().getCheckpoint().first())

        val edges = ControlNet(7, "Edges", "outlines", listOf("x.png", "y.png"), 1, "canny", "control_canny")
        db.controlNetDao().insertMultiple(listOf(edges))
        assertEquals(edges, db.controlNetDao().findById(7))
        // A missing id gives null, not an exception.
        assertNull(db.controlNetDao().findById(8))

        val inspiration = Inspiration(3, "text2image", "1", "i.png", "30", "a lighthouse", "blurry", 512, 512)
        db.inspirationDao().insertMultiple(listOf(inspiration))
        assertEquals(listOf(inspiration), db.inspirationDao().getInspiration().first())
    }

    @Test
    fun latestQueuedIsTheNewestByCreatedDate() = runBlocking {
        // The newest row is inserted first, so a query returning the last insert would give mid.
        // Only createdDate decides the result.
        db.queuedDao().insert(Queued("new", "p2", createdDate = Date(2_000)))
        db.queuedDao().insert(Queued("old", "p1", createdDate = Date(1_000)))
        db.queuedDao().insert(Queued("mid", "p3", createdDate = Date(1_500)))
        assertEquals("new", db.queuedDao().getQueuedLatest().first()?.id)
        db.queuedDao().nukeTable()
        assertEquals(emptyList<Queued>(), db.queuedDao().getQueued().first())
        // On an empty table the latest is null.
        assertNull(db.queuedDao().getQueuedLatest().first())
    }

    @Test
    fun typeConverterRoundTripsAndRefusesTextThatIsNotAJsonList() {
        val converter = TypeConverter()
        // A value containing a comma survives the round trip, which splitting on commas would
        // break. An empty list is stored as [].
        assertEquals(listOf("a", "b,c"), converter.fromStringToListString(converter.fromListStringToString(listOf("a", "b,c"))))
        assertEquals("[]", converter.fromListStringToString(emptyList()))
        assertEquals(Date(1234), converter.fromLongToDate(converter.fromDateToLong(Date(1234))))
        // Comma-separated text that is not a JSON list throws SerializationException instead of
        // being split.
        org.junit.Assert.assertThrows(SerializationException::class.java) { converter.fromStringToListString("a,b") }
    }
}
