/*
 * Injection entry point for PersonalizedContentRecommendationActivity, cast from the component by
 * its Hilt_ base.
 */
package com.braberio.watermelon.main.ui.setting.personalized;

public interface PersonalizedContentRecommendationActivityInjector {
    void inject(PersonalizedContentRecommendationActivity activity);
}
