// Working stand-in for TResult (com.jph.takephoto): the images a take / pick produced.
package com.jph.takephoto.model;

import java.util.ArrayList;
import java.util.Arrays;

public class TResult {
    private final ArrayList<TImage> images;

    private TResult(TImage[] images) {
        this.images = new ArrayList<>(Arrays.asList(images));
    }

    public static TResult of(TImage... images) {
        return new TResult(images);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
