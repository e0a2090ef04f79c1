// Plain stand-in for MimeType (com.zhihu.matisse): the image types the app lets the picker offer.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif");

    private final String mime;

    MimeType(String mime) {
        this.mime = mime;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    @Override
    public String toString() {
        return mime;
    }
}
