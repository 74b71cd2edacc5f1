/*
 * Builds EditBotViewModel for Dagger from six dependencies held in Provider fields: get() takes
 * one value from each provider, casts it and hands them to newInstance(), which calls the
 * constructor with the same arguments in the same order.
 */
package ai.gardetor.app.botcreation.ui.edit.main;

import ai.gardetor.app.botcreation.domain.CreationBotRepository;
import ai.gardetor.app.domain.repository.BotsRepository;
import ai.gardetor.app.domain.service.AnalyticsService;
import ai.gardetor.app.domain.service.BotsInteractor;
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
public final class EditBotViewModel_Factory implements Factory<EditBotViewModel> {
  /**
   * The provider fields are raw and public, and this class never assigns them, so they must be set
   * before get() runs or it throws NullPointerException.
   */
  public Provider savedStateHandleProvider;

  public Provider userInteractorProvider;

  public Provider botsInteractorProvider;

  public Provider botsRepositoryProvider;

  public Provider creationBotRepositoryProvider;

  public Provider analyticsServiceProvider;

  @Override
  public EditBotViewModel get() {
    // Each provider is queried once per call, in the constructor's parameter order; a value of the
    // wrong type fails here with ClassCastException.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (UserInteractor) userInteractorProvider.get(), (BotsInteractor) botsInteractorProvider.get(), (BotsRepository) botsRepositoryProvider.get(), (CreationBotRepository) creationBotRepositoryProvider.get(), (AnalyticsService) analyticsServiceProvider.get());
  }

  public static EditBotViewModel newInstance(SavedStateHandle savedStateHandle,
      UserInteractor userInteractor, BotsInteractor botsInteractor,
      BotsRepository botsRepository, CreationBotRepository creationBotRepository,
      AnalyticsService analyticsService) {
    return new EditBotViewModel(savedStateHandle, userInteractor, botsInteractor, botsRepository, creationBotRepository, analyticsService);
  }
}
