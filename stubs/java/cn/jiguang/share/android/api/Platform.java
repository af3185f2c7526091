// Stand-in for the JShare SDK: a share target, with the share type and action constants.
package cn.jiguang.share.android.api;

public class Platform {
    public static final int SHARE_WEBPAGE = 3;
    public static final int ACTION_SHARE = 9;
}
