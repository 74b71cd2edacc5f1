/*
 * Declares the entry point, installed in the FragmentComponent, whose inject() lets that component
 * fill the dependencies of a RomanticSubscriptionDialogFragment instance.
 */
package ai.gardetor.app.ui.subscription;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RomanticSubscriptionDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RomanticSubscriptionDialogFragment_GeneratedInjector {
  void inject(RomanticSubscriptionDialogFragment romanticSubscriptionDialogFragment);
}
