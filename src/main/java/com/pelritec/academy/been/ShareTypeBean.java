/*
 * Wraps one Android Uri in a public field set by the constructor.
 */
package com.pelritec.academy.been;

import android.net.Uri;

public class ShareTypeBean {

    public Uri uri;

    public ShareTypeBean(Uri uri) {
        this.uri = uri;
    }
}
