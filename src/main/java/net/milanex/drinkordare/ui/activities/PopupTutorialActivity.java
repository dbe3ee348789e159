package net.milanex.drinkordare.ui.activities;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.milanex.drinkordare.R;
import net.milanex.drinkordare.base.BaseActivity;
import net.milanex.drinkordare.data.rn.OptionsRN;
import net.milanex.drinkordare.util.UtilView;

/**
 * The pop app's tutorial information.
 * Also sets to true the shown tutorial at application to just show this interface one time,
 * prop {@link OptionsRN}.
 **/
public class PopupTutorialActivity extends BaseActivity {

    //region Properties

    @BindView(R.id.tvTutorial)
    TextView tvTutorial;
    @BindView(R.id.btOk)
    Button btOk;

    //endregion

    //region Init

    @Override
    public int setView() throws Exception {
        return R.layout.activity_popup_tutorial;
    }

    @Override
    public void setupData() throws Exception {
        // Touching outside dismisses the tutorial, just like OK.
        setFinishOnTouchOutside(true);
        UtilView.changeFont(this, tvTutorial);
        // Marked as shown during setup, so the tutorial is not shown again even when it is closed
        // without pressing OK.
        OptionsRN.setTutorialShown(this, true);
        // The text fades up first, and the button follows 100 ms later.
        UtilView.animateView(this, tvTutorial, 100, R.animator.anim_fadding_up);
        UtilView.animateView(this, btOk, 200);
    }
    //endregion Init

    //region Contacts

    @OnClick(R.id.btOk)
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btOk:
                    finish();
                    break;
            }
        } catch (Exception error) {
            Log.e("Error", "Error at onClick() in " + getClass().getName() + ". " + error.getClass());
        }
    }

    //endregion Contacts
}
