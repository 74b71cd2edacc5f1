/*
 * Binds the item_remote_config_parameter layout, a FrameLayout root with three text views for a
 * parameter's key, value and value type. bind finds the three children by id in order, stops at
 * the first absent one and names it in a NullPointerException, and casts the root last. inflate
 * creates the view, attaches it on request, and delegates to bind.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Item showing a Remote Config parameter.
 */
public final class ItemRemoteConfigParameterBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView keyText;

    public final TextView valueText;

    public final TextView valueTypeText;

    public ItemRemoteConfigParameterBinding(
        FrameLayout rootView,
        TextView keyText,
        TextView valueText,
        TextView valueTypeText
    ) {
        this.rootView = rootView;
        this.keyText = keyText;
        this.valueText = valueText;
        this.valueTypeText = valueTypeText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemRemoteConfigParameterBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent only shapes layout params; addView below does any attaching.
        View root = inflater.inflate(R.layout.item_remote_config_parameter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRemoteConfigParameterBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The layout ids carry a remoteConfig prefix and a TextView suffix, so errors read
            // like <package>:id/remoteConfigKeyTextView rather than keyText.
            id = R.id.remoteConfigKeyTextView;
            TextView keyText = ViewBindings.findChildViewById(rootView, id);
            if (keyText == null) {
                break missingId;
            }

            id = R.id.remoteConfigValueTextView;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.remoteConfigValueTypeTextView;
            TextView valueTypeText = ViewBindings.findChildViewById(rootView, id);
            if (valueTypeText == null) {
                break missingId;
            }

            // The FrameLayout cast runs only once all three children exist, so a wrong root type
            // shows up as ClassCastException only at that point.
            return new ItemRemoteConfigParameterBinding((FrameLayout) rootView, keyText, valueText,
                    valueTypeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
