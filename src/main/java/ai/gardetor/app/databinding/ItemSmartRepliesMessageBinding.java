/*
 * Binds the smart-replies message row layout to typed fields: the root ConstraintLayout, which
 * also serves as the container, and two TextViews for the left and right replies. inflate builds
 * the view tree and passes it to bind, which looks up both required children and fails fast when
 * one is absent.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSmartRepliesMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView replyLeft;

  @NonNull
  public final TextView replyRight;

  public ItemSmartRepliesMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView replyLeft,
      @NonNull TextView replyRight) {
    this.rootView = rootView;
    this.container = container;
    this.replyLeft = replyLeft;
    this.replyRight = replyRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartRepliesMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps one inflation path, so the
    // returned root is always the inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.item_smart_replies_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartRepliesMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The container field is the root view cast again, so rootView and container refer to the
      // same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.replyLeft;
      TextView replyLeft = ViewBindings.findChildViewById(rootView, id);
      if (replyLeft == null) {
        break missingId;
      }

      id = R.id.replyRight;
      TextView replyRight = ViewBindings.findChildViewById(rootView, id);
      if (replyRight == null) {
        break missingId;
      }

      return new ItemSmartRepliesMessageBinding((ConstraintLayout) rootView, container, replyLeft,
          replyRight);
    }
    // Reached only through a break, with id set to the id of the first child that was not found,
    // so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
