/*
 * Holds the signed-in user's role, user name, display name and JWT for the login screen, readable
 * only through package-private getters. The constructor takes the role first and the user name
 * second.
 */
package com.dranovo.upmsp.ui.login;

public class LoggedInUserView {
    private String displayName;

    private String userName;
    private String roleName;
    private String jwtToken;

    /**
     * Argument order is role, user name, display name, token; LoginViewModel passes them in that
     * order.
     */
    LoggedInUserView(String sRoleName, String sUserName, String displayName, String jwtToken) {
        this.roleName= sRoleName;
        this.userName = sUserName;
        this.displayName = displayName;
        this.jwtToken = jwtToken;
    }

    String getRoleName() {
        return roleName;
    }

    String getDisplayName() {
        return displayName;
    }
    String getUserName()
    {
        return userName;
    }
    String getJwtToken() {return jwtToken;}
}
