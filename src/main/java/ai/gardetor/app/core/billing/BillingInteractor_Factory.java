/*
 * Dagger factory that builds a BillingInteractor from three injected providers. get() pulls one
 * value from each provider and passes them, in constructor order, to newInstance, which calls the
 * BillingInteractor constructor directly, so each get() yields a new object.
 */
package ai.gardetor.app.core.billing;

import ai.gardetor.app.domain.interactor.RemoteConfigInteractor;
import ai.gardetor.app.domain.repository.PurchasesRepository;
import ai.gardetor.app.domain.service.UserInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BillingInteractor_Factory implements Factory<BillingInteractor> {
  // No constructor here assigns the provider fields, so all three must be set before get() is
  // called, since get() dereferences each one.
  public Provider<UserInteractor> userInteractorProvider;

  public Provider<RemoteConfigInteractor> remoteConfigInteractorProvider;

  public Provider<PurchasesRepository> purchasesRepositoryProvider;

  @Override
  public BillingInteractor get() {
    return newInstance(userInteractorProvider.get(), remoteConfigInteractorProvider.get(), purchasesRepositoryProvider.get());
  }

  public static BillingInteractor newInstance(UserInteractor userInteractor,
      RemoteConfigInteractor remoteConfigInteractor, PurchasesRepository purchasesRepository) {
    return new BillingInteractor(userInteractor, remoteConfigInteractor, purchasesRepository);
  }
}
