/*
 * Holds a home repository but exposes no state or methods to the screen.
 */
package com.braberio.watermelon.main.viewmodel

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.HomeRepository

class HomeViewModel(
    private val homeRepository: HomeRepository
) : ViewModel() {

}
