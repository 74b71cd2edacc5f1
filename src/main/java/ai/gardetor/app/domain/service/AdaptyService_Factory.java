/*
 * Builds an AdaptyService from three dependencies. get() pulls each one from its provider and
 * forwards them to newInstance, which calls the constructor directly.
 */
package ai.gardetor.app.domain.service;

import ai.gardetor.app.domain.repository.PurchasesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AdaptyService_Factory implements Factory<AdaptyService> {
  public Provider<UserService> userServiceProvider;

  public Provider<AnalyticsService> analyticsServiceProvider;

  public Provider<PurchasesRepository> purchasesRepositoryProvider;

  @Override
  public AdaptyService get() {
    // Providers are read in constructor order (user service, analytics, purchases), and each call
    // to get() asks them again, so it yields a new AdaptyService each time.
    return newInstance(userServiceProvider.get(), analyticsServiceProvider.get(), purchasesRepositoryProvider.get());
  }

  public static AdaptyService newInstance(UserService userService,
      AnalyticsService analyticsService, PurchasesRepository purchasesRepository) {
    return new AdaptyService(userService, analyticsService, purchasesRepository);
  }
}
