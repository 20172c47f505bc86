/*
 * Posts the name and password as JSON to Account/Login and builds a LoggedInUser from the reply's
 * RoleName, UserName, DisplayName and JwtToken. Every failure comes back as a Result.Error instead
 * of being thrown.
 */
package com.dranovo.upmsp.ui.data;

import com.dranovo.upmsp.infrastructure.HttpPostHelper;
import com.dranovo.upmsp.ui.data.model.LoggedInUser;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Signs the user in against the web API.
 */
public class LoginDataSource {

    public Result<LoggedInUser> login(String username, String password) {

        try {
            JSONObject jsonParamLogin = new JSONObject();
            jsonParamLogin.put("UserName", username);
            jsonParamLogin.put("Password", password);

            // No query string is used; credentials travel only in the body.
            JSONObject APIResult = new JSONObject(HttpPostHelper.HttpPostHelperDoVerb("POST", "Account/Login", null, jsonParamLogin));

            return new Result.Success<>(new LoggedInUser(
                    APIResult.getString("RoleName"),
                    APIResult.getString("UserName"),
                    APIResult.getString("DisplayName"),
                    APIResult.getString("JwtToken")));
        } catch (Exception e) {
            // Catches everything: an IOException from a reply of 400 or more, a failed connection,
            // or a JSONException from a missing reply field.
            return new Result.Error(new IOException("Error logging in", e));
        }
    }
}
