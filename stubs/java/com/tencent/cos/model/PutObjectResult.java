// Working stand-in for PutObjectResult (com.tencent.cos): the URL the uploaded file is read back from.
package com.tencent.cos.model;

public class PutObjectResult extends COSResult {
    public String access_url, resource_path, url;
}
