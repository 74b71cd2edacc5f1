/*
 * Declares the entry point, installed in Hilt's fragment component, through which a
 * DevDashboardFragment instance receives its injected fields.
 */
package ai.gardetor.app.ui.devconsole;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DevDashboardFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DevDashboardFragment_GeneratedInjector {
  void inject(DevDashboardFragment devDashboardFragment);
}
