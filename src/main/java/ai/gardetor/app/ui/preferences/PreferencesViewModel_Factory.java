/*
 * Dagger factory for PreferencesViewModel. get() reads a BillingInteractor, a UserInteractor and a
 * UserProfileInteractor from three raw providers, casts each one and passes them to newInstance,
 * which calls the constructor with those three values in that order.
 */
package ai.gardetor.app.ui.preferences;

import ai.gardetor.app.core.billing.BillingInteractor;
import ai.gardetor.app.domain.interactor.UserProfileInteractor;
import ai.gardetor.app.domain.service.UserInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferencesViewModel_Factory implements Factory<PreferencesViewModel> {
  public Provider billingInteractorProvider;

  public Provider userInteractorProvider;

  public Provider userProfileInteractorProvider;

  @Override
  public PreferencesViewModel get() {
    // The casts follow the provider order of billing, user, then user profile. A provider holding
    // the wrong type fails here with ClassCastException.
    return newInstance((BillingInteractor) billingInteractorProvider.get(), (UserInteractor) userInteractorProvider.get(), (UserProfileInteractor) userProfileInteractorProvider.get());
  }

  public static PreferencesViewModel newInstance(BillingInteractor billingInteractor,
      UserInteractor userInteractor, UserProfileInteractor userProfileInteractor) {
    return new PreferencesViewModel(billingInteractor, userInteractor, userProfileInteractor);
  }
}
