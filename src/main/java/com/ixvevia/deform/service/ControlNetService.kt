/*
 * Declares a suspending source for the full list of ControlNet entries.
 */
package com.ixvevia.deform.service

import com.ixvevia.deform.data.ControlNet

interface ControlNetService {
    suspend fun getAllControlNet() : List<ControlNet>
}
