/*
 * Holds the four strings of a signed-in user, set once in the constructor. MainActivity compares
 * the role name with cSingletonVariables' role constants, HttpPostHelper sends the token as a
 * bearer header, and the login screen greets the user with the display name.
 */
package com.dranovo.upmsp.ui.data.model;

/**
 * The user that the web API signed in, as cSingletonVariables saves it.
 */
public class LoggedInUser {

    private String roleName;
    private String userName;
    private String displayName;
    private String jwtToken;

    public LoggedInUser(String roleName, String userName, String displayName, String jwtToken) {
        this.roleName = roleName;
        this.userName = userName;
        this.displayName = displayName;
        this.jwtToken = jwtToken;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUserName() {
        return userName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getJwtToken() {
        return jwtToken;
    }
}
