/*
 * Binds a layout with a ConstraintLayout root and two reply text views. There is no inflate
 * method, so callers pass an existing root to bind, which finds both replies by id and throws
 * naming the first one it cannot find.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSmartRepliesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView replyFirst;

  @NonNull
  public final TextView replySecond;

  public LayoutSmartRepliesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView replyFirst, @NonNull TextView replySecond) {
    this.rootView = rootView;
    this.replyFirst = replyFirst;
    this.replySecond = replySecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartRepliesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in order, so if both are absent the message names replyFirst.
      id = R.id.replyFirst;
      TextView replyFirst = ViewBindings.findChildViewById(rootView, id);
      if (replyFirst == null) {
        break missingId;
      }

      id = R.id.replySecond;
      TextView replySecond = ViewBindings.findChildViewById(rootView, id);
      if (replySecond == null) {
        break missingId;
      }

      // The cast runs after both lookups succeed and throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new LayoutSmartRepliesBinding((ConstraintLayout) rootView, replyFirst, replySecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
