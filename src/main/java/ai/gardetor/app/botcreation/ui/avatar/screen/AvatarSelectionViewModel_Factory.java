/*
 * Creates an AvatarSelectionViewModel for Dagger. get() reads a CreationBotRepository and a
 * CharacterCreationAnalyticsUseCase from the two provider fields, in that order, and passes them
 * to newInstance, which calls the constructor. A new view model is built on every get(), and both
 * providers must be set first.
 */
package ai.gardetor.app.botcreation.ui.avatar.screen;

import ai.gardetor.app.botcreation.domain.CharacterCreationAnalyticsUseCase;
import ai.gardetor.app.botcreation.domain.CreationBotRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AvatarSelectionViewModel_Factory implements Factory<AvatarSelectionViewModel> {
  public Provider<CreationBotRepository> repositoryProvider;

  public Provider<CharacterCreationAnalyticsUseCase> analyticsUseCaseProvider;

  @Override
  public AvatarSelectionViewModel get() {
    return newInstance(repositoryProvider.get(), analyticsUseCaseProvider.get());
  }

  public static AvatarSelectionViewModel newInstance(CreationBotRepository repository,
      CharacterCreationAnalyticsUseCase analyticsUseCase) {
    return new AvatarSelectionViewModel(repository, analyticsUseCase);
  }
}
