// Plain stand-in for the ShareSDK SinaWeibo platform (cn.sharesdk.sina.weibo): its name constant.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
