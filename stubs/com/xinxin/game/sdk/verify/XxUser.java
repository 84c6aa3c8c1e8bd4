package com.xinxin.game.sdk.verify;

/** Stand-in for the channel SDK's signed-in user (the SDK is not rebuilt here). */
public class XxUser {
    private final String type;
    private final int userID;
    private final String username;

    /** type "update" marks an account update. */
    public XxUser(String type, int userID, String username) {
        this.type = type;
        this.userID = userID;
        this.username = username;
    }

    public String getType() {
        return type;
    }

    public int getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }
}
