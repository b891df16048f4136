// Stand-in for the vivo ad SDK (com.vivo.mobilead), which can't be had here: the settings of one ad load.
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String mPlacementId;
    private final int mSplashOrientation;

    private AdParams(Builder builder) {
        mPlacementId = builder.mPlacementId;
        mSplashOrientation = builder.mSplashOrientation;
    }

    public String getPlacementId() {
        return mPlacementId;
    }

    public int getSplashOrientation() {
        return mSplashOrientation;
    }

    public static class Builder {
        private final String mPlacementId;
        private int mSplashOrientation = 1;

        public Builder(String placementId) {
            mPlacementId = placementId;
        }

        public Builder setVideoPolicy(int policy) {
            return this;
        }

        public Builder setFetchTimeout(int timeout) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            mSplashOrientation = orientation;
            return this;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public Builder setNativeExpressWidth(int width) {
            return this;
        }

        public Builder setNativeExpressHegiht(int height) {
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
