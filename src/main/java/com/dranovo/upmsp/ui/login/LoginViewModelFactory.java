/*
 * Supplies LoginViewModel to ViewModelProvider, wiring it to the repository from
 * LoginRepository.getInstance over a new LoginDataSource. A requested class that LoginViewModel
 * cannot be assigned to raises IllegalArgumentException.
 */
package com.dranovo.upmsp.ui.login;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dranovo.upmsp.ui.data.LoginDataSource;
import com.dranovo.upmsp.ui.data.LoginRepository;

/**
 * ViewModel provider factory to instantiate LoginViewModel.
 * Required given LoginViewModel has a non-empty constructor
 */
public class LoginViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {

            // The unchecked cast holds because modelClass is LoginViewModel or one of its
            // supertypes.
            return (T) new LoginViewModel(LoginRepository.getInstance(new LoginDataSource()));

        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }


}
