// Stand-in for ShareSDK's OnekeyShareTheme (a share service that can't be had here): the share page style.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme { CLASSIC }
