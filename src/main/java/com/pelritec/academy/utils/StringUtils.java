package com.pelritec.academy.utils;

public class StringUtils {
    /**
     * Wraps text in a font tag for Html.fromHtml, e.g. ("3天", "#FF0000") gives
     * &lt;font color="#FF0000"&gt;3天&lt;/font&gt;.
     */
    public static String getHtmlString(String text, String color) {
        return "<font color=\"" + color + "\">" + text + "</font>";
    }
}
