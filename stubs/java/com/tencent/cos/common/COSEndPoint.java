// Plain stand-in for COSEndPoint (com.tencent.cos): the region constant the app names.
package com.tencent.cos.common;

public enum COSEndPoint {COS_SH}
