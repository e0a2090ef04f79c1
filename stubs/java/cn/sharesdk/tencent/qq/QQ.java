// Plain stand-in for the ShareSDK QQ platform (cn.sharesdk.tencent.qq): its name constant.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
