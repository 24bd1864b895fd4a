/*
 * Declares a suspending source for the full list of checkpoints.
 */
package com.ixvevia.deform.service

import com.ixvevia.deform.data.Checkpoint

interface CheckpointService {
    suspend fun getAllCheckpoint() : List<Checkpoint>
}
