package com.pelritec.academy.constant;

import com.pelritec.academy.network.Api;

/**
 * Fixed web pages, share links and images of the app. The pages live on the H5 host
 * (Api.getPHPHost()), so they follow its setting; these are read at run time, not compiled in.
 */
public class DefaultValue {
    private static final String H5 = Api.getPHPHost() + "HD/";

    /** 课程入驻 page */
    public static final String INPUT_CLASS_PELRITEC = H5 + "settle/index.html";
    /** 如何获取积分 page */
    public static final String INTRGRAL_URL = H5 + "integral/index.html";
    /** 服务使用协议 page */
    public static final String SERVICE_AGREEMENT = H5 + "agreement/index.html";
    /** Invite page, opened with the bridge that hands it the student */
    public static final String URL_INVITE = H5 + "invite/index.html";
    /** Nine-grid draw, appended to Api.getPHPHost() by its callers */
    public static final String URL_JIUGONGGE = "HD/invite/draw/index2.html";
    /** Big-wheel draw page */
    public static final String URL_DAZHUANPAN = H5 + "turntable/index.html";
    /** Share links: the student id is appended */
    public static final String SHARE_INVITE = H5 + "invite/?studentId=";
    public static final String SHARE_SIGN = H5 + "sign/?studentId=";
    /** App download page shared to friends */
    public static final String SHARE_FRIEND = H5 + "download/index.html";
    /** Ranking share link, formatted with the student name then the rank number */
    public static final String RANKING_SHARE = H5 + "ranking/?name=%s&rankNo=%s";
    /** Images */
    public static final String LOGO_NET_URL = H5 + "img/logo.png";
    public static final String MONTH_GAME_SHARE_IMG = H5 + "img/month_game_share.png";
    public static final String QR_CODE_IMG_URL = H5 + "img/qr_code.png";
    /** Image-processing suffixes of the cloud storage: large view, and 200x200 thumbnail */
    public static final String TENGXUNG_IMG_0 = "?imageView2/2/w/1080";
    public static final String TENGXUNG_IMG_1 = "?imageView2/1/w/200/h/200";
}
