// Plain stand-in for CropOptions (com.jph.takephoto): holds the crop settings the app sets.
package com.jph.takephoto.model;

public class CropOptions {
    /**
     * No getters read these fields, unlike TakePhoto's CropOptions, which its crop step reads.
     */
    private int aspectX, aspectY;
    private boolean withOwnCrop;

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
