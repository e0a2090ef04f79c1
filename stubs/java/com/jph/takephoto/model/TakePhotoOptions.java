// Plain stand-in for TakePhotoOptions (com.jph.takephoto): holds the options the app sets.
package com.jph.takephoto.model;

public class TakePhotoOptions {
    /**
     * No getters read these fields, unlike TakePhoto's TakePhotoOptions.
     */
    private boolean withOwnGallery, correctImage;

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
