/*
 * Turns the repository's stream of inspirations into a StateFlow tied to the ViewModel's lifetime
 * so the UI can collect the latest list. A separate UI state flow starts at the default
 * InspirationState.
 */
package com.ixvevia.deform.ui.inspiration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvevia.deform.data.Inspiration
import com.ixvevia.deform.data.source.InspirationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

class InspirationViewModel @Inject constructor(
    inspirationRepository: InspirationRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(InspirationState())
    val uiState = _uiState.asStateFlow()

    /**
     * The repository flow is collected from the first subscriber until 5000 ms after the last one
     * leaves, so a shorter gap reuses the running upstream; until it emits, collectors see an
     * empty list.
     */
    val inspirations: StateFlow<List<Inspiration>> = inspirationRepository.getAll().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList()
    )

    companion object {
        val TAG: String = InspirationViewModel::class.java.name
    }

}
