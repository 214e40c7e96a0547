/*
 * Builds the shared EllatiaApi instance once, when the class is first loaded. It sets up an HTTP
 * client with one interceptor and a 20-second timeout, a base URL (https://agent.example/ unless
 * the system property ellatia.api.base.url names another), a Gson converter and the default call
 * adapters, then hands them to a dynamic proxy. Any check that throws here aborts
 * class initialization, so later uses of api fail instead of seeing null. getLocale supplies the
 * request language tag.
 */
package net.ellazo;

import app.player.ui.LocaleHelper;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiClient {
    public static final EllatiaApi api;

    static {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        clientBuilder.interceptors().add(interceptor);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        byte[] bytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
        long millis = timeUnit.toMillis(20L);
        // 20 seconds is 20000 ms; the connect timeout is kept as an int, so it must fit in an int
        // and be nonzero.
        if (millis > 2147483647L) {
            throw new IllegalArgumentException("timeout".concat(" too large.").toString());
        }
        if (millis == 0) {
            throw new IllegalArgumentException("timeout".concat(" too small.").toString());
        }
        clientBuilder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        OkHttpClient client = new OkHttpClient(clientBuilder);
        ArrayList converterFactories = new ArrayList();
        ArrayList callAdapterFactories = new ArrayList();
        // The system property ellatia.api.base.url (read once, here) points the app at another server.
        HttpUrl baseUrl = HttpUrl.get(System.getProperty("ellatia.api.base.url", "https://agent.example/"));
        List<String> pathSegments = baseUrl.pathSegments();
        // A URL ending in '/' has an empty last path segment, so this rejects any base URL without
        // the trailing slash that relative endpoint paths resolve beneath.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        Gson gson = new Gson();
        converterFactories.add(GsonConverterFactory.create(gson));
        // Retrofit.Builder adds the built-in converters before these and the platform's default
        // call adapters after them.
        Retrofit retrofit = new Retrofit.Builder().client(client).baseUrl(baseUrl)
                .addConverterFactory((GsonConverterFactory) converterFactories.get(0)).build();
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
        // Every interface method call on the proxy is routed to a handler built from the retrofit
        // object assembled above.
        Object proxy = retrofit.create(cls);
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
