/*
 * Builds ExperienceDetailsViewModel instances: get resolves a BotsRepository and an
 * ExperienceDetailsAnalyticsPlugin from the two provider fields and passes them to newInstance,
 * which calls the constructor. Because newInstance is static, callers that already hold both
 * dependencies can use it directly.
 */
package ai.gardetor.app.ui.experiencedetails;

import ai.gardetor.app.domain.repository.BotsRepository;
import ai.gardetor.app.ui.experiencedetails.analytics.ExperienceDetailsAnalyticsPlugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExperienceDetailsViewModel_Factory implements Factory<ExperienceDetailsViewModel> {
  public Provider<BotsRepository> repositoryProvider;

  public Provider<ExperienceDetailsAnalyticsPlugin> pluginProvider;

  @Override
  public ExperienceDetailsViewModel get() {
    // Each call asks the providers again, so whether instances are shared depends on how those
    // providers are scoped.
    return newInstance(repositoryProvider.get(), pluginProvider.get());
  }

  public static ExperienceDetailsViewModel newInstance(BotsRepository repository,
      ExperienceDetailsAnalyticsPlugin plugin) {
    return new ExperienceDetailsViewModel(repository, plugin);
  }
}
