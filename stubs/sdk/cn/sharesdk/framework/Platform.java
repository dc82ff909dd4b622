// Stand-in for ShareSDK's Platform (a sign-in service that can't be had here): showUser reports cancel unless a test's own call has given it a user.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    private static PlatformDb testUser;
    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db;

    Platform(String name) {
        this.name = name;
    }

    // For a test's own call only: the user that every platform's sign-in then returns (null for none).
    public static void setTestUser(String name, String userId, String gender, String icon) {
        testUser = userId == null ? null : new PlatformDb(name, userId, gender, icon);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void showUser(String account) {
        if (listener == null) return;
        db = testUser;
        if (db == null) {
            listener.onCancel(this, ACTION_USER_INFOR);
        } else {
            HashMap<String, Object> user = new HashMap<>();
            user.put("nickname", db.getUserName());
            listener.onComplete(this, ACTION_USER_INFOR, user);
        }
    }
}
