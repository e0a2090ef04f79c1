// Plain stand-in for the ShareSDK Wechat platform (cn.sharesdk.wechat.friends): its name constant.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
