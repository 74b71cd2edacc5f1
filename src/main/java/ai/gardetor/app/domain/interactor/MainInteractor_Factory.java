/*
 * Builds MainInteractor objects from a remote-config interactor and an analytics service, each
 * taken from its provider when get() runs. The analytics service's own factory in turn needs a
 * user interactor, so one get() here can set off further object creation.
 */
package ai.gardetor.app.domain.interactor;

import ai.gardetor.app.domain.service.AnalyticsService;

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
public final class MainInteractor_Factory implements Factory<MainInteractor> {
  public Provider<RemoteConfigInteractor> remoteConfigInteractorProvider;

  public Provider<AnalyticsService> analyticsServiceProvider;

  @Override
  public MainInteractor get() {
    // Both providers must be non-null here; the call order is remote config first, then analytics.
    return newInstance(remoteConfigInteractorProvider.get(), analyticsServiceProvider.get());
  }

  public static MainInteractor newInstance(RemoteConfigInteractor remoteConfigInteractor,
      AnalyticsService analyticsService) {
    return new MainInteractor(remoteConfigInteractor, analyticsService);
  }
}
