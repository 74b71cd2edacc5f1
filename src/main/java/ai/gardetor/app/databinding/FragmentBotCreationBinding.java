/*
 * Connects the fragment_bot_creation layout to typed final fields so callers reach its views
 * without repeated lookups. inflate builds the view tree unattached, adds it to the parent only on
 * request, then hands it to bind. bind finds each required child by ID in a fixed order, stops at
 * the first one that is absent and throws with that ID's resource name. The three page fields are
 * nested bindings, made by passing each found child view to the matching item binding's bind, so a
 * view missing inside a page also fails the whole call.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;
import ai.gardetor.app.ui.customviews.NonSwipeableViewPager;
import ai.gardetor.app.ui.customviews.StepsIndicator;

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

public final class FragmentBotCreationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final ConstraintLayout containerSizable;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final CardView nextButtonCardView;

  @NonNull
  public final TextView nextButtonText;

  @NonNull
  public final ItemBotCreationAvatarBinding pageAvatar;

  @NonNull
  public final ItemBotCreationFactsBinding pageFacts;

  @NonNull
  public final ItemBotCreationNameBinding pageName;

  @NonNull
  public final NonSwipeableViewPager pager;

  @NonNull
  public final StepsIndicator stepsIndicator;

  public FragmentBotCreationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView btnCreate, @NonNull ConstraintLayout containerSizable,
      @NonNull LinearLayout header, @NonNull ConstraintLayout layoutMain,
      @NonNull CardView nextButtonCardView, @NonNull TextView nextButtonText,
      @NonNull ItemBotCreationAvatarBinding pageAvatar, @NonNull ItemBotCreationFactsBinding pageFacts,
      @NonNull ItemBotCreationNameBinding pageName, @NonNull NonSwipeableViewPager pager,
      @NonNull StepsIndicator stepsIndicator) {
    this.rootView = rootView;
    this.back = back;
    this.btnCreate = btnCreate;
    this.containerSizable = containerSizable;
    this.header = header;
    this.layoutMain = layoutMain;
    this.nextButtonCardView = nextButtonCardView;
    this.nextButtonText = nextButtonText;
    this.pageAvatar = pageAvatar;
    this.pageFacts = pageFacts;
    this.pageName = pageName;
    this.pager = pager;
    this.stepsIndicator = stepsIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBotCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the layout use the parent's layout params without attaching it, so
    // inflate returns the layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_bot_creation, parent, false);
    if (attachToParent) {
      // With attachToParent true the caller must supply a non-null parent, since addView is called
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBotCreationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.back;
      // The view's class comes from the assigned variable, so a view with this ID but another type
      // raises ClassCastException instead of being reported missing.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnCreate;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.containerSizable;
      ConstraintLayout containerSizable = ViewBindings.findChildViewById(rootView, id);
      if (containerSizable == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Not looked up: layoutMain is the root itself, so it and rootView always reference the same
      // object.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.nextButtonCardView;
      CardView nextButtonCardView = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonCardView == null) {
        break missingId;
      }

      id = R.id.nextButtonText;
      TextView nextButtonText = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonText == null) {
        break missingId;
      }

      id = R.id.page_avatar;
      // Fetched as a plain View, since only its binding is stored; the binding is built from it
      // just below.
      View pageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pageAvatar == null) {
        break missingId;
      }
      // The avatar binding's own bind throws if one of its views is missing, so an error can come
      // from inside this call.
      ItemBotCreationAvatarBinding binding_pageAvatar = ItemBotCreationAvatarBinding.bind(pageAvatar);

      id = R.id.page_facts;
      View pageFacts = ViewBindings.findChildViewById(rootView, id);
      if (pageFacts == null) {
        break missingId;
      }
      ItemBotCreationFactsBinding binding_pageFacts = ItemBotCreationFactsBinding.bind(pageFacts);

      id = R.id.page_name;
      View pageName = ViewBindings.findChildViewById(rootView, id);
      if (pageName == null) {
        break missingId;
      }
      ItemBotCreationNameBinding binding_pageName = ItemBotCreationNameBinding.bind(pageName);

      id = R.id.pager;
      NonSwipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.steps_indicator;
      StepsIndicator stepsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepsIndicator == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; rootView is cast again to fill the root
      // field.
      return new FragmentBotCreationBinding((ConstraintLayout) rootView, back, btnCreate,
          containerSizable, header, layoutMain, nextButtonCardView, nextButtonText,
          binding_pageAvatar, binding_pageFacts, binding_pageName, pager, stepsIndicator);
    }
    // getResourceName turns the failed numeric ID back into its package:type/entry name so the
    // message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
