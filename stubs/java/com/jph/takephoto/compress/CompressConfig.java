// Plain stand-in for CompressConfig (com.jph.takephoto): holds the compression settings the app sets.
package com.jph.takephoto.compress;

public class CompressConfig {
    /**
     * No getters read these fields, unlike TakePhoto's CompressConfig, which passes them to its
     * compressor.
     */
    private int maxSize, maxPixel;
    private boolean reserveRaw;

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean reserveRaw) {
            config.reserveRaw = reserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
