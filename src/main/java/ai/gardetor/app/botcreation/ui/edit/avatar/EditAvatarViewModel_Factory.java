/*
 * Creates an EditAvatarViewModel for Dagger. get() takes a SavedStateHandle and a
 * CreationBotRepository from the two provider fields and passes them to newInstance, which calls
 * the constructor. Each call builds a new view model, and both providers must be set beforehand.
 */
package ai.gardetor.app.botcreation.ui.edit.avatar;

import ai.gardetor.app.botcreation.domain.CreationBotRepository;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditAvatarViewModel_Factory implements Factory<EditAvatarViewModel> {
  public Provider<SavedStateHandle> handleProvider;

  public Provider<CreationBotRepository> repositoryProvider;

  @Override
  public EditAvatarViewModel get() {
    return newInstance(handleProvider.get(), repositoryProvider.get());
  }

  public static EditAvatarViewModel newInstance(SavedStateHandle handle,
      CreationBotRepository repository) {
    return new EditAvatarViewModel(handle, repository);
  }
}
