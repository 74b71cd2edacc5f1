/*
 * Builds a UserService from the SharedPreferencesService that its provider returns, through get()
 * and then the static newInstance.
 */
package ai.gardetor.app.domain.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UserService_Factory implements Factory<UserService> {
  public Provider<SharedPreferencesService> sharedPreferencesServiceProvider;

  @Override
  public UserService get() {
    // The provider is queried on each call, and each get() constructs a new UserService.
    return newInstance(sharedPreferencesServiceProvider.get());
  }

  public static UserService newInstance(SharedPreferencesService sharedPreferencesService) {
    return new UserService(sharedPreferencesService);
  }
}
