/*
 * Gives typed access to the name page: a text input, a card and a title label under a
 * ConstraintLayout root. bind checks the three IDs in order on a view inflated elsewhere, supplied
 * by FragmentBotCreationBinding.bind from its page_name child, and throws naming the first one
 * missing.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBotCreationNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText botName;

  @NonNull
  public final CardView botNameCardView;

  @NonNull
  public final TextView title;

  public ItemBotCreationNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText botName, @NonNull CardView botNameCardView, @NonNull TextView title) {
    this.rootView = rootView;
    this.botName = botName;
    this.botNameCardView = botNameCardView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotCreationNameBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block goes to the throw with id set to the lookup that returned null.
    missingId: {
      id = R.id.botName;
      EditText botName = ViewBindings.findChildViewById(rootView, id);
      if (botName == null) {
        break missingId;
      }

      id = R.id.botNameCardView;
      CardView botNameCardView = ViewBindings.findChildViewById(rootView, id);
      if (botNameCardView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root of another type fails with
      // ClassCastException.
      return new ItemBotCreationNameBinding((ConstraintLayout) rootView, botName, botNameCardView,
          title);
    }
    // The resource name makes the error point at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
