/*
 * The fragment version of BaseActivity's skeleton: the layout from setView is inflated and bound,
 * then handed to setupData. Results from collaborators arrive through the IComponentContact
 * callback. An exception from any hook is logged, not thrown.
 */
package net.milanex.drinkordare.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import net.milanex.drinkordare.base.interfaces.IComponentContact;

/**
 * Base of every fragment: inflates {@link #setView()}, binds the views and runs
 * {@link #setupData(View)}. Messages sent through {@link #contactComponent} reach
 * {@link #onReceiveData}.
 */
public abstract class BaseFragment extends Fragment implements IComponentContact {

    public abstract int setView() throws Exception;

    public abstract void setupData(View view) throws Exception;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // If setView or inflation throws, view stays null and null is returned, so the fragment
        // shows nothing; a throw in setupData still returns the inflated view.
        try {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(setView(), container, false);
            ButterKnife.bind(this, view);
            setupData(view);
        } catch (Exception error) {
            Log.e("Error", "Error at onCreateView in " + getClass().getName() + ". " + error.getMessage());
        }
        return view;
    }

    protected void onReceiveData(Class fromClass, int componentId, boolean isLastMessage, Object... params) throws Exception {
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
