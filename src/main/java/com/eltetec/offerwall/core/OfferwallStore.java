/*
 * Holds one instance each of five settings and data objects behind getters and setters, and is
 * Serializable so the whole bundle can be stored or passed as one value. Each field starts with a
 * new instance, and each getter replaces a null field with a new default before returning it, so
 * callers never receive null from a getter.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class OfferwallStore implements Serializable {

    private OfferwallConfig config = new OfferwallConfig();
    private OfferFilter apiService = new OfferFilter();
    private AppInfo pointRepository = new AppInfo();
    private PointInfo couponRepository = new PointInfo();
    private PagingInfo settings = new PagingInfo();

    /**
     * Setters accept null without complaint; a null set here lasts only until the matching getter
     * runs and replaces it with a fresh default.
     */
    public void setConfig(OfferwallConfig config) {
        this.config = config;
    }

    public OfferFilter getApiService() {
        if (apiService == null) {
            apiService = new OfferFilter();
        }
        return apiService;
    }

    public void setApiService(OfferFilter apiService) {
        this.apiService = apiService;
    }

    public void setPointRepository(AppInfo pointRepository) {
        this.pointRepository = pointRepository;
    }

    public void setCouponRepository(PointInfo couponRepository) {
        this.couponRepository = couponRepository;
    }

    public void setSettings(PagingInfo settings) {
        this.settings = settings;
    }

    public AppInfo getPointRepository() {
        if (pointRepository == null) {
            pointRepository = new AppInfo();
        }
        return pointRepository;
    }

    public PagingInfo getSettings() {
        if (settings == null) {
            settings = new PagingInfo();
        }
        return settings;
    }

    public OfferwallConfig getConfig() {
        if (config == null) {
            config = new OfferwallConfig();
        }
        return config;
    }

    public PointInfo getCouponRepository() {
        if (couponRepository == null) {
            couponRepository = new PointInfo();
        }
        return couponRepository;
    }
}
