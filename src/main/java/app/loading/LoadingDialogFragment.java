/*
 * Full-screen loading dialog that can't be dismissed; pressing back while it shows leaves the
 * whole screen (ActionDispatcher branch 1 finishes the host activity).
 */
package app.loading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.fragment.app.DialogFragment;

import app.player.ui.ActionDispatcher;

public class LoadingDialogFragment extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        OnBackPressedDispatcherKt.addCallback(requireActivity().getOnBackPressedDispatcher(), this, true, new ActionDispatcher(1, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(inflater.getContext());
    }
}
