package net.milanex.drinkordare.ui.activities;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import net.milanex.drinkordare.R;
import net.milanex.drinkordare.base.BaseActivity;
import net.milanex.drinkordare.util.RateAssistent;
import net.milanex.drinkordare.util.UtilView;

/**
 * PopUp interface that asks the user to rate the app at the Play Store, to be reminded later
 * or to not be asked again, using {@link RateAssistent}.
 **/
public class PopupRateUsActivity extends BaseActivity {

   //region Properties
   @BindView(R.id.ivIcon)
   ImageView ivIcon;
   @BindView(R.id.btRateNow)
   Button btRateNow;
   @BindView(R.id.btRemindLater)
   Button btRemindLater;
   @BindView(R.id.btNo)
   Button btNo;
   //endregion

   //region Init

   @Override
   public int setView() throws Exception {
      return R.layout.activity_popup_rate_us;
   }

   @Override
   public void setupData() throws Exception {
      // Touching outside closes the popup like Remind later, with no dontShowAgain recorded.
      setFinishOnTouchOutside(true);
      // Rising delays make the icon and the buttons appear one after another.
      UtilView.animateView(this, ivIcon, 100);// Delay 1
      UtilView.animateView(this, btRateNow, 300);// Delay 2
      UtilView.animateView(this, btRemindLater, 500);// Delay 3
      UtilView.animateView(this, btNo, 700);// Delay 4
   }
   //endregion

   //region Contacts
   @OnClick({R.id.btRateNow, R.id.btRemindLater, R.id.btNo})
   public void onClick(View view) {
      try {
         switch (view.getId()) {
            case R.id.btRateNow:
               // If opening the store throws, dontShowAgain and finish are skipped and the popup
               // stays open.
               RateAssistent.openPlaystorePage(this);
               RateAssistent.dontShowAgain(this);
               finish();
               break;
            case R.id.btRemindLater:
               // Nothing is recorded here, so RateAssistent may ask again later.
               finish();
               break;
            case R.id.btNo:
               RateAssistent.dontShowAgain(this);
               finish();
               break;
         }
      } catch (Exception error) {
         Log.e("Error", "Error at onNavigationItemSelected on " + getClass().getName() + ". Error=" + error.getMessage());
      }
   }
   //endregion Contacts


}
