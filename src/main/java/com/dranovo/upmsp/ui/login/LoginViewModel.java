/*
 * Backs the login screen with two LiveData streams: form-validation state and login outcome. login
 * runs the repository call through AsyncTaskExecutorService and passes the Result to
 * processAsyncTaskResponse. That method turns a success into a LoggedInUserView and anything else
 * into the login_failed string resource. loginDataChanged checks the user name before the
 * password, so only the first failing field is reported.
 */
package com.dranovo.upmsp.ui.login;

import android.util.Patterns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dranovo.upmsp.R;
import com.dranovo.upmsp.infrastructure.AsyncTaskExecutorService;
import com.dranovo.upmsp.ui.data.LoginRepository;
import com.dranovo.upmsp.ui.data.Result;
import com.dranovo.upmsp.ui.data.model.LoggedInUser;

public class LoginViewModel extends ViewModel {

    private MutableLiveData<LoginFormState> loginFormState = new MutableLiveData<>();
    private MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();
    private LoginRepository loginRepository;

    LoginViewModel(LoginRepository loginRepository) {
        this.loginRepository = loginRepository;
    }

    LiveData<LoginFormState> getLoginFormState() {
        return loginFormState;
    }

    LiveData<LoginResult> getLoginResult() {
        return loginResult;
    }
    /**
     * The username and password are captured by the anonymous task; the String parameter of
     * doInBackground is ignored.
     */
    public void login(String username, String password) {

        new AsyncTaskExecutorService<String,String, Result<LoggedInUser>>(){

            @Override
            protected Result<LoggedInUser> doInBackground(String s) {

                return loginRepository.login(username, password);
            }
            @Override
            protected void onPostExecute(Result<LoggedInUser> result) {
                // Handle UI Here using result
                processAsyncTaskResponse(result);

            }

        }.execute();

    }

    public void processAsyncTaskResponse(Result<LoggedInUser> result)
    {
            // Any result that is not a Result.Success, including null, is reported as a failed
            // login.
            if (result instanceof Result.Success) {
                LoggedInUser cLoggedInUser = ((Result.Success<LoggedInUser>) result).getData();
                loginResult.setValue(new LoginResult(new LoggedInUserView(cLoggedInUser.getRoleName(),cLoggedInUser.getUserName(),cLoggedInUser.getDisplayName(),cLoggedInUser.getJwtToken())));
            } else {
                loginResult.setValue(new LoginResult(R.string.login_failed));
            }

    }

    public void loginDataChanged(String username, String password) {

        // The checks run in order, so an empty user name with a short password reports only the
        // user name error.
        if (!isUserNameValid(username)) {
            loginFormState.setValue(new LoginFormState(R.string.invalid_username,null));
        } else if (!isPasswordValid(password)) {
            loginFormState.setValue(new LoginFormState(null,R.string.invalid_password));
        } else {
            loginFormState.setValue(new LoginFormState(true));
        }
    }

    // A placeholder username validation check
    private boolean isUserNameValid(String username) {
        if (username == null) {
            return false;
        }
        // Input containing "@" must match the platform e-mail pattern. Otherwise one non-blank
        // character is enough, so "bob" passes and "   " fails.
        if (username.contains("@")) {
            return Patterns.EMAIL_ADDRESS.matcher(username).matches();
        } else {
            return !username.trim().isEmpty();
        }
    }

    // A placeholder password validation check
    private boolean isPasswordValid(String password) {
        // Needs at least six characters after trimming: "abcde" fails and "  abcdef " passes.
        return password != null && password.trim().length() > 5;
    }
}
