package com.melvevio.utility.dataLoader;

import b.s;
import b.w;

import com.google.a.e;

import d.a.a.h;
import d.n;
import d.p;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Builds one shared Retrofit instance on first use and returns that same instance on every later
 * call.
 */
public final class RetrofitClient {
    private static n retrofit = null;

    public static n getRetrofit() {
        if (retrofit == null) {
            w.a_2 httpClientBuilder = new w.a_2();
            w httpClient = new w(httpClientBuilder);
            n.a_2 builder = new n.a_2();
            // Parse and validate the base URL; it has to end with a slash
            p.a("http://www.cdn.example/", "baseUrl == null");
            s baseUrl = s.e("http://www.cdn.example/");
            if (baseUrl == null) {
                throw new IllegalArgumentException("Illegal URL: "
                        .concat(String.valueOf("http://www.cdn.example/")));
            }
            p.a(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.d;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: ".concat(String.valueOf(baseUrl)));
            }
            builder.c = baseUrl;
            e gson = new e();
            d.b.a.a_2 converterFactory = new d.b.a.a_2(gson);
            builder.d_4.add(p.a(converterFactory, "factory == null"));
            h callAdapterFactory = new h();
            builder.e.add(p.a(callAdapterFactory, "factory == null"));
            // The same client is stored as the call factory, so the fallback to a new client below
            // is never taken here.
            builder.b = p.a((b.e.a_2) p.a(httpClient, "client == null"), "factory == null");
            if (builder.c == null) {
                throw new IllegalStateException("Base URL required.");
            }
            b.e.a_2 configuredCallFactory = builder.b;
            b.e.a_2 callFactory = configuredCallFactory == null ? new w() : configuredCallFactory;
            Executor configuredExecutor = builder.f;
            Executor executor = configuredExecutor == null ? builder.a.b() : configuredExecutor;
            // The platform's default call adapter goes after the added ones
            List adapterFactories = new ArrayList<>(builder.e);
            adapterFactories.add(builder.a.a(executor));
            ArrayList converterFactories = new ArrayList<>(builder.d_4);
            retrofit = new n(callFactory, builder.c, converterFactories, adapterFactories, executor, builder.g);
        }
        return retrofit;
    }
}
