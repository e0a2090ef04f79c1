// Plain stand-in for COSRequest (com.tencent.cos): base of the requests passed to the listener.
package com.tencent.cos.model;

public class COSRequest {
}
