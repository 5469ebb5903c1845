/*
 * Passes an assisted view-model factory to the given detail activity through its setter.
 */
package com.braberio.watermelon.detail;

public final class GameDetailBridge {
    public static void bindPresenter(GameDetailActivity activity, GameDetailViewModel.AssistedFactory factory) {
        activity.setViewModelFactory(factory);
    }
}
