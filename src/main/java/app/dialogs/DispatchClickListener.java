/*
 * View click handler whose kind decides how its three stored objects are read. Kind 0 handles an
 * update prompt's button, and any other kind hands the view to TTWebsiteActivity.a.
 */
package app.dialogs;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.bytedance.sdk.openadsdk.activity.single.TTWebsiteActivity;
import com.bytedance.sdk.openadsdk.core.ivm.ivm;
import com.bytedance.sdk.openadsdk.core.model.gzw;

import market.StoreLauncher;

import net.fenvaro.android.xmlparser.update.UpdateResult;

import prompt.PromptDialog;

public final class DispatchClickListener implements View.OnClickListener {
    public final Object data;
    public final Object extra;
    public final int kind;
    /**
     * Typed KeyEvent.Callback so one constructor can take an Activity, which implements it, for
     * kind 0.
     */
    public final KeyEvent.Callback callback;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.kind;
        if (type == 0) {
            UpdateResult updateResult = (UpdateResult) this.data;
            // A non-empty new package name opens its store page from the activity; an empty or
            // null name dismisses the prompt held in extra instead.
            if (!TextUtils.isEmpty(updateResult.getNewPackageName())) {
                StoreLauncher.openStorePage(updateResult.getNewPackageName(), (Activity) this.callback);
            } else {
                ((PromptDialog) this.extra).dismiss();
            }
        } else {
            TTWebsiteActivity.a((TTWebsiteActivity) this.data, (ivm) this.callback, (gzw) this.extra, view);
        }
    }

    public DispatchClickListener(Object data, KeyEvent.Callback callback, Object extra, int kind) {
        this.kind = kind;
        this.data = data;
        this.callback = callback;
        this.extra = extra;
    }
}
