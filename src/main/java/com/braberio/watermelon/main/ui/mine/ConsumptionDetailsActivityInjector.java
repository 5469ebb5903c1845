package com.braberio.watermelon.main.ui.mine;

// Injects the members of a ConsumptionDetailsActivity.
public interface ConsumptionDetailsActivityInjector {
    void injectConsumptionDetailsActivity(ConsumptionDetailsActivity activity);
}
