// Working stand-in for TImage (com.jph.takephoto): one taken / picked image file.
package com.jph.takephoto.model;

public class TImage {
    private final String path;

    public TImage(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return path;
    }
}
