/*
 * Builds the one ApiService lazily on the first call. It is pointed at Constants.BASE_URL, parses
 * JSON answers into beans with Gson and turns calls into RxJava Observables.
 */
package com.jaltafen.nightreading.api;

import com.jaltafen.nightreading.Constants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static ApiService service;

    /**
     * synchronized so two first calls at once can't build two services; every later call returns
     * the cached one.
     */
    public static synchronized ApiService get() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
