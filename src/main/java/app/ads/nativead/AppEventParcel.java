/*
 * Parcelable carrying an enabled flag, an app event listener and a second binder. The constructor
 * turns the incoming binder into a listener interface. writeToParcel turns the listener back into
 * a binder for field 2, next to the flag as field 1 and the second binder as field 3.
 */
package app.ads.nativead;

import F0.j;

import M5.U_2;
import M5.V_2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.O7_2;

public final class AppEventParcel extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<AppEventParcel> CREATOR = new E5.f_2(4);
    public final V_2 appEventListener;
    public final boolean enabled;
    public final IBinder listenerBinder;

    public AppEventParcel(boolean enabled, IBinder binder, IBinder listenerBinder) {
        V_2 listener;
        this.enabled = enabled;
        // A null binder leaves the listener null, and writeToParcel then writes a null binder as
        // field 2.
        if (binder != null) {
            int i = O7_2.b;
            // Use the local listener when in-process, otherwise wrap the remote binder
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            listener = localInterface instanceof V_2 ? (V_2) localInterface : new U_2(binder);
        } else {
            listener = null;
        }
        this.appEventListener = listener;
        this.listenerBinder = listenerBinder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = j.V(parcel, 20293);
        j.T(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        IInterface iInterface = this.appEventListener;
        // Writing the listener's asBinder result means an in-process listener and a wrapped remote
        // one both go out as a binder.
        j.H(parcel, 2, iInterface == null ? null : iInterface.asBinder());
        j.H(parcel, 3, this.listenerBinder);
        j.W(parcel, start);
    }
}
