/*
 * Shows ListItems as single-choice rows: each row displays the item's label, checks its radio
 * button when the item's id equals selectedId, and forwards clicks through ActionClickListener
 * kind 0 to the listener. The adapter never changes selectedId on a click; the owner must set it
 * and refresh the list for the check to move.
 */
package app.player.ui;


import bindings.AppInstance;
import consent.ViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public class OptionAdapter extends ListAdapter {
    public final ActionDispatcher listener;
    /**
     * Compared with each item's id during binding; at most one row is checked when ids are unique.
     */
    public String selectedId;

    public OptionAdapter(ActionDispatcher actionDispatcher) {
        super(new DiffCallback(0));
        this.listener = actionDispatcher;
        this.selectedId = "";
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(optionViewHolder, "holder");
        ListItem listItem = (ListItem) getItem(i);
        AppInstance appInstance = optionViewHolder.binding;
        ((TextView) appInstance.secondary).setText(listItem.label);
        boolean isSelected = listItem.id.equals(this.selectedId);
        ((RadioButton) appInstance.primary).setChecked(isSelected);
        ((LinearLayout) appInstance.root).setOnClickListener(new ActionClickListener(0, this, listItem));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558549, viewGroup, false);
        // Holds the id of the view being looked up, so the exception below names whichever
        // required child was missing.
        int missingId = 2131362607;
        RadioButton radioButton = (RadioButton) ViewBinder.findChildViewById(2131362607, view);
        if (radioButton != null) {
            missingId = 2131362864;
            TextView textView = (TextView) ViewBinder.findChildViewById(2131362864, view);
            if (textView != null) {
                return new OptionViewHolder(new AppInstance(23, (LinearLayout) view, radioButton, textView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
