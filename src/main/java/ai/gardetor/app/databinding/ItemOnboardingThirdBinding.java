/*
 * Keeps only a ConstraintLayout root, returned by getRoot to fulfil the ViewBinding interface; no
 * child views are bound.
 */
package ai.gardetor.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemOnboardingThirdBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
