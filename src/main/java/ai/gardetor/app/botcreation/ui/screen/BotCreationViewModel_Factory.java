/*
 * Builds BotCreationViewModel for Dagger from six dependencies held in Provider fields. get()
 * takes one value from each provider, casts it to the parameter type and passes the values to
 * newInstance(), which forwards them to the constructor in that order; callers can also use
 * newInstance() directly with their own arguments.
 */
package ai.gardetor.app.botcreation.ui.screen;

import ai.gardetor.app.botcreation.domain.CharacterCreationAnalyticsUseCase;
import ai.gardetor.app.botcreation.domain.CreationBotRepository;
import ai.gardetor.app.domain.repository.BotsRepository;
import ai.gardetor.app.domain.service.AnalyticsService;
import ai.gardetor.app.domain.service.UserInteractor;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BotCreationViewModel_Factory implements Factory<BotCreationViewModel> {
  /**
   * These raw, public provider fields are never set inside this class and must be assigned before
   * get() runs, otherwise it throws NullPointerException.
   */
  public Provider savedStateHandleProvider;

  public Provider repositoryProvider;

  public Provider userInteractorProvider;

  public Provider analyticsServiceProvider;

  public Provider characterCreationAnalyticsUseCaseProvider;

  public Provider creationBotRepositoryProvider;

  @Override
  public BotCreationViewModel get() {
    // Queries every provider once per call; if a provider yields a value of the wrong type, the
    // cast throws ClassCastException.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (BotsRepository) repositoryProvider.get(), (UserInteractor) userInteractorProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (CharacterCreationAnalyticsUseCase) characterCreationAnalyticsUseCaseProvider.get(), (CreationBotRepository) creationBotRepositoryProvider.get());
  }

  public static BotCreationViewModel newInstance(SavedStateHandle savedStateHandle,
      BotsRepository repository, UserInteractor userInteractor, AnalyticsService analyticsService,
      CharacterCreationAnalyticsUseCase characterCreationAnalyticsUseCase,
      CreationBotRepository creationBotRepository) {
    return new BotCreationViewModel(savedStateHandle, repository, userInteractor, analyticsService, characterCreationAnalyticsUseCase, creationBotRepository);
  }
}
