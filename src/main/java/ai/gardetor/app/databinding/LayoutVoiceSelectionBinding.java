/*
 * Binds the layout_voice_selection views, whose root is the parent they are inflated into: a
 * checker frame with a selected-checker view, feminine and masculine voice lists each with a
 * label, and a ViewPager. inflate adds the views straight to parent and binds parent, so getRoot
 * returns it. bind resolves the seven required children in field order and throws naming the first
 * id it cannot find. The binding is built only after all seven succeed.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

public final class LayoutVoiceSelectionBinding implements ViewBinding {
  /**
   * Plain View type, since the root may be any parent handed to inflate.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout checkerFrameLayout;

  @NonNull
  public final RecyclerView feminineBotVoicesRecyclerView;

  @NonNull
  public final TextView feminineTextView;

  @NonNull
  public final RecyclerView masculineBotVoicesRecyclerView;

  @NonNull
  public final TextView masculineTextView;

  /**
   * Typed as a plain View, so any view class under that id satisfies the binding.
   */
  @NonNull
  public final View selectedCheckerView;

  @NonNull
  public final ViewPager voicesViewPager;

  public LayoutVoiceSelectionBinding(@NonNull View rootView,
      @NonNull FrameLayout checkerFrameLayout,
      @NonNull RecyclerView feminineBotVoicesRecyclerView, @NonNull TextView feminineTextView,
      @NonNull RecyclerView masculineBotVoicesRecyclerView, @NonNull TextView masculineTextView,
      @NonNull View selectedCheckerView, @NonNull ViewPager voicesViewPager) {
    this.rootView = rootView;
    this.checkerFrameLayout = checkerFrameLayout;
    this.feminineBotVoicesRecyclerView = feminineBotVoicesRecyclerView;
    this.feminineTextView = feminineTextView;
    this.masculineBotVoicesRecyclerView = masculineBotVoicesRecyclerView;
    this.masculineTextView = masculineTextView;
    this.selectedCheckerView = selectedCheckerView;
    this.voicesViewPager = voicesViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent, since the NonNull mark on the parameter is not checked
    // at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent because the root argument is
    // non-null.
    inflater.inflate(R.layout.layout_voice_selection, parent);
    // Binding parent means each lookup searches the whole of parent, not only the views just
    // inflated.
    return bind(parent);
  }

  @NonNull
  public static LayoutVoiceSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides the error: when several ids are absent, the message names the
      // earliest one here.
      id = R.id.checkerFrameLayout;
      FrameLayout checkerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkerFrameLayout == null) {
        break missingId;
      }

      id = R.id.feminineBotVoicesRecyclerView;
      RecyclerView feminineBotVoicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (feminineBotVoicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.feminineTextView;
      TextView feminineTextView = ViewBindings.findChildViewById(rootView, id);
      if (feminineTextView == null) {
        break missingId;
      }

      id = R.id.masculineBotVoicesRecyclerView;
      RecyclerView masculineBotVoicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (masculineBotVoicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.masculineTextView;
      TextView masculineTextView = ViewBindings.findChildViewById(rootView, id);
      if (masculineTextView == null) {
        break missingId;
      }

      id = R.id.selectedCheckerView;
      View selectedCheckerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedCheckerView == null) {
        break missingId;
      }

      id = R.id.voicesViewPager;
      ViewPager voicesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (voicesViewPager == null) {
        break missingId;
      }

      // rootView is passed unchanged, so no cast can fail for this layout.
      return new LayoutVoiceSelectionBinding(rootView, checkerFrameLayout,
          feminineBotVoicesRecyclerView, feminineTextView, masculineBotVoicesRecyclerView,
          masculineTextView, selectedCheckerView, voicesViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
