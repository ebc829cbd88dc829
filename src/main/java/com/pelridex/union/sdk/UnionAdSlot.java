/*
 * Mutable request object handed to every load: the host fills the slot id and the size and count
 * fields, and the fallback handler writes the chosen source's unit id into it before each attempt.
 */
package com.pelridex.union.sdk;

/**
 * 广告位请求参数：slotId 对应远程配置中的广告位，unitId 由所选广告源填入
 */
public final class UnionAdSlot {
    private String slotId;
    /**
     * SourceFallbackHandler overwrites this with each tried source's unitId, so after a load it
     * holds the last source tried, and a slot reused for another load starts from that value.
     */
    private String unitId;
    private String appInfo;
    /**
     * Orientation, sizes and refreshInterval start at 0, and appInfo and the ids at null, until
     * set; only adCount has a non-default start.
     */
    private int orientation;
    private float expressViewWidth;
    private float expressViewHeight;
    private int refreshInterval;
    /**
     * Defaults to 1, so a feed request that never sets a count asks for one ad.
     */
    private int adCount = 1;
    private int imageWidth;
    private int imageHeight;

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * In dp; 0 lets each loader choose.
     */
    public float getExpressViewWidth() {
        return expressViewWidth;
    }

    public void setExpressViewWidth(float expressViewWidth) {
        this.expressViewWidth = expressViewWidth;
    }

    public float getExpressViewHeight() {
        return expressViewHeight;
    }

    public void setExpressViewHeight(float expressViewHeight) {
        this.expressViewHeight = expressViewHeight;
    }

    /**
     * Banner refresh interval in seconds.
     */
    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    /**
     * How many feed ads one request asks for.
     */
    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }
}
