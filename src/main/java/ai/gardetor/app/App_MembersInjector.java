/*
 * Fills App's single injected field: injectMembers pulls a value from the provider and passes it
 * to the static setter, which assigns it.
 */
package ai.gardetor.app;

import ai.gardetor.app.domain.service.UserInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<UserInteractor> userInteractorProvider;

  public App_MembersInjector(Provider<UserInteractor> userInteractorProvider) {
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public void injectMembers(App instance) {
    injectUserInteractor(instance, userInteractorProvider.get());
  }

  // Writes the field directly, so App must keep userInteractor non-private and in this package.
  public static void injectUserInteractor(App instance, UserInteractor userInteractor) {
    instance.userInteractor = userInteractor;
  }
}
