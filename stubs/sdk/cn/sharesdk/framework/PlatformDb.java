// Stand-in for ShareSDK's PlatformDb (a sign-in service that can't be had here): the signed-in user's details.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String userName, userId, userGender, userIcon;

    PlatformDb(String userName, String userId, String userGender, String userIcon) {
        this.userName = userName;
        this.userId = userId;
        this.userGender = userGender;
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
