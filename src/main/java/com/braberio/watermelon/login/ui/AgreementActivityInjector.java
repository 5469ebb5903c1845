/*
 * Hilt_AgreementActivity casts the activity component to this type to inject AgreementActivity.
 */
package com.braberio.watermelon.login.ui;

/**
 * Declares the single injection entry point used for AgreementActivity.
 */
public interface AgreementActivityInjector {

  void injectAgreementActivity(AgreementActivity agreementActivity);
}
