/*
 * Binds a screen whose root is a LinearLayout to nine typed children: a ViewPager2, a
 * BottomNavigationView and its FrameLayout container, a create image, and a group of views whose
 * ids carry the NoConnection marker. inflate always passes the detached root to bind, which checks
 * each id in declaration order and constructs the binding only when all of them resolve. A missing
 * view makes bind throw a NullPointerException that names the first absent id. Two fields use
 * library classes and one uses the app's AutoResizeTextView, so the layout must declare those
 * exact classes under their ids.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;
import ai.gardetor.app.ui.customviews.AutoResizeTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FragmentMainTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomNavigationContainer;

  /**
   * From the Material components library. A platform or other navigation view under
   * R.id.bottomNavigationView makes bind throw ClassCastException.
   */
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final Button btnNoConnection;

  @NonNull
  public final ConstraintLayout containerNoConnection;

  @NonNull
  public final ImageView createImageView;

  @NonNull
  public final CardView cvNoConnection;

  @NonNull
  public final ImageView ivNoConnection;

  /**
   * The app's AutoResizeTextView rather than a plain TextView, so the layout must use that class
   * or a subclass under R.id.tvNoConnection.
   */
  @NonNull
  public final AutoResizeTextView tvNoConnection;

  /**
   * ViewPager2, unlike the ViewPager in the voice binding. The two classes are unrelated, so a
   * layout using the older pager under R.id.viewPager fails in bind.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Assigns the ten references without checks. Only bind guarantees that none of them is null.
   */
  public FragmentMainTabBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomNavigationContainer,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull Button btnNoConnection,
      @NonNull ConstraintLayout containerNoConnection, @NonNull ImageView createImageView,
      @NonNull CardView cvNoConnection, @NonNull ImageView ivNoConnection,
      @NonNull AutoResizeTextView tvNoConnection, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.bottomNavigationView = bottomNavigationView;
    this.btnNoConnection = btnNoConnection;
    this.containerNoConnection = containerNoConnection;
    this.createImageView = createImageView;
    this.cvNoConnection = cvNoConnection;
    this.ivNoConnection = ivNoConnection;
    this.tvNoConnection = tvNoConnection;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and, when asked, attached with addView afterwards, so bind
    // sees the layout root rather than parent. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTabBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup so the error path below can name it after a break.
    int id;
    missingId: {
      // The order of checks decides what is reported. If both the container and the
      // BottomNavigationView are missing, only R.id.bottomNavigationContainer appears in the
      // message.
      id = R.id.bottomNavigationContainer;
      FrameLayout bottomNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationContainer == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.btnNoConnection;
      Button btnNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (btnNoConnection == null) {
        break missingId;
      }

      id = R.id.containerNoConnection;
      ConstraintLayout containerNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (containerNoConnection == null) {
        break missingId;
      }

      id = R.id.createImageView;
      ImageView createImageView = ViewBindings.findChildViewById(rootView, id);
      if (createImageView == null) {
        break missingId;
      }

      id = R.id.cvNoConnection;
      CardView cvNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (cvNoConnection == null) {
        break missingId;
      }

      id = R.id.ivNoConnection;
      ImageView ivNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (ivNoConnection == null) {
        break missingId;
      }

      id = R.id.tvNoConnection;
      AutoResizeTextView tvNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvNoConnection == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded. A root that is not a LinearLayout still throws
      // ClassCastException here.
      return new FragmentMainTabBinding((LinearLayout) rootView, bottomNavigationContainer,
          bottomNavigationView, btnNoConnection, containerNoConnection, createImageView,
          cvNoConnection, ivNoConnection, tvNoConnection, viewPager);
    }
    // Example: if only tvNoConnection is missing, the break happens with id equal to
    // R.id.tvNoConnection, and getResourceName turns it into the full package:type/entry name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
