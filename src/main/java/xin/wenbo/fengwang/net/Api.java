/*
 * Lazily creates and caches one Retrofit proxy per service interface, with account calls in
 * BaseService and content calls in DataService, both on one base URL.
 */
package xin.wenbo.fengwang.net;

import cn.droidlover.xdroidmvp.net.XApi;

/**
 * 此类用于各种接口
 */

public class Api {

    /**
     * Taken from system property fengwang.api.url, else this default.
     */
    public static final String API_BASE_URL = System.getProperty("fengwang.api.url", "http://api.videoapp.example/");

    private static BaseService baseService;

    private static DataService dataService;

    public static BaseService getBaseService() {
        // The outer check skips the lock once built; the inner check stops two threads from both
        // creating it.
        if (baseService == null) {
            synchronized (Api.class) {
                if (baseService == null) {
                    baseService = XApi.getInstance().getRetrofit(API_BASE_URL, true).create(BaseService.class);
                }
            }
        }

        return baseService;
    }

    public static DataService getDataService() {
        if (dataService == null) {
            synchronized (Api.class){
                if (dataService == null) {
                    dataService = XApi.getInstance().getRetrofit(API_BASE_URL, true).create(DataService.class);
                }
            }
        }

        return dataService;
    }

}
