/*
 * Supplies the keyboard list screen by forwarding category and per-category keyboard queries to
 * KeyboardRepository. It keeps no state and returns the repository's Flows unchanged for the
 * caller to collect.
 */
package com.braberio.watermelon.control.viewmodel

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.control.KeyboardRepository
import com.braberio.watermelon.core.model.game.KeyboardCategory
import com.braberio.watermelon.core.model.game.KeyboardInfo
import kotlinx.coroutines.flow.Flow

class KeyboardListViewModel(
    private val remoteRepository: KeyboardRepository
)  : ViewModel() {

    fun getKeyboardsByCategory(categoryId: Int): Flow<List<KeyboardInfo>> {
        return remoteRepository.getKeyboardsByCategory(categoryId)
    }
    fun getCategories(): Flow<List<KeyboardCategory>> {
        return remoteRepository.getKeyboardCategories()
    }

}
