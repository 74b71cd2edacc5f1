/*
 * Binds the view_preference_subscribe layout to the parent it is inflated into: a background
 * image, a confirm text, a pros layout and a title. inflate checks parent, attaches the views to
 * it and binds parent as the root. bind looks up the four children in order and throws with the
 * name of the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Carries the same fields as ItemSubscribeBinding except contentContainer, and keeps a plain View
 * root instead of a CardView.
 */
public final class ViewPreferenceSubscribeBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout prosLayout;

  @NonNull
  public final TextView title;

  public ViewPreferenceSubscribeBinding(@NonNull View rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView btnConfirm,
      @NonNull LinearLayout prosLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.btnConfirm = btnConfirm;
    this.prosLayout = prosLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreferenceSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, since the NonNull mark alone does not stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_preference_subscribe, parent);
    // parent becomes the root, so getRoot returns the caller's view group.
    return bind(parent);
  }

  @NonNull
  public static ViewPreferenceSubscribeBinding bind(@NonNull View rootView) {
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

      // The field prosLayout is looked up under the id llPros.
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

      // rootView is kept uncast, so no check on the root's type happens here.
      return new ViewPreferenceSubscribeBinding(rootView, backgroundImage, btnConfirm, prosLayout,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
