/*
 * Creates SubscriptionViewModel objects for Dagger. get() fetches a BillingInteractor and a
 * SubscriptionAnalyticsPlugin from the two providers, and newInstance passes them to the
 * constructor in that order, giving a new view model on every call.
 */
package ai.gardetor.app.ui.subscription;

import ai.gardetor.app.core.billing.BillingInteractor;
import ai.gardetor.app.ui.subscription.analytics.SubscriptionAnalyticsPlugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  public Provider interactorProvider;

  public Provider pluginProvider;

  @Override
  public SubscriptionViewModel get() {
    // The raw providers' results are cast, so a provider that returns another type fails here with
    // ClassCastException.
    return newInstance((BillingInteractor) interactorProvider.get(),
        (SubscriptionAnalyticsPlugin) pluginProvider.get());
  }

  public static SubscriptionViewModel newInstance(BillingInteractor interactor,
      SubscriptionAnalyticsPlugin plugin) {
    return new SubscriptionViewModel(interactor, plugin);
  }
}
