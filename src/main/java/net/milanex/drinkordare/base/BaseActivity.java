/*
 * Gives every screen one activity skeleton whose hooks subclasses fill in. An exception from any
 * hook is caught and logged with the class name instead of crashing the screen. It also provides
 * window-flag and fragment-transaction helpers. Through IComponentContact, rule objects such as
 * SplashRN can report results back to the activity.
 */
package net.milanex.drinkordare.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import butterknife.ButterKnife;

import net.milanex.drinkordare.base.interfaces.IComponentContact;

/**
 * Base of every activity: sets the content view from {@link #setView()}, binds the views, then
 * runs {@link #setupToolbar()} and {@link #setupData()}. Messages sent through
 * {@link #contactComponent} reach {@link #onReceiveData}.
 */
public abstract class BaseActivity extends AppCompatActivity implements IComponentContact {

    /**
     * Returns the layout resource id given to setContentView; if it throws, the activity has no
     * content and none of the later hooks run.
     */
    public abstract int setView() throws Exception;

    public abstract void setupData() throws Exception;

    public void setupToolbar() throws Exception {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: ButterKnife finds views only after the layout is set, and
        // setupToolbar and setupData use the bound fields. An exception at any step skips the
        // remaining steps, but the activity is not finished.
        try {
            setContentView(setView());
            ButterKnife.bind(this);
            setupToolbar();
            setupData();
        } catch (Exception error) {
            Log.e("Error", "Error at onCreate in " + getClass().getName() + ". " + error.getMessage());
        }
    }

    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Each replacement goes on the back stack under backStackName, so Back returns to the previous
     * fragment instead of leaving the activity.
     */
    public void replaceFragment(int containerId, Fragment fragment, String tag, String backStackName) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(backStackName)
                .commit();
    }

    /**
     * Adds the fragment unless one with the same tag is already there, as after a recreate.
     */
    public void addFragment(int containerId, Fragment fragment, String tag) {
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag).commit();
        }
    }

    protected void onReceiveData(Class fromClass, int contactId, boolean success, Object... results) throws Exception {
    }

    @Override
    public void contactComponent(Class componentName, int action, boolean success, Object... params) {
        try {
            onReceiveData(componentName, action, success, params);
        } catch (Exception error) {
            Log.e("Error", "Error at contactComponent in " + getClass().getName() + ". " + error.getMessage());
        }
    }
}
