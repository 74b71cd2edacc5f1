/*
 * Exposes a CardView as the root through getRoot, the ViewBinding contract's only method; no child
 * views are held.
 */
package ai.gardetor.app.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemPreferenceSubscribeBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
