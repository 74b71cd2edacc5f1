/*
 * Gives typed access to the facts page: a text input, a tag container and two text labels under a
 * ConstraintLayout root. bind works on an already inflated view, which
 * FragmentBotCreationBinding.bind supplies from its page_facts child, and throws naming the first
 * of the four IDs it cannot find.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lujun.androidtagview.TagContainerLayout;

public final class ItemBotCreationFactsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText botFacts;

  @NonNull
  public final TagContainerLayout tags;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFactsTitle;

  public ItemBotCreationFactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText botFacts, @NonNull TagContainerLayout tags, @NonNull TextView title,
      @NonNull TextView tvFactsTitle) {
    this.rootView = rootView;
    this.botFacts = botFacts;
    this.tags = tags;
    this.title = title;
    this.tvFactsTitle = tvFactsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotCreationFactsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break leaves the failing one for the message below.
    missingId: {
      id = R.id.botFacts;
      EditText botFacts = ViewBindings.findChildViewById(rootView, id);
      if (botFacts == null) {
        break missingId;
      }

      id = R.id.tags;
      // TagContainerLayout comes from the androidtagview library; a view of another class here
      // fails with ClassCastException on assignment.
      TagContainerLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvFactsTitle;
      TextView tvFactsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFactsTitle == null) {
        break missingId;
      }

      return new ItemBotCreationFactsBinding((ConstraintLayout) rootView, botFacts, tags, title,
          tvFactsTitle);
    }
    // getResourceName converts that ID to its name; the exception replaces any partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
