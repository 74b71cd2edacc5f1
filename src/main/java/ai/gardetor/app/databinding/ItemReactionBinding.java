/*
 * Binds the item_reaction layout, a LinearLayout root with an icon and a title. bind casts the
 * root, then finds the two children by id in order and throws a NullPointerException that names
 * the first absent id. rootView and containerLayout are the same object.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Reaction item with an icon and a title.
 */
public final class ItemReactionBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout containerLayout;

    public final ImageView iconImageView;

    public final TextView titleText;

    public ItemReactionBinding(
        LinearLayout rootView,
        LinearLayout containerLayout,
        ImageView iconImageView,
        TextView titleText
    ) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.iconImageView = iconImageView;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemReactionBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // False lets addView below be the only attach step, with the parent giving layout params.
        View root = inflater.inflate(R.layout.item_reaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemReactionBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The cast comes before the lookups, so a root of another type fails with
            // ClassCastException whatever the children are.
            LinearLayout containerLayout = (LinearLayout) rootView;
            // The layout ids are icon and title, so a missing child is reported as
            // <package>:id/icon or <package>:id/title rather than by its field name.
            id = R.id.icon;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ItemReactionBinding((LinearLayout) rootView, containerLayout, iconImageView,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
