/*
 * Passes keyboard editing requests straight to KeyboardRepository: category listing, saving a
 * keyboard, and checking whether editing is enabled. It holds no state of its own, and each result
 * is returned as the repository's Flow for the caller to collect.
 */
package com.braberio.watermelon.control.viewmodel

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.control.KeyboardRepository
import com.braberio.watermelon.core.model.game.KeyboardCategory
import kotlinx.coroutines.flow.Flow

class KeyboardEditViewModel(
    private val remoteRepository: KeyboardRepository
) : ViewModel() {

    fun getCategories(): Flow<List<KeyboardCategory>>{
        return remoteRepository.getKeyboardCategories()
    }


    /**
     * Arguments are forwarded in the same order; the Boolean flow carries the repository's save
     * outcome.
     */
    fun saveKeyboard(categoryId:Int,keyboardConfig: String, keyboardName:String):Flow<Boolean>{
        return remoteRepository.saveKeyboard(categoryId,keyboardConfig,keyboardName)
    }
    fun isEditAllowed(): Flow<Boolean>{
        return remoteRepository.checkKeyboardEnabled()
    }
}
