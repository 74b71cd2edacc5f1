/*
 * Binds the item_plan layout, a ConstraintLayout root holding a right-hand LinearLayout and four
 * text views for the plan hint, the plan name and the monthly and yearly prices. bind casts the
 * root first, then finds each child by id in order, stopping at the first absent one and naming
 * its id in a NullPointerException. rootView and rootConstraintLayout end up as the same object.
 * inflate builds the view, attaches it on request, and relies on bind for all checks.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Item of subscription plan.
 */
public final class ItemPlanBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout rootConstraintLayout;

    public final LinearLayout containerRight;

    public final TextView planHintText;

    public final TextView planNameText;

    public final TextView monthlyPriceText;

    public final TextView yearlyPriceText;

    public ItemPlanBinding(
        ConstraintLayout rootView,
        ConstraintLayout rootConstraintLayout,
        LinearLayout containerRight,
        TextView planHintText,
        TextView planNameText,
        TextView monthlyPriceText,
        TextView yearlyPriceText
    ) {
        this.rootView = rootView;
        this.rootConstraintLayout = rootConstraintLayout;
        this.containerRight = containerRight;
        this.planHintText = planHintText;
        this.planNameText = planNameText;
        this.monthlyPriceText = monthlyPriceText;
        this.yearlyPriceText = yearlyPriceText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemPlanBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // With false, the parent is used for layout params only, which leaves addView as the
        // single attach step.
        View root = inflater.inflate(R.layout.item_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPlanBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Casting before any lookup means a root of the wrong type fails with
            // ClassCastException even when children are missing.
            ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;
            id = R.id.containerRight;
            LinearLayout containerRight = ViewBindings.findChildViewById(rootView, id);
            if (containerRight == null) {
                break missingId;
            }

            // The layout ids use tv-prefixed names that differ from the field names, so errors
            // name tvPlanHint and the like, not planHintText.
            id = R.id.tvPlanHint;
            TextView planHintText = ViewBindings.findChildViewById(rootView, id);
            if (planHintText == null) {
                break missingId;
            }

            id = R.id.tvPlanName;
            TextView planNameText = ViewBindings.findChildViewById(rootView, id);
            if (planNameText == null) {
                break missingId;
            }

            id = R.id.tvPlanPriceMonthly;
            TextView monthlyPriceText = ViewBindings.findChildViewById(rootView, id);
            if (monthlyPriceText == null) {
                break missingId;
            }

            id = R.id.tvPlanPriceYearly;
            TextView yearlyPriceText = ViewBindings.findChildViewById(rootView, id);
            if (yearlyPriceText == null) {
                break missingId;
            }

            return new ItemPlanBinding((ConstraintLayout) rootView, rootConstraintLayout,
                    containerRight, planHintText, planNameText, monthlyPriceText, yearlyPriceText);
        }
        // For example, if tvPlanPriceYearly is absent after the other four are found, id still
        // holds R.id.tvPlanPriceYearly and the message ends with <package>:id/tvPlanPriceYearly.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
