/*
 * Dialog click handler whose kind picks one action on the payload. Kind 0 requests completion of
 * an app update and dismisses, kind 1 starts a history load and dismisses, and any other kind
 * finishes an activity.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.util.Log;

import connection.SelectionHolder;

import errors.UpdateException;

import logging.PlayLogger;

import net.fenvaro.android.xmlparser.feedback.FeedbackController;

import promotion.HistoryLoadTask;

import com.google.android.gms.tasks.Tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

import updates.SelectionAdapter;
import updates.UpdateManager;
import updates.UpdateManagerImpl;
import updates.UpdateService;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * The payload's type depends on kind: 0 expects an UpdateManagerImpl, 1 a HistoryLoadTask and
     * anything else a FeedbackController. A mismatch throws ClassCastException at the cast.
     */
    public final Object payload;
    public final int kind;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                UpdateManagerImpl completeUpdateFinishedListener = (UpdateManagerImpl) ((UpdateManager) payload);
                String packageName = completeUpdateFinishedListener.context.getPackageName();
                UpdateService service = completeUpdateFinishedListener.service;
                SelectionHolder selectionHolder = service.connection;
                // Without a connection the request fails at once: error -9 is logged under
                // PlayCore at error level (6) and wrapped in an UpdateException task.
                if (selectionHolder == null) {
                    Object[] args = {-9};
                    PlayLogger logger = UpdateService.logger;
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", args));
                    }
                    Tasks.forException(new UpdateException(-9));
                } else {
                    Object[] args = {packageName};
                    UpdateService.logger.log("completeUpdate(%s)", args);
                    TaskCompletionSource source = new TaskCompletionSource();
                    // The inner adapter carries the service and package name; the outer one is
                    // posted to the connection's handler with the same completion source.
                    selectionHolder.getHandler().post(new SelectionAdapter(selectionHolder, source, source, new SelectionAdapter(service, source, source, packageName, 1), 2));
                }
                dialogInterface.dismiss();
                return;
            case 1:
                ((HistoryLoadTask) payload).start();
                dialogInterface.dismiss();
                return;
            // Other kinds finish the activity without dismissing the dialog first.
            default:
                ((FeedbackController) payload).activity.finish();
                return;
        }
    }

    public ActionClickListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
