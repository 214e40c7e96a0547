/*
 * Builds the shared EllatiaApi instance once, when the class is first loaded. It sets up an HTTP
 * client with one interceptor and a 20-second timeout, a fixed base URL, a Gson converter and the
 * default call adapters, then hands them to a dynamic proxy. Any check that throws here aborts
 * class initialization, so later uses of api fail instead of seeing null. getLocale supplies the
 * request language tag.
 */
package net.ellazo;

import ba.o_2;
import ba.p_2;
import ba.u_2;
import ba.v_2;

import app.player.ui.LocaleHelper;
import kotlin.jvm.internal.Intrinsics;
import N.k_2;

import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.E_2;
import retrofit2.K_2;

public abstract class ApiClient {
    public static final EllatiaApi api;

    static {
        u_2 clientBuilder = new u_2();
        ga.b_2 interceptor = new ga.b_2(1);
        clientBuilder.c.add(interceptor);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        byte[] bytes = ca.b_2.a;
        long millis = timeUnit.toMillis(20L);
        // 20 seconds is 20000 ms; the value is stored as an int in clientBuilder.s, so it must fit
        // in an int and be nonzero.
        if (millis > 2147483647L) {
            throw new IllegalArgumentException("timeout".concat(" too large.").toString());
        }
        if (millis == 0) {
            throw new IllegalArgumentException("timeout".concat(" too small.").toString());
        }
        clientBuilder.s = (int) millis;
        v_2 client = new v_2(clientBuilder);
        ArrayList converterFactories = new ArrayList();
        ArrayList callAdapterFactories = new ArrayList();
        o_2 urlBuilder = new o_2(0);
        urlBuilder.f(null, "https://agent.example/");
        p_2 baseUrl = urlBuilder.b();
        ArrayList pathSegments = baseUrl.f;
        // A URL ending in '/' has an empty last path segment, so this rejects any base URL without
        // the trailing slash that relative endpoint paths resolve beneath.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        Gson gson = new Gson();
        converterFactories.add(new retrofit2.converter.gson.a_2(gson));
        k_2 callbackExecutor = E_2.a;
        retrofit2.a_2 builtInFactories = E_2.c;
        // Call adapters are the caller list, empty here, followed by the defaults built for
        // callbackExecutor.
        ArrayList allCallAdapterFactories = new ArrayList(callAdapterFactories);
        List defaultCallAdapterFactories = builtInFactories.a(callbackExecutor);
        allCallAdapterFactories.addAll(defaultCallAdapterFactories);
        List defaultConverterFactories = builtInFactories.b();
        int size = defaultConverterFactories.size();
        int size2 = converterFactories.size();
        // Capacity is the sum of the three parts, so the list never grows. Converters are
        // consulted in this order: retrofit2.b_2(0), then Gson, then the defaults.
        ArrayList allConverterFactories = new ArrayList(size2 + 1 + size);
        allConverterFactories.add(new retrofit2.b_2(0));
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(defaultConverterFactories);
        List converters = Collections.unmodifiableList(allConverterFactories);
        List adapters = Collections.unmodifiableList(allCallAdapterFactories);
        defaultCallAdapterFactories.size();
        E0.E_2 retrofit = new E0.E_2(0);
        retrofit.a = new ConcurrentHashMap();
        retrofit.b = client;
        retrofit.c = baseUrl;
        retrofit.d = converters;
        retrofit.e = adapters;
        Class<EllatiaApi> cls = EllatiaApi.class;
        if (!cls.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Breadth-first walk over EllatiaApi and every interface it extends. Any with type
        // parameters is rejected, and the message also names EllatiaApi when the offender is a
        // super-interface.
        ArrayDeque arrayDeque = new ArrayDeque(1);
        arrayDeque.add(cls);
        while (!arrayDeque.isEmpty()) {
            Class candidate = (Class) arrayDeque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != cls) {
                    message.append(" which is an interface of ");
                    message.append(cls.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(arrayDeque, candidate.getInterfaces());
        }
        // Every interface method call on the proxy is routed to a K_2 handler built from the
        // retrofit object assembled above.
        Object proxy = Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, new K_2(retrofit));
        Intrinsics.checkNotNullExpressionValue(proxy, "create(...)");
        api = (EllatiaApi) proxy;
    }

    public static String getLocale() {
        String language = LocaleHelper.getLanguageTag();
        // An empty tag is replaced by en-US, so callers never receive an empty string.
        if (language.length() == 0) {
            language = "en-US";
        }
        return language;
    }
}
