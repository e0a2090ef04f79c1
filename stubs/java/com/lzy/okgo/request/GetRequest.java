// Stand-in for OkGo 2's GetRequest, written for this app: a GET of the URL as given (the app puts the query in it).
package com.lzy.okgo.request;

import okhttp3.RequestBody;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) { super(url); }

    @Override
    protected RequestBody body() { return null; }
}
