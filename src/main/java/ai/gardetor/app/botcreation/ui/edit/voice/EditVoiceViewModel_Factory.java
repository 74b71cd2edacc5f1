/*
 * Supplies EditVoiceViewModel instances to Dagger: get() calls the static newInstance(), which
 * uses the no-argument constructor, so each call returns a new view model and no state is kept.
 */
package ai.gardetor.app.botcreation.ui.edit.voice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EditVoiceViewModel_Factory implements Factory<EditVoiceViewModel> {
  @Override
  public EditVoiceViewModel get() {
    return newInstance();
  }

  public static EditVoiceViewModel newInstance() {
    return new EditVoiceViewModel();
  }

  /**
   * One shared factory, created when this holder class is first loaded.
   */
  public static final class InstanceHolder {
    public static final EditVoiceViewModel_Factory INSTANCE = new EditVoiceViewModel_Factory();
  }
}
