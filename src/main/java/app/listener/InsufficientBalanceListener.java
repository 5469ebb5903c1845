/*
 * Single-method callback that hands the implementer an InsufficientBalanceDialog whenever
 * onInsufficientBalance is called.
 */
package app.listener;

import com.braberio.watermelon.game.detail.ui.dialog.InsufficientBalanceDialog;

public interface InsufficientBalanceListener {
    void onInsufficientBalance(InsufficientBalanceDialog insufficientBalanceDialog);
}
