/*
 * Declares the entry point, installed in the FragmentComponent, whose inject() lets that component
 * fill the dependencies of an EnergyDialogFragment.
 */
package ai.gardetor.app.ui.subscription;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EnergyDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EnergyDialogFragment_GeneratedInjector {
  void inject(EnergyDialogFragment energyDialogFragment);
}
