// Stand-in for the vivo ad SDK (com.vivo.mobilead), which can't be had here: the init settings.
package com.vivo.mobilead.model;

public class VAdConfig {
    private final String mMediaId;

    private VAdConfig(String mediaId) {
        mMediaId = mediaId;
    }

    public String getMediaId() {
        return mMediaId;
    }

    public static class Builder {
        private String mMediaId;

        public Builder setMediaId(String mediaId) {
            mMediaId = mediaId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setCustomController(VCustomController controller) {
            return this;
        }

        public VAdConfig build() {
            return new VAdConfig(mMediaId);
        }
    }
}
