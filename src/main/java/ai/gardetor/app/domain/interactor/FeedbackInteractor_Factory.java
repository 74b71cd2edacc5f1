/*
 * Builds FeedbackInteractor objects: get() pulls a user interactor, a feedback repository and a
 * feedback cloud data source from its three providers, in that order, and passes them to
 * newInstance, which calls the constructor. All three providers must be set before get() is
 * called.
 */
package ai.gardetor.app.domain.interactor;

import ai.gardetor.app.data.source.remote.cloud.FeedbackCloudDataSource;
import ai.gardetor.app.domain.repository.FeedbackRepository;
import ai.gardetor.app.domain.service.UserInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeedbackInteractor_Factory implements Factory<FeedbackInteractor> {
  public Provider<UserInteractor> userInteractorProvider;

  public Provider<FeedbackRepository> feedbackRepositoryProvider;

  public Provider<FeedbackCloudDataSource> feedbackCloudDataSourceProvider;

  @Override
  public FeedbackInteractor get() {
    return newInstance(userInteractorProvider.get(), feedbackRepositoryProvider.get(), feedbackCloudDataSourceProvider.get());
  }

  // Creates a fresh FeedbackInteractor on each call and keeps no reference to it, so sharing one
  // instance is up to the caller.
  public static FeedbackInteractor newInstance(UserInteractor userInteractor,
      FeedbackRepository feedbackRepository, FeedbackCloudDataSource feedbackCloudDataSource) {
    return new FeedbackInteractor(userInteractor, feedbackRepository, feedbackCloudDataSource);
  }
}
