/*
 * Hands out one shared Retrofit ApiService built from AppConstant.BASE_URL, with Gson for bodies
 * and RxJava2 call adapters so that calls return Observables. Apiservice() rebuilds the service
 * whenever BASE_URL no longer matches the address it was last built with.
 */
package cn.melsaza.guttv.caiq.http;

import cn.melsaza.guttv.caiq.constant.AppConstant;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 所有请求的入口：按 AppConstant.BASE_URL 建立的 Retrofit 服务，地址改变时重建
 */
public class RemoteDataSource {
    private static final RemoteDataSource INSTANCE = new RemoteDataSource();

    private String baseUrl;
    private ApiService apiService;

    public static RemoteDataSource getInstance() {
        return INSTANCE;
    }

    public synchronized ApiService Apiservice() {
        // Builds on first use, or rebuilds when BASE_URL has changed since the last build. The
        // method is synchronized, so two threads never build at once or read a half-updated
        // baseUrl and apiService pair.
        if (apiService == null || !AppConstant.BASE_URL.equals(baseUrl)) {
            baseUrl = AppConstant.BASE_URL;
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
