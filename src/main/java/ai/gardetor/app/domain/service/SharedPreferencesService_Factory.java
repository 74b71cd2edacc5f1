/*
 * Builds a SharedPreferencesService from the Context that contextProvider returns, through get()
 * and then the static newInstance.
 */
package ai.gardetor.app.domain.service;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SharedPreferencesService_Factory implements Factory<SharedPreferencesService> {
  public Provider<Context> contextProvider;

  @Override
  public SharedPreferencesService get() {
    // The provider is read on each call, so each get() returns a new service.
    return newInstance(contextProvider.get());
  }

  public static SharedPreferencesService newInstance(Context context) {
    return new SharedPreferencesService(context);
  }
}
