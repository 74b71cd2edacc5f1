/*
 * Binds the item_subscribe layout to typed fields: a CardView root with a background image, a
 * confirm text, a content container, a pros layout and a title. inflate creates the view tree and
 * hands its root to bind, and bind can also be called on a tree built elsewhere. bind looks up
 * each child by id and throws on the first one it cannot find, so a built instance holds no null
 * view.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSubscribeBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final LinearLayout prosLayout;

  @NonNull
  public final TextView title;

  public ItemSubscribeBinding(@NonNull CardView rootView, @NonNull ImageView backgroundImage,
      @NonNull TextView btnConfirm, @NonNull ConstraintLayout contentContainer,
      @NonNull LinearLayout prosLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.btnConfirm = btnConfirm;
    this.contentContainer = contentContainer;
    this.prosLayout = prosLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false keeps the new
    // view detached until the attachToParent check.
    View root = inflater.inflate(R.layout.item_subscribe, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException
      // despite the Nullable mark.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The field prosLayout is looked up under the id llPros, not under its own name.
      id = R.id.llPros;
      LinearLayout prosLayout = ViewBindings.findChildViewById(rootView, id);
      if (prosLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all five children are found, and it throws ClassCastException if
      // the root is not a CardView.
      return new ItemSubscribeBinding((CardView) rootView, backgroundImage, btnConfirm,
          contentContainer, prosLayout, title);
    }
    // getResourceName turns the numeric id kept from the failed step into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
