/*
 * Binds a layout whose root is a LinearLayout to eleven typed children: back and save controls, a
 * header, a title, two RecyclerViews with their TextView labels, a ViewPager, and a frame with a
 * plain View. inflate always defers to bind, which resolves each id in a fixed order and builds
 * the object only once all of them resolve. The first unresolved id stops the process with a
 * NullPointerException that carries that id's resource name. Nothing else is held between calls.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

public final class FragmentEditVoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final FrameLayout checkerFrameLayout;

  @NonNull
  public final RecyclerView feminineBotVoicesRecyclerView;

  @NonNull
  public final TextView feminineTextView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final RecyclerView masculineBotVoicesRecyclerView;

  @NonNull
  public final TextView masculineTextView;

  /**
   * Declared as plain View, so any widget class under R.id.selectedCheckerView satisfies bind.
   * Only the view's presence is checked, not its type.
   */
  @NonNull
  public final View selectedCheckerView;

  @NonNull
  public final TextView title;

  /**
   * This is the older androidx ViewPager, not ViewPager2. The layout must use this class under
   * R.id.voicesViewPager, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager voicesViewPager;

  /**
   * Stores the twelve references as given, without checking them. Going through bind is what
   * guarantees that none of them is null.
   */
  public FragmentEditVoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView btnSave, @NonNull FrameLayout checkerFrameLayout,
      @NonNull RecyclerView feminineBotVoicesRecyclerView, @NonNull TextView feminineTextView,
      @NonNull FrameLayout header, @NonNull RecyclerView masculineBotVoicesRecyclerView,
      @NonNull TextView masculineTextView, @NonNull View selectedCheckerView,
      @NonNull TextView title, @NonNull ViewPager voicesViewPager) {
    this.rootView = rootView;
    this.back = back;
    this.btnSave = btnSave;
    this.checkerFrameLayout = checkerFrameLayout;
    this.feminineBotVoicesRecyclerView = feminineBotVoicesRecyclerView;
    this.feminineTextView = feminineTextView;
    this.header = header;
    this.masculineBotVoicesRecyclerView = masculineBotVoicesRecyclerView;
    this.masculineTextView = masculineTextView;
    this.selectedCheckerView = selectedCheckerView;
    this.title = title;
    this.voicesViewPager = voicesViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added with addView only on request, so bind receives the
    // layout root rather than parent. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.fragment_edit_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditVoiceBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.back;
      // If rootView is not a ViewGroup, this first lookup already returns null, so bind reports
      // R.id.back as missing and never reaches the cast.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Uses the snake_case id btn_save, as the emotion binding does, while the bot-editing
      // binding looks up R.id.btnSave. The two layouts are not interchangeable on this id.
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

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

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.voicesViewPager;
      ViewPager voicesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (voicesViewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view. The LinearLayout cast is the one
      // step left that can still fail.
      return new FragmentEditVoiceBinding((LinearLayout) rootView, back, btnSave,
          checkerFrameLayout, feminineBotVoicesRecyclerView, feminineTextView, header,
          masculineBotVoicesRecyclerView, masculineTextView, selectedCheckerView, title,
          voicesViewPager);
    }
    // Example: with every view present except title, the walk passes selectedCheckerView, breaks
    // at title with id equal to R.id.title, and the message ends with that id's package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
