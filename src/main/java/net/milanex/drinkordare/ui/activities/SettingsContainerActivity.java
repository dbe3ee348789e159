/*
 * Hosts GameSettingsPreferenceFragment under a toolbar. It keeps a static flag that records a
 * language change, because the flag must outlive the recreate() that applies that change. When the
 * user leaves through the home button or back, the flag decides whether RESULT_OK is returned, and
 * then it is cleared.
 */
package net.milanex.drinkordare.ui.activities;

import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import butterknife.BindView;

import net.milanex.drinkordare.R;
import net.milanex.drinkordare.base.BaseActivity;
import net.milanex.drinkordare.ui.fragments.GameSettingsPreferenceFragment;
import net.milanex.drinkordare.util.Param;

/**
 * The app's configuration options, shown by {@link GameSettingsPreferenceFragment}.
 * When the language is changed it recreates itself and returns RESULT_OK once closed.
 **/
public class SettingsContainerActivity extends BaseActivity {

    //region Properties
    private static boolean mLanguageChanged;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //endregion Properties

    //region Init
    @Override
    public int setView() throws Exception {
        return R.layout.activity_settings_container;
    }

    @Override
    public void setupData() throws Exception {
        addFragment(R.id.flFragmentContainer1, GameSettingsPreferenceFragment.newInstance(), getString(R.string.frag_id_game_preference));
    }

    @Override
    public void setupToolbar() throws Exception {
        setSupportActionBar(toolbar);
    }
    //endregion

    //region Contraticts


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // When app bar back button is pressed, then it will finish this activiy
                    setResult(mLanguageChanged ? RESULT_OK : RESULT_CANCELED);
                    finish();
                    // Clearing the flag means the next opening of this screen starts without a
                    // pending change.
                    mLanguageChanged = false;
                    break;
            }
        } catch (Exception error) {
            Log.e("Error", "Error at onOptionsItemSelected in " + getClass().getName() + ". " + error.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onReceiveData(Class fromClass, int contactId, boolean success, Object... results) throws Exception {
        if (fromClass == GameSettingsPreferenceFragment.class) {
            if (contactId == Param.ComponentContact.LANGUAGE_CHANGED) {
                // The flag is set before recreate(). A static field keeps its value across the new
                // instance, while an instance field would be reset.
                mLanguageChanged = true;
                recreate();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When no change happened, no result is set, so the activity's default result is returned.
        if (mLanguageChanged) {
            setResult(RESULT_OK);
        }
        finish();
        mLanguageChanged = false;
    }

    //endregion Contraticts
}
