/*
 * Creates SurveyViewModel objects: get() reads a SavedStateHandle and a SurveyAnalyticsPlugin from
 * the two providers and passes them to newInstance, which calls the constructor.
 */
package ai.gardetor.app.ui.chat.survey.bottomsheet;

import ai.gardetor.app.ui.chat.survey.analytics.SurveyAnalyticsPlugin;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SurveyViewModel_Factory implements Factory<SurveyViewModel> {
  public Provider<SavedStateHandle> handleProvider;

  public Provider<SurveyAnalyticsPlugin> pluginProvider;

  @Override
  public SurveyViewModel get() {
    // Both provider fields must be set before get(); the handle is fetched first, and each call
    // builds a new view model.
    return newInstance(handleProvider.get(), pluginProvider.get());
  }

  public static SurveyViewModel newInstance(SavedStateHandle handle,
      SurveyAnalyticsPlugin plugin) {
    return new SurveyViewModel(handle, plugin);
  }
}
