/*
 * Click listener for one ellatia row that reads the adapter's selection mode at click time rather
 * than at bind time.
 */
package app.library;

import android.view.View;

import com.fenvaro.ellatia.entity.Ellatia;

public final class EllatiaClickListener implements View.OnClickListener {
    public final int variant;
    public final EllatiaAdapter adapter;
    public final Ellatia ellatia;

    public EllatiaClickListener(EllatiaAdapter ellatiaAdapter, Ellatia ellatia, int variant) {
        this.variant = variant;
        this.adapter = ellatiaAdapter;
        this.ellatia = ellatia;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                if (this.adapter.selectionMode) {
                    this.adapter.onSelectionToggle.a(this.ellatia);
                } else {
                    this.adapter.onEllatiaClick.a(this.ellatia);
                }
                break;
            // Any variant other than 0, used for the row's checkbox, always toggles selection,
            // even when the adapter is not in selection mode.
            default:
                this.adapter.onSelectionToggle.a(this.ellatia);
                break;
        }
    }
}
