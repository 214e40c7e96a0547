/*
 * Merges many unrelated callback and adapter roles into one class: the int kind picks the role,
 * and the single payload field holds the object that role works on. Each method casts payload to
 * the type its role expects, so calling a method meant for another kind fails with a
 * ClassCastException. The main path is onPostMessage, which turns WebView boundary handlers into
 * port wrappers, a WebMessageCompat and a reply proxy, then hands them to the WebMessageListener in
 * payload. Other roles build name/value lists, write request bodies as JSON, forward subtitle
 * cues, react to ad and signal-collection outcomes, and send Binder requests.
 */
package app.webview;

import M5.r_2;

import N6.K1_2;
import N6.Q1_2;
import N6.S0_2;
import N6.U_2;
import N6.n0_2;

import androidx.core.view.WindowInsetsCompat;

import Q5.D_2;

import U0.k0;

import Y5.s_2;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.internal.ads.A9_2;
import com.google.android.gms.internal.ads.Cv;
import com.google.android.gms.internal.ads.F9_2;
import com.google.android.gms.internal.ads.Jg;
import com.google.android.gms.internal.ads.Oa;
import com.google.android.gms.internal.ads.Td;
import com.google.android.gms.internal.ads.ah;
import com.google.android.gms.internal.ads.oC;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.JsonWriter;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.media3.fenvaro.tellato.SubtitleStyle;
import androidx.media3.ui.SubtitleView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.WebViewFeatureInternal;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;
import com.google.android.gms.dynamic.ObjectWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.internal.Util;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

import tellato.playback.SubtitleViewStyle;

import subtitle.render.SubtitleRenderer;

import swipead.InterstitialAdListener;

import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat.WebMessageListener;

public class WebBridgeHolder implements WebMessageListenerBoundaryInterface, n6.h_2, Q6.a_2, R.o_2, Cv,
        SubtitleRenderer, Q1_2, ah, R5.f_2, Q6.g_2, oC, Q.p_2, InterstitialAdListener, k0 {
    // Selects which of the merged roles this instance plays.
    public final int kind;
    /**
     * Holds the role-specific state, and its runtime type must match what the current kind's
     * methods cast it to. It is not final so that callers such as onPostMessage can fill it after
     * using the boolean constructor.
     */
    public Object payload;

    /**
     * Creates a default payload for the kinds that allocate their own: 20 gets an empty HashMap,
     * 23 gets a Y0.d_2, and 27 gets an ArrayList with capacity 20, which is the list that add,
     * removeAll and build use. Every other kind gets a fresh Q6.o_2.
     */
    public WebBridgeHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                payload = new HashMap<>();
                return;
            case 23:
                payload = new Y0.d_2(false, 5, 1.0F, 0);
                return;
            case 27:
                payload = new ArrayList<>(20);
                return;
            default:
                payload = new Q6.o_2();
                return;
        }
    }

    public WebBridgeHolder(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Leaves payload null, so the caller must assign it before use, as onPostMessage does for each
     * kind-6 port wrapper. The boolean is ignored.
     */
    public WebBridgeHolder(int kind, boolean marker) {
        this.kind = kind;
    }

    public WebBridgeHolder(A9.h_2 target, A9.b_2 second) {
        kind = 7;
        A9.d_2 firstDefault = A9.d_2.i;
        A9.e_2 secondDefault = A9.e_2.i;
        payload = target;
    }

    /**
     * Keeps only the request, which the default branch of o later writes into the Binder parcel.
     * The client argument is not stored.
     */
    public WebBridgeHolder(D6.d_2 client, g6.e_2 request) {
        kind = 4;
        payload = request;
    }

    public WebBridgeHolder(L5.h_2 payload) {
        kind = 10;
        Objects.requireNonNull(payload);
        this.payload = payload;
    }

    /**
     * Stores the l field of source, not source itself.
     */
    public WebBridgeHolder(K1_2 source) {
        kind = 12;
        payload = source.l;
    }

    public WebBridgeHolder(S0_2 payload) {
        kind = 13;
        Objects.requireNonNull(payload);
        this.payload = payload;
    }

    public WebBridgeHolder(Y5.l_2 payload) {
        kind = 24;
        Objects.requireNonNull(payload);
        this.payload = payload;
    }

    /**
     * Builds a SubtitleView from style and keeps it as payload, which getView and setCues then
     * use.
     */
    public WebBridgeHolder(Context context, SubtitleViewStyle style) {
        kind = 11;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(style, "style");
        SubtitleView view = new SubtitleView(context, null);
        Context viewContext = view.getContext();
        // Falls back to system resources when the view has no context, so the sp size can still be
        // converted to pixels.
        DisplayMetrics displayMetrics = (viewContext == null ? Resources.getSystem() : viewContext.getResources())
                .getDisplayMetrics();
        // Text size is given in sp.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.textSize, displayMetrics);
        view.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Maps the first three edge-type ordinals to 0, 1 and 2 in order, and any other constant
        // throws G6.i. Adding an edge type to the enum therefore needs a case here.
        int ordinal = style.edgeType.ordinal();
        int edgeType;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new G6.i(4, (byte) 0);
                }
                edgeType = 2;
            } else {
                edgeType = 1;
            }
        } else {
            edgeType = 0;
        }
        int edgeColor = style.edgeColor;
        int textColor = style.foregroundColor;
        view.setStyle(new CaptionStyleCompat(textColor, 0, 0, edgeType, edgeColor, null));
        view.setBottomPaddingFraction(style.bottomPaddingFraction);
        int padding = MathKt.roundToInt(0 * view.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        payload = view;
    }

    /**
     * Returns an already completed task on both paths. With null settings it only logs a warning.
     * Otherwise it runs W7.l_2.a on the worker's core, calls B on core.m with core.e.a, and passes
     * null to core.q.c.
     */
    @Override
    public Q6.o_2 F(Object settings) {
        if ((e8.a_2) settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return j3.a_2.k(null);
        }
        P2.c_2 worker = (P2.c_2) payload;
        W7.l_2.a((W7.l_2) worker.c);
        W7.l_2 core = (W7.l_2) worker.c;
        core.m.B(null, core.e.a);
        core.q.c(null);
        return j3.a_2.k(null);
    }

    /**
     * Ignores all of its arguments and only calls r0 when a delegate is set.
     */
    @Override
    public void V(String first, int code, String second, boolean flag) {
        Jg delegate = ((P5.d_2) payload).d;
        if (delegate != null) {
            delegate.r0();
        }
    }

    /**
     * Accepts only a null or empty source, in which case the bundle is passed to B with origin
     * "auto" and name "_err". Any non-empty source throws IllegalStateException.
     */
    @Override
    public void a(String source, Bundle bundle, String tag) {
        boolean empty = TextUtils.isEmpty(source);
        S0_2 measurement = (S0_2) payload;
        if (!empty) {
            measurement.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        measurement.B("auto", bundle, "_err");
    }

    @Override
    public void applyStyle(SubtitleStyle style) {}

    /**
     * Moves the payload's ViewPager2 to one item before the given view's current item, with smooth
     * scrolling, but only when U is set. For example, current item 3 goes to 2. It always reports
     * true.
     */
    @Override
    public boolean c(View view) {
        int previousItem = ((ViewPager2) view).getCurrentItem() - 1;
        ViewPager2 pager = (ViewPager2) ((P2.i) payload).d;
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(previousItem, true);
        }
        return true;
    }

    /**
     * Checks the name and value through F0.j first, then appends them through addTrimmed.
     */
    public void add(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        F0.j.d(name);
        F0.j.e(value, name);
        addTrimmed(name, value);
    }

    /**
     * Reports the elapsed time as the current time minus startMillis; a start 250 ms ago reports
     * 250. Null is passed for the two extra arguments.
     */
    @Override
    public void e(int code, long startMillis, String detail) {
        long elapsed = System.currentTimeMillis() - startMillis;
        ((L5.h_2) payload).h.e(code, elapsed, null, null, detail);
    }

    /**
     * A task for which h() is true or whose d flag is set is returned unchanged. On an m6.e_2
     * failure, statuses 43001, 43002, 43003 and 17 swap in a new task from the C6.e_2 client's
     * j(), while 43000 and 15 become failed tasks with readable messages. Any other status or
     * exception returns the original task.
     */
    @Override
    public Object f(Q6.h_2 task) {
        Td client = (Td) payload;
        if (!task.h() && !((Q6.o_2) task).d) {
            Exception exception = task.e();
            if (exception instanceof m6.e_2) {
                int statusCode = ((m6.e_2) exception).a.a;
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    if (statusCode == 43000) {
                        return j3.a_2.j(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                    }
                    if (statusCode == 15) {
                        return j3.a_2.j(new Exception("The operation to get app set ID timed out. Please try again later."));
                    }
                } else {
                    task = ((C6.e_2) client.c).j();
                }
            }
        }
        return task;
    }

    /**
     * Writes a params object that holds the body as Base64 when it is under 10000 bytes, and
     * otherwise only an MD5 digest of the Base64 text, which is left out if d returns null.
     * bodylength always holds the raw byte count, so 12000 bytes gives a bodydigest and a
     * bodylength of 12000.
     */
    @Override
    public void g(JsonWriter writer) throws IOException {
        Object state = R5.g_2.b;
        writer.name("params").beginObject();
        byte[] body = (byte[]) payload;
        int length = body.length;
        String encoded = Base64.encodeToString(body, 0);
        if (length < 10000) {
            writer.name("body").value(encoded);
        } else {
            String digest = R5.e_2.d(encoded, "MD5");
            if (digest != null) {
                writer.name("bodydigest").value(digest);
            }
        }
        writer.name("bodylength").value(length);
        writer.endObject();
    }

    @Override
    public String[] getSupportedFeatures() {
        // Advertises listener and array-buffer support, which match the payload types
        // onPostMessage can decode.
        return new String[] {"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public View getView() {
        return (SubtitleView) payload;
    }

    @Override
    public void h(int code, long startMillis) {
        long elapsed = System.currentTimeMillis() - startMillis;
        ((L5.h_2) payload).h.b(code, elapsed);
    }

    /**
     * On each insets change it removes the previous callback from the bottom sheet behavior's Y
     * list, builds a new one from the current insets, applies it to the dialog window, and adds it
     * only if it is not already listed. The insets are returned as received.
     */
    @Override
    public WindowInsetsCompat i(View view, WindowInsetsCompat insets) {
        Y6.i dialog = (Y6.i) payload;
        Y6.h_2 callback = dialog.m;
        if (callback != null) {
            dialog.f.Y.remove(callback);
        }
        (dialog.m = new Y6.h_2(dialog.i, insets)).e(dialog.getWindow());
        Y6.SheetBehavior behavior = dialog.f;
        Y6.h_2 newCallback = dialog.m;
        ArrayList list = behavior.Y;
        if (!list.contains(newCallback)) {
            list.add(newCallback);
        }
        return insets;
    }

    /**
     * Appends name and value as two consecutive entries, so even indices hold names and odd
     * indices hold values. The value is trimmed before it is stored.
     */
    public void addTrimmed(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        ArrayList entries = (ArrayList) payload;
        entries.add(name);
        entries.add(StringsKt.trim((CharSequence) value).toString());
    }

    /**
     * Rejects an empty name, or any char below 0x21 or at or above 0x7f, before appending. For
     * example, a space at index 3 reports 0x20 at 3.
     */
    public void addWithCheckedName(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        if (name.length() <= 0) {
            throw new IllegalArgumentException("name is empty");
        }
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char charAt = name.charAt(i);
            if ('!' > charAt || charAt >= '\u007f') {
                String message = Util.format("Unexpected char %#04x at %d in header name: %s", (int) charAt, i, name);
                throw new IllegalArgumentException(message.toString());
            }
        }
        addTrimmed(name, value);
    }

    /**
     * Copies the flat name/value list into a new array, so later changes to this holder do not
     * reach the built Headers.
     */
    public Headers build() {
        return Headers.of((String[]) ((ArrayList) payload).toArray(new String[0]));
    }

    public void runCallback() {
        ((G8.b_2) payload).h();
    }

    @Override
    public U0.a_2[] n() {
        return (U0.a_2[]) payload;
    }

    /**
     * Kind 1 writes the identity-credential interface token, a callback wrapping the completion
     * source, the GetCredentialRequest payload and API metadata, then sends transaction 1. Every
     * other kind writes the callback and the g6.e_2 request into the parcel from service.H() and
     * calls k0 with code 1. The write order must match what the remote side reads, and the result
     * arrives through the callback.
     */
    @Override
    public void o(Object clientObject, Object sourceObject) {
        switch (this.kind) {
            case 1:
                {
                    Q6.i completionSource = (Q6.i) sourceObject;
                    o6.e_2 client = (A6.e_2) clientObject;
                    A6.g_2 callback = new A6.g_2(1, completionSource);
                    A6.d_2 service = (A6.d_2) client.m();
                    m6.f_2 apiMetadata = I6.b_2.a();
                    A6.b_2 binder = (A6.b_2) service;
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
                    int marker = I6.a_2.a;
                    parcel.writeStrongBinder(callback);
                    I6.a_2.b(parcel, (GetCredentialRequest) payload);
                    I6.a_2.b(parcel, apiMetadata);
                    binder.H(parcel, 1);
                    return;
                }
            default:
                {
                    o6.e_2 client = (D6.e_2) clientObject;
                    Q6.i completionSource = (Q6.i) sourceObject;
                    D6.b_2 callback = new D6.b_2(0, completionSource);
                    D6.a_2 service = (D6.l_2) client.m();
                    g6.e_2 request = (g6.e_2) payload;
                    Parcel parcel = service.H();
                    int marker = D6.i.a;
                    parcel.writeStrongBinder(callback);
                    D6.i.c(parcel, request);
                    service.k0(parcel, 1);
                    return;
                }
        }
    }

    @Override
    public void onPostMessage(WebView view, InvocationHandler messagePayloadBoundaryHandler,
                              Uri sourceOrigin,
                              boolean isMainFrame, InvocationHandler jsReplyProxyBoundaryHandler) {

        // Wraps each raw InvocationHandler in a typed proxy so that its methods can be called
        // directly.
        final WebMessageBoundaryInterface messagePayloadBoundaryInterface =
                (WebMessageBoundaryInterface) qa.b_2.h(
                        WebMessageBoundaryInterface.class, messagePayloadBoundaryHandler);

        final InvocationHandler[] messagePortBoundaryHandlers =
                messagePayloadBoundaryInterface.getPorts();
        final WebBridgeHolder[] messagePorts =
                new WebBridgeHolder[messagePortBoundaryHandlers.length];
        // Wraps each transferred port in a kind-6 holder whose payload is the typed port
        // interface.
        for (int i = 0; i < messagePortBoundaryHandlers.length; ++i) {
            InvocationHandler portHandler = messagePortBoundaryHandlers[i];
            WebBridgeHolder port = new WebBridgeHolder(6, false);
            port.payload = (WebMessagePortBoundaryInterface) qa.b_2.h(
                    WebMessagePortBoundaryInterface.class, portHandler);
            messagePorts[i] = port;
        }

        final WebMessageCompat messageData;
        // When typed payloads are supported, type 1 decodes as an array buffer and type 0 as a
        // string. Any other type leaves messageData null, so the message never reaches the
        // handler. Without that support, only the string data from getData() is used.
        if (WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER.isSupportedByWebView()) {
            WebMessagePayloadBoundaryInterface messagePayloadBoundary =
                    (WebMessagePayloadBoundaryInterface) qa.b_2.h(
                            WebMessagePayloadBoundaryInterface.class,
                            messagePayloadBoundaryInterface.getMessagePayload());

            switch (messagePayloadBoundary.getType()) {
                // Array buffer payload
                case 1:
                    messageData = new WebMessageCompat(messagePayloadBoundary.getAsArrayBuffer());
                    break;
                // String payload
                case 0:
                    messageData = new WebMessageCompat(messagePayloadBoundary.getAsString());
                    break;
                default:
                    messageData = null;
            }
        } else {
            messageData = new WebMessageCompat(messagePayloadBoundaryInterface.getData());
        }

        if (messageData != null) {
            final IsomorphicObjectBoundaryInterface jsReplyProxyBoundary =
                    (JsReplyProxyBoundaryInterface) qa.b_2.h(
                    JsReplyProxyBoundaryInterface.class, jsReplyProxyBoundaryHandler);

            // getOrCreatePeer reuses an existing reply proxy for the same boundary object instead of
            // building a new one for every message.
            JavaScriptReplyProxyImpl replyProxy = (JavaScriptReplyProxyImpl) jsReplyProxyBoundary.getOrCreatePeer(
                    new PeerFactory(0, jsReplyProxyBoundary));
            ((WebMessageListener) this.payload).onPostMessage(view, messageData, sourceOrigin, isMainFrame,
                    replyProxy);
        }
    }

    /**
     * On signal-collection success, when flag eb is on, it reports an sgs event with the retry
     * count from g0 and sets f0, which stops z from scheduling any further retries.
     */
    @Override
    public void q(Object result) {
        s_2 signals = (s_2) result;
        int clientState = D_2.b;
        R5.j.a("Initialized webview successfully for SDKCore.");
        A9_2 flag = F9_2.eb;
        if ((Boolean) r_2.e.c.a(flag)) {
            Y5.l_2 generator;
            Pair[] pairs = {new Pair<>("se", "query_g"), new Pair<>("ad_format", "BANNER"),
                    new Pair<>("rtype", Integer.toString(6)), new Pair<>("scar", "true"),
                    new Pair<>("sgi_rn", Integer.toString((generator = (Y5.l_2) payload).g0.get()))};
            i3.D_2.U(generator.l, "sgs", pairs);
            generator.f0.set(true);
        }
    }

    /**
     * Runs the payload callback only after the setup result has been passed to qa.b_2.d.
     */
    public void onSetupFinished(i3.f_2 result) {
        Intrinsics.checkNotNullParameter(result, "result");
        qa.b_2.d(result, "startConnection");
        ((G8.b_2) payload).h();
    }

    @Override
    public void release() {}

    @Override
    public void onAdShown() {
        Log.d("SwipeAd", "\u63d2\u9875\u5e7f\u544a\u5df2\u5c55\u793a");
    }

    /**
     * Requires kind 11, whose payload is the SubtitleView built by the Context constructor.
     */
    @Override
    public void setCues(List cues) {
        Intrinsics.checkNotNullParameter(cues, "cues");
        ((SubtitleView) payload).setCues(cues);
    }

    @Override
    public int size() {
        return ((U0.a_2[]) payload).length;
    }

    /**
     * Removes every pair whose name matches, ignoring case. After a removal the index steps back
     * two, so the following +2 lands on the entry that slid into place. For example, [a,1,A,2,b,3]
     * with "a" removes at index 0 twice and leaves [b,3].
     */
    public void removeAll(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        int i = 0;
        while (true) {
            ArrayList entries = (ArrayList) payload;
            if (i >= entries.size()) {
                return;
            }
            // Entries are stored as name/value pairs.
            if (name.equalsIgnoreCase((String) entries.get(i))) {
                entries.remove(i);
                entries.remove(i);
                i -= 2;
            }
            i += 2;
        }
    }

    /**
     * Does nothing when the delegate or type is null. A RemoteException from the delegate is
     * logged and swallowed.
     */
    public void setMediaViewImageScaleType(ImageView.ScaleType type) {
        Oa delegate = ((NativeAdView) payload).b;
        if (delegate != null && type != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                delegate.K1(ObjectWrapper.wrap(type));
                return;
            } catch (RemoteException e) {
                R5.j.d("Unable to call setMediaViewImageScaleType on delegate", e);
                return;
            }
        }
    }

    /**
     * Returns false, with a log entry, when no package manager is available or the
     * com.android.vending lookup throws. Otherwise it compares the version code against 80837300.
     */
    public boolean isPlayStoreVersionSupported() {
        n0_2 measurement = (n0_2) payload;
        int versionCode;
        try {
            PackageManagerWrapper packageManager = Wrappers.packageManager(measurement.a);
            if (packageManager == null) {
                U_2 logger = measurement.f;
                n0_2.l(logger);
                logger.R.f("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            versionCode = packageManager.getPackageInfo("com.android.vending", 128).versionCode;
        } catch (Exception e) {
            U_2 logger = measurement.f;
            n0_2.l(logger);
            logger.R.g(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
        return versionCode >= 80837300;
    }

    @Override
    public void onAdClosed() {
        // After logging, runs the n9.a_2 callback held in payload.
        Log.d("SwipeAd", "\u63d2\u9875\u5e7f\u544a\u5df2\u5173\u95ed\uff0c\u6062\u590d\u64ad\u653e");
        ((Function0) payload).invoke();
    }

    /**
     * Logs the failure and reports an sgf event with the error message and retry count. It then
     * calls K4 to retry while eb is on, f0 records no success, and the count from g0 before
     * incrementing is below the fb limit. With fb set to 2, failures at counts 0 and 1 retry and
     * the third failure stops.
     */
    @Override
    public void z(Throwable error) {
        L5.o_2.C.h.d("SignalGeneratorImpl.initializeWebViewForSignalCollection", error);
        Y5.l_2 generator;
        Pair[] pairs = {new Pair<>("sgf_reason", error.getMessage()), new Pair<>("se", "query_g"),
                new Pair<>("ad_format", "BANNER"), new Pair<>("rtype", Integer.toString(6)), new Pair<>("scar", "true"),
                new Pair<>("sgi_rn", Integer.toString((generator = (Y5.l_2) payload).g0.get()))};
        i3.D_2.U(generator.l, "sgf", pairs);
        int clientState = D_2.b;
        R5.j.d("Failed to initialize webview for loading SDKCore. ", error);
        A9_2 flag = F9_2.eb;
        r_2 config = r_2.e;
        if ((Boolean) config.c.a(flag) && !generator.f0.get()) {
            int attempt = generator.g0.getAndIncrement();
            A9_2 retryLimitFlag = F9_2.fb;
            if (attempt < ((Integer) config.c.a(retryLimitFlag)).intValue()) {
                generator.K4();
            }
        }
    }
}
