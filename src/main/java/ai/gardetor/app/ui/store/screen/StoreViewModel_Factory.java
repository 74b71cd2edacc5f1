/*
 * Creates StoreViewModel objects for Dagger. get() reads a SavedStateHandle, a StoreRepository and
 * a StoreAnalyticsPlugin from the three providers and hands them to newInstance, which passes them
 * to the constructor in that order and returns a new view model each time.
 */
package ai.gardetor.app.ui.store.screen;

import ai.gardetor.app.domain.repository.StoreRepository;
import ai.gardetor.app.ui.store.analytics.StoreAnalyticsPlugin;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoreViewModel_Factory implements Factory<StoreViewModel> {
  public Provider handleProvider;

  public Provider repositoryProvider;

  public Provider pluginProvider;

  @Override
  public StoreViewModel get() {
    // Each provider is queried once per get() call, and every result is cast from the raw
    // Provider, so a mismatched type throws ClassCastException here.
    return newInstance((SavedStateHandle) handleProvider.get(), (StoreRepository) repositoryProvider.get(),
        (StoreAnalyticsPlugin) pluginProvider.get());
  }

  public static StoreViewModel newInstance(SavedStateHandle handle,
      StoreRepository repository, StoreAnalyticsPlugin plugin) {
    return new StoreViewModel(handle, repository, plugin);
  }
}
