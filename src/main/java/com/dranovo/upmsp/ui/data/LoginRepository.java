/*
 * Lazily created single repository over LoginDataSource. On a successful login it saves the user
 * in cSingletonVariables, where MainActivity reads the role and HttpPostHelper reads the token.
 * Either way the data source's result is returned unchanged.
 */
package com.dranovo.upmsp.ui.data;

import com.dranovo.upmsp.cSingletonVariables;
import com.dranovo.upmsp.ui.data.model.LoggedInUser;

/**
 * Signs in through the data source and saves the signed-in user.
 */
public class LoginRepository {

    private static volatile LoginRepository instance;

    private LoginDataSource dataSource;

    private LoginRepository(LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The first call's data source is kept; the argument of every later call is ignored.
     */
    public static LoginRepository getInstance(LoginDataSource dataSource) {
        if (instance == null) {
            instance = new LoginRepository(dataSource);
        }
        return instance;
    }

    public Result<LoggedInUser> login(String username, String password) {
        Result<LoggedInUser> result = dataSource.login(username, password);
        // A failed login leaves any previously saved user as it was.
        if (result instanceof Result.Success) {
            cSingletonVariables.getInstance().setSavedUser(((Result.Success<LoggedInUser>) result).getData());
        }
        return result;
    }
}
