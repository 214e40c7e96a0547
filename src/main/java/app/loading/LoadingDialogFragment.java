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

import app.animation.LoadingDialog;
import app.player.ui.ActionDispatcher;

public class LoadingDialogFragment extends DialogFragment {
    /**
     * What EventCollector's loading branch (kind 2) keeps on the screen it drives: the progress
     * dialog shown while a request runs (made on first need), and whether success leaves the
     * screen (popped unless it stays open or has a next step; closeOnSuccess always pops).
     */
    public LoadingDialog loadingDialog;
    public boolean keepOpen;
    public boolean hasNextStep;
    public boolean closeOnSuccess;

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
