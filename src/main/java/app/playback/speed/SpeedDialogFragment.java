/*
 * Themed dialog that lists four fixed playback speeds in a vertical RecyclerView. onCreate
 * inflates the layout and requires its recycler_view child. It keeps the root and the list in a
 * MultiPurposeHandler binding, then installs a LinearLayoutManager and a SpeedAdapter. The adapter
 * is built from speeds, currentSpeed, colorRes and an ActionDispatcher that holds this dialog.
 * binding stays null until onCreate runs, so nothing may read it earlier.
 */
package app.playback.speed;

import settings.MultiPurposeHandler;
import app.collections.ListConverter;
import app.ellatia.dialog.BaseThemedDialog;
import app.player.ui.ActionDispatcher;

import consent.ViewBinder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.ellatia.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedDialogFragment extends BaseThemedDialog {

    public final int colorRes;

    public final ArrayList speeds;

    /**
     * Read only once, when onCreate builds the adapter; the adapter copies the float, so later
     * writes here do not reach it.
     */
    public float currentSpeed;
    public MultiPurposeHandler binding;

    public SpeedDialogFragment(Context context, int colorRes, float currentSpeed) {
        super(context, 2132017487, 1);
        this.currentSpeed = currentSpeed;
        this.colorRes = colorRes;
        // Row order follows this array: 0.5, 1.0, 1.5, 2.0.
        this.speeds = ListConverter.toArrayList(new Float[]{Float.valueOf(0.5f), Float.valueOf(1.0f), Float.valueOf(1.5f), Float.valueOf(2.0f)});
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the root LinearLayout becomes the content view below.
        View inflate = getLayoutInflater().inflate(2131558506, null, false);
        RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildView(R.id.recycler_view, inflate);
        // Fails fast with the resource name when the layout lacks recycler_view, rather than
        // failing later on a cast.
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.recycler_view)));
        }
        MultiPurposeHandler multiPurposeHandler = new MultiPurposeHandler((LinearLayout) inflate, recyclerView);
        this.binding = multiPurposeHandler;
        LinearLayout linearLayout = (LinearLayout) inflate;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
        setContentView(linearLayout);
        MultiPurposeHandler multiPurposeHandler2 = this.binding;
        // binding was assigned just above, so this branch is not taken here.
        if (multiPurposeHandler2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // LinearLayoutManager defaults to vertical orientation, giving one speed per row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        ((RecyclerView) multiPurposeHandler2.target).setLayoutManager(linearLayoutManager);
        MultiPurposeHandler multiPurposeHandler3 = this.binding;
        if (multiPurposeHandler3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ArrayList arrayList = this.speeds;
        float f = this.currentSpeed;
        // Holds a reference to this dialog and is handed to the adapter.
        ActionDispatcher actionDispatcher = new ActionDispatcher(18, this);
        int color = this.colorRes;
        ((RecyclerView) multiPurposeHandler3.target).setAdapter(new SpeedAdapter(arrayList, f, color, actionDispatcher));
    }
}
