/*
 * Holds five integer point totals, one per ad category (finance, social, CPA, CPS, game), each
 * starting at 0. Callers fill them through the five-argument constructor or the setters. They read
 * them back one at a time or as a single map from getAdPointMap, and toString prints all five.
 */
package com.eltetec.offerwall.util.point.model;

import java.util.HashMap;
import java.util.Map;

public class EltetecAdPointInfo {
    private int financePoint = 0;

    /*
    소셜
     */
    private int socialPoint = 0;

    /*
    CPA
     */
    private int cpaPoint = 0;

    /*
    CPS
     */
    private int cpsPoint = 0;

    /*
    게임
     */
    private int gamePoint = 0;

    public EltetecAdPointInfo() {
    }

    /**
     * The arguments come in the order finance, CPA, social, CPS, game, which differs from the
     * field order. Swapping the second and third arguments would put CPA points into social and
     * social points into CPA with no error.
     */
    public EltetecAdPointInfo(int financeAdPoint, int cpaAdPoint
            , int socialAdPoint, int cpsAdPoint, int gameAdPoint) {
        this.financePoint = financeAdPoint;
        this.socialPoint = socialAdPoint;
        this.cpaPoint = cpaAdPoint;
        this.cpsPoint = cpsAdPoint;
        this.gamePoint = gameAdPoint;
    }

    /**
     * Builds a new HashMap on each call, keyed by the field names and holding boxed Integer values
     * read through the getters, so editing the returned map does not change this object.
     */
    public Map<String, Object> getAdPointMap() {
        Map<String, Object> adApmObj = new HashMap<>();
        adApmObj.put("financePoint", this.getFinancePoint());
        adApmObj.put("socialPoint", this.getSocialPoint());
        adApmObj.put("cpaPoint", this.getCpaPoint());
        adApmObj.put("cpsPoint", this.getCpsPoint());
        adApmObj.put("gamePoint", this.getGamePoint());
        return adApmObj;
    }

    public int getCpaPoint() {
        return cpaPoint;
    }

    public int getCpsPoint() {
        return cpsPoint;
    }

    public int getFinancePoint() {
        return financePoint;
    }

    public int getGamePoint() {
        return gamePoint;
    }

    public int getSocialPoint() {
        return socialPoint;
    }

    public void setCpaPoint(int cpaPoint) {
        this.cpaPoint = cpaPoint;
    }

    public void setCpsPoint(int cpsPoint) {
        this.cpsPoint = cpsPoint;
    }

    public void setFinancePoint(int financePoint) {
        this.financePoint = financePoint;
    }

    public void setGamePoint(int gamePoint) {
        this.gamePoint = gamePoint;
    }

    public void setSocialPoint(int socialPoint) {
        this.socialPoint = socialPoint;
    }

    @Override
    public String toString() {
        return "OfferwallLpointPoint{" +
                "financePoint=" + financePoint +
                ", socialPoint=" + socialPoint +
                ", cpaPoint=" + cpaPoint +
                ", cpsPoint=" + cpsPoint +
                ", gamePoint=" + gamePoint +
                '}';
    }
}
