/*
 * Builds UserProfileInteractorImpl objects: get() takes one user interactor and one user profile
 * repository from its providers and hands them to newInstance, which calls the constructor. Both
 * providers must be set before get() is called.
 */
package ai.gardetor.app.domain.interactor;

import ai.gardetor.app.domain.repository.UserProfileRepository;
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
public final class UserProfileInteractorImpl_Factory implements Factory<UserProfileInteractorImpl> {
  public Provider<UserInteractor> userInteractorProvider;

  public Provider<UserProfileRepository> userProfileRepositoryProvider;

  @Override
  public UserProfileInteractorImpl get() {
    // Each call yields a new interactor; whether the two dependencies are shared between calls
    // depends on what their providers return.
    return newInstance(userInteractorProvider.get(), userProfileRepositoryProvider.get());
  }

  public static UserProfileInteractorImpl newInstance(UserInteractor userInteractor,
      UserProfileRepository userProfileRepository) {
    return new UserProfileInteractorImpl(userInteractor, userProfileRepository);
  }
}
