/*
 * Binds the item_bot_category_vertical layout: a category image and title under a ConstraintLayout
 * root. It uses the same two IDs as the horizontal item binding but reads them from a different
 * layout resource. bind finds both views by ID and throws a NullPointerException naming the
 * missing one.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBotCategoryVerticalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryImageView;

  @NonNull
  public final TextView categoryTitleTextView;

  public ItemBotCategoryVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryImageView, @NonNull TextView categoryTitleTextView) {
    this.rootView = rootView;
    this.categoryImageView = categoryImageView;
    this.categoryTitleTextView = categoryTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotCategoryVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the horizontal variant. The root is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bot_category_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotCategoryVerticalBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the break leaves id at that view's ID for the message built after the
    // block.
    missingId: {
      id = R.id.categoryImageView;
      ImageView categoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (categoryImageView == null) {
        break missingId;
      }

      id = R.id.categoryTitleTextView;
      TextView categoryTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleTextView == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a ConstraintLayout for the cast.
      return new ItemBotCategoryVerticalBinding((ConstraintLayout) rootView, categoryImageView,
          categoryTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
