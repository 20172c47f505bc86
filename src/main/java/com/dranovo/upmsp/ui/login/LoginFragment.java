/*
 * Login screen. Typing in either field sends both values to LoginViewModel.loginDataChanged, whose
 * form state enables the button and shows field errors. A click starts the login, and the result
 * LiveData shows a toast and, on success, asks MainActivity for the start screen, which now finds
 * the saved user. Both observers are bound to the view lifecycle, so they stop with the view.
 */
package com.dranovo.upmsp.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dranovo.upmsp.MainActivity;
import com.dranovo.upmsp.R;
import com.dranovo.upmsp.databinding.FragmentLoginBinding;

public class LoginFragment extends Fragment {

    private LoginViewModel loginViewModel;
    private FragmentLoginBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentLoginBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The factory supplies the view model's dependencies; the view model is scoped to this
        // fragment.
        loginViewModel = new ViewModelProvider(this, new LoginViewModelFactory())
                .get(LoginViewModel.class);

        loginViewModel.getLoginFormState().observe(getViewLifecycleOwner(), loginFormState -> {
            binding.login.setEnabled(loginFormState.isDataValid());
            // Errors are string resource ids; a null clears the field's error.
            binding.username.setError(loginFormState.getUsernameError() == null ? null : getString(loginFormState.getUsernameError()));
            binding.password.setError(loginFormState.getPasswordError() == null ? null : getString(loginFormState.getPasswordError()));
        });

        loginViewModel.getLoginResult().observe(getViewLifecycleOwner(), loginResult -> {
            // Hides the spinner for success and error alike.
            binding.loading.setVisibility(View.GONE);
            if (loginResult.getError() != null) {
                // getError is a resource id, so the makeText overload that takes an int loads that
                // string.
                Toast.makeText(getContext().getApplicationContext(), loginResult.getError(), Toast.LENGTH_LONG).show();
            }
            if (loginResult.getSuccess() != null) {
                // For example, the welcome text followed by the display name; showStartScreen then
                // replaces this fragment with the role's screen.
                Toast.makeText(getContext().getApplicationContext(), getString(R.string.welcome) + loginResult.getSuccess().getDisplayName(), Toast.LENGTH_LONG).show();
                ((MainActivity) requireActivity()).showStartScreen();
            }
        });

        TextWatcher afterTextChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are read every time, so a change in either one checks the pair.
                loginViewModel.loginDataChanged(binding.username.getText().toString(),
                        binding.password.getText().toString());
            }
        };
        binding.username.addTextChangedListener(afterTextChangedListener);
        binding.password.addTextChangedListener(afterTextChangedListener);

        binding.login.setOnClickListener(v -> {
            // The spinner stays visible until the result observer hides it.
            binding.loading.setVisibility(View.VISIBLE);
            loginViewModel.login(binding.username.getText().toString(),
                    binding.password.getText().toString());
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view is not held; observers that use it stopped with
        // the view lifecycle.
        binding = null;
    }
}
