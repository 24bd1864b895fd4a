/*
 * Declares a suspending source for the full list of inspirations.
 */
package com.ixvevia.deform.service

import com.ixvevia.deform.data.Inspiration

interface InspirationService {
    suspend fun getAllInspiration() : List<Inspiration>
}
