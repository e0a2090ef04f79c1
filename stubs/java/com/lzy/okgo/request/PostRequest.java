// Stand-in for OkGo 2's PostRequest, written for this app: a POST whose body is the JSON given to upJson
// (an empty form otherwise).
package com.lzy.okgo.request;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private String json;

    public PostRequest(String url) { super(url); }

    public PostRequest upJson(String json) { this.json = json; return this; }

    public PostRequest upJson(JSONObject json) { this.json = json.toString(); return this; }

    @Override
    protected RequestBody body() { return json == null ? new FormBody.Builder().build() : RequestBody.create(JSON, json); }
}
