/*
 * Reacts to account state updates for OptionsFragment, with the kind choosing the flow it handles:
 * logout, account deletion, a completion result, or exit. Loading states show the fragment's
 * shared loading dialog; ending states close it, show a toast, set the flow back to EmptyState and
 * refresh the view model. The result handler sets the fragment's pendingExit flag, and the exit
 * handler acts only while that flag is set, so the two work together across separate emissions.
 * Every branch returns Unit.INSTANCE without suspending.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import app.account.AccountViewModel;
import app.animation.LoadingDialog;
import app.cache.SessionCache;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import app.state.EmptyState;
import app.state.Error;
import app.state.LoadState;
import app.state.LoadingState;
import app.state.SuccessState;

public final class EventCollector implements FlowCollector {
    
    public final int kind;
    public final OptionsFragment fragment;
    
    public EventCollector(OptionsFragment optionsFragment, int kind) {
        this.kind = kind;
        this.fragment = optionsFragment;
    }

    @Override
    public final Object emit(Object object, Continuation cont) {
        switch (this.kind) {
            case 0: {
                // The emitted object must be a LoadState; any other type fails the cast.
                LoadState state = (LoadState) object;
                boolean loading = state instanceof LoadingState;
                OptionsFragment owner = this.fragment;
                if (loading) {
                    // The dialog is created once and then reused, and since it lives on the
                    // fragment, the logout and delete flows share it.
                    if (owner.loadingDialog == null) {
                        Context context = owner.requireContext();
                        owner.loadingDialog = new LoadingDialog(context, 6);
                    }
                    LoadingDialog loadingDialog = owner.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                } else {
                    // States other than loading, success and Error are ignored.
                    boolean success = state instanceof SuccessState;
                    EmptyState empty = EmptyState.INSTANCE;
                    if (success) {
                        MutableStateFlow logoutState = owner.getViewModel().logoutState;
                        // Setting the state back to EmptyState before the reload leaves the flow
                        // idle once this outcome has been handled.
                        logoutState.setValue(empty);
                        Toast.makeText(owner.requireContext(), 2131952048, 0).show();
                        owner.getViewModel().resetEvents();
                        owner.getViewModel().reloadAccount();
                    } else if (state instanceof Error) {
                        // On error the dialog is closed first, then a toast is shown and the state
                        // is cleared, so a later attempt starts from EmptyState.
                        LoadingDialog loadingDialog = owner.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(owner.requireContext(), 2131951703, 0).show();
                        MutableStateFlow logoutState = owner.getViewModel().logoutState;
                        logoutState.setValue(empty);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Follows the same steps as the logout case, but on deleteState and with its own
                // success message.
                LoadState state = (LoadState) object;
                boolean loading = state instanceof LoadingState;
                OptionsFragment owner = this.fragment;
                if (loading) {
                    if (owner.loadingDialog == null) {
                        Context context = owner.requireContext();
                        owner.loadingDialog = new LoadingDialog(context, 6);
                    }
                    LoadingDialog loadingDialog = owner.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                } else {
                    boolean success = state instanceof SuccessState;
                    EmptyState empty = EmptyState.INSTANCE;
                    if (success) {
                        MutableStateFlow deleteState = owner.getViewModel().deleteState;
                        deleteState.setValue(empty);
                        Toast.makeText(owner.requireContext(), 2131951872, 0).show();
                        owner.getViewModel().resetEvents();
                        owner.getViewModel().reloadAccount();
                    } else if (state instanceof Error) {
                        LoadingDialog loadingDialog = owner.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(owner.requireContext(), 2131951703, 0).show();
                        MutableStateFlow deleteState = owner.getViewModel().deleteState;
                        deleteState.setValue(empty);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                LoadState state = (LoadState) object;
                boolean success = state instanceof SuccessState;
                OptionsFragment owner = this.fragment;
                if (success) {
                    // The session cache is invalidated on both success and error, before any
                    // navigation happens.
                    SessionCache.invalidate();
                    // The success value is read as a Boolean. True closes the dialog and replaces
                    // the content at once; false sets pendingExit and starts the exit, leaving the
                    // dialog open until the exit handler sees a result.
                    if ((Boolean) ((SuccessState) state).data) {
                        LoadingDialog loadingDialog = owner.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        OptionsFragment.replaceContent(owner);
                    } else {
                        owner.pendingExit = true;
                        AccountViewModel.beginExit(owner.getViewModel());
                    }
                    owner.getViewModel().resetEvents();
                } else if (state instanceof Error) {
                    SessionCache.invalidate();
                    LoadingDialog loadingDialog = owner.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    OptionsFragment.replaceContent(owner);
                    owner.getViewModel().resetEvents();
                }
                return Unit.INSTANCE;
            }
            default: {
                LoadState state = (LoadState) object;
                OptionsFragment owner = this.fragment;
                // Emissions are ignored unless an earlier false result set pendingExit; loading
                // and other states leave the flag set.
                boolean pendingExit = owner.pendingExit;
                Unit unit = Unit.INSTANCE;
                if (pendingExit) {
                    if (state instanceof SuccessState) {
                        // The flag is cleared before navigating, so a later emission cannot repeat
                        // the exit; success and error end the same way.
                        owner.pendingExit = false;
                        LoadingDialog loadingDialog = owner.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        owner.getParentFragmentManager().popBackStack();
                    } else if (state instanceof Error) {
                        owner.pendingExit = false;
                        LoadingDialog loadingDialog = owner.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        owner.getParentFragmentManager().popBackStack();
                    }
                }
                return unit;
            }
        }
    }
}
