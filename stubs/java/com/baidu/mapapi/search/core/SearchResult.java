// Plain stand-in for SearchResult (com.baidu.mapapi): base of search results and their error codes.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {NO_ERROR}

    public ERRORNO error;
}
