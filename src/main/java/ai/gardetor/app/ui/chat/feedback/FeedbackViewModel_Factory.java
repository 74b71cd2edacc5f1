/*
 * Creates FeedbackViewModel objects: get() takes a FeedbackInteractor from interactorProvider and
 * passes it to newInstance, which calls the constructor.
 */
package ai.gardetor.app.ui.chat.feedback;

import ai.gardetor.app.domain.interactor.FeedbackInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  public Provider<FeedbackInteractor> interactorProvider;

  @Override
  public FeedbackViewModel get() {
    // interactorProvider starts null and must be assigned before get() runs; each call returns a
    // new view model.
    return newInstance(interactorProvider.get());
  }

  public static FeedbackViewModel newInstance(FeedbackInteractor interactor) {
    return new FeedbackViewModel(interactor);
  }
}
