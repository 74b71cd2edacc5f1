/*
 * Supplies EditEmotionViewModel instances to Dagger: get() delegates to the static newInstance(),
 * which calls the no-argument constructor, so each call returns a new view model and the factory
 * keeps no state.
 */
package ai.gardetor.app.botcreation.ui.edit.emotion;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EditEmotionViewModel_Factory implements Factory<EditEmotionViewModel> {
  @Override
  public EditEmotionViewModel get() {
    return newInstance();
  }

  public static EditEmotionViewModel newInstance() {
    return new EditEmotionViewModel();
  }

  /**
   * Holds one shared factory, created by the JVM when this holder class is first loaded.
   */
  public static final class InstanceHolder {
    public static final EditEmotionViewModel_Factory INSTANCE = new EditEmotionViewModel_Factory();
  }
}
