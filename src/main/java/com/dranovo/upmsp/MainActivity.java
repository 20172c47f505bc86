/*
 * Picks the first screen from the saved user: a valid token with the teacher role shows the
 * students grid, the school role shows the capture screen, and anything else shows login.
 * showStartScreen runs again after login and after logout. Each fragment swap invalidates the
 * options menu, so onPrepareOptionsMenu reads the role again and shows the capture, profile and
 * logout items to match. Screen choice and menu share one role check, signedInRoleName.
 */
package com.dranovo.upmsp;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dranovo.upmsp.ui.login.LoginFragment;
import com.dranovo.upmsp.ui.school.captureimage.CaptureImageFragment;
import com.dranovo.upmsp.ui.school.profile.ProfileFragment;
import com.dranovo.upmsp.ui.teacher.student.StudentsFragment;

/**
 * Hosts the login screen, or the signed-in user's role screen while the saved token is valid.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the shown fragment itself; calling
        // showStartScreen here too would replace it with a new one and lose its state.
        if (savedInstanceState == null) {
            showStartScreen();
        }
    }

    /**
     * The role's screen for a valid saved token, else the login screen.
     */
    public void showStartScreen() {
        String sRoleName = signedInRoleName();

        // equals is called on the role name, which is "" for an invalid token, so that case and
        // any unknown role fall through to login; for example, "TEACHER" gives StudentsFragment.
        if (sRoleName.equals(cSingletonVariables.RoleName_TEACHER)) {
            showFragment(new StudentsFragment());
        } else if (sRoleName.equals(cSingletonVariables.RoleName_SCHOOL)) {
            showFragment(new CaptureImageFragment());
        } else {
            showFragment(new LoginFragment());
        }
    }

    /**
     * The saved user's role while its token is valid, else "".
     */
    private String signedInRoleName() {
        // Returns "" rather than null so callers can use equals and isEmpty directly.
        return cSingletonVariables.getInstance().isJwtTokenValid()
                ? cSingletonVariables.getInstance().getSavedUser().getRoleName() : "";
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment the container holds, so only one screen lives there at
        // a time.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment_content_main, fragment)
                .commit();
        // Rebuilds the menu through onPrepareOptionsMenu for the role now in force.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Every item is inflated each time; onPrepareOptionsMenu decides which are visible.
        getMenuInflater().inflate(R.menu.activity_main_menu_secured, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // For example, a school with a valid token sees capture, profile and logout; a teacher
        // sees only logout; a signed-out user sees none of the three.
        String sRoleName = signedInRoleName();
        boolean bSignedIn = !sRoleName.isEmpty();
        boolean bSchool = sRoleName.equals(cSingletonVariables.RoleName_SCHOOL);
        menu.findItem(R.id.nav_captureimage).setVisible(bSchool);
        menu.findItem(R.id.nav_profile).setVisible(bSchool);
        menu.findItem(R.id.action_logout).setVisible(bSignedIn);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            // The user is cleared first, so showStartScreen finds no valid token and shows login.
            cSingletonVariables.getInstance().setClearUser();
            showStartScreen();
            return true;
        } else if (item.getItemId() == R.id.nav_captureimage) {
            showFragment(new CaptureImageFragment());
            return true;
        } else if (item.getItemId() == R.id.nav_profile) {
            showFragment(new ProfileFragment());
            return true;
        }
        // Items not handled here get the default handling.
        return super.onOptionsItemSelected(item);
    }
}
