/*
 * Creates a CharacterCreationAnalyticsUseCase for Dagger. get() reads one AnalyticsService from
 * analyticsServiceProvider and passes it to newInstance, which runs the constructor. Each get()
 * builds a fresh use case, and analyticsServiceProvider must be assigned beforehand.
 */
package ai.gardetor.app.botcreation.domain;

import ai.gardetor.app.domain.service.AnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CharacterCreationAnalyticsUseCase_Factory implements Factory<CharacterCreationAnalyticsUseCase> {
  public Provider<AnalyticsService> analyticsServiceProvider;

  @Override
  public CharacterCreationAnalyticsUseCase get() {
    return newInstance(analyticsServiceProvider.get());
  }

  public static CharacterCreationAnalyticsUseCase newInstance(AnalyticsService analyticsService) {
    return new CharacterCreationAnalyticsUseCase(analyticsService);
  }
}
