/*
 * Exposes a CardView as the ViewBinding root. It has no inflate or bind, so getRoot returns
 * whatever rootView currently holds.
 */
package ai.gardetor.app.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DialogContextMenuBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
