/*
 * Shows a fixed pager of two promotional game pages, each with a background, a logo, an icon and a
 * download button. The constructor builds the page list once, and that list sets both the page
 * count and the page order. instantiateItem inflates a page, hides its images, loads them and
 * starts staggered reveal animations. The adapter also serves as the single click listener for
 * every page's button, telling pages apart by the string stored in the button's tag and handing
 * that string to Util.openPlaystorePage.
 */
package net.milanex.drinkordare.ui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.milanex.drinkordare.R;
import net.milanex.drinkordare.data.pojo.ArtgsGame;
import net.milanex.drinkordare.util.Util;
import net.milanex.drinkordare.util.UtilView;

/**
 * One adapter instance listens to every page's download button, so onClick relies only on the
 * clicked view's tag to know which game was chosen.
 */
public class ArtgsGamesAdapter extends PagerAdapter implements View.OnClickListener {

    private Context mContext;
    private ArrayList<ArtgsGame> mGames;

    public ArtgsGamesAdapter(Context context) {

        mContext = context;
        mGames = new ArrayList<>();

        // ArtgsGame arguments are background, logo and icon drawables, then the string later read
        // back in onClick; the add order below makes the first game page 0.
        ArtgsGame charadesApp = new ArtgsGame(R.drawable.charadesapp_bg, R.drawable.charadesapp_logo_white, R.drawable.charadesapp_icon, "net.milanex.charadesapp");
        ArtgsGame turboCopters = new ArtgsGame(R.drawable.turbocopters_bg, R.drawable.turbocopters_logo, R.drawable.turbocopters_icon, "com.artgs.turbocopters");

        mGames.add(charadesApp);
        mGames.add(turboCopters);
    }

    @Override
    public int getCount() {
        return mGames.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Stays null if inflation throws; the exception is logged and null is returned as the page
        // key.
        View rowView = null;

        try {

            rowView = LayoutInflater.from(mContext).inflate(R.layout.item_artgs_games, container, false);

            FrameLayout flBackground = rowView.findViewById(R.id.flBackGroundContainer);
            ImageView ivBackground = rowView.findViewById(R.id.ivBackground);
            ImageView ivIcon = rowView.findViewById(R.id.ivIcon);
            ImageView ivLogo = rowView.findViewById(R.id.ivLogo);
            Button btDownload = rowView.findViewById(R.id.btDownload);

            ArtgsGame game = mGames.get(position);

            // The images start fully transparent or scaled to zero so that the animations started
            // below reveal them rather than flashing them first.
            ivBackground.setAlpha(0);
            ivLogo.setScaleX(0);
            ivLogo.setScaleY(0);
            ivIcon.setAlpha(0);

            ivBackground.setBackgroundResource(game.getBackground());
            ImageLoader.getInstance().displayImage("drawable://" + game.getLogo(), ivLogo);
            ImageLoader.getInstance().displayImage("drawable://" + game.getIcon(), ivIcon);

            // Delays of 0, 100 and 150 ms stagger the background, logo and icon reveals.
            UtilView.animateView(mContext, ivBackground, 0, R.animator.anim_fadding_up);
            UtilView.animateView(mContext, ivLogo, 100);
            UtilView.animateView(mContext, ivIcon, 150, R.animator.anim_fadding_up);

            btDownload.setTag(game.getUrl());
            btDownload.setOnClickListener(this);

            // The pager requires the new page to be attached here, and destroyItem removes that
            // same view later.
            container.addView(rowView);

        } catch (Exception error) {
            Log.e("Error", "Error at instantiateItem in " + error.getMessage());
        }

        return rowView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View view) {
        try {
            // The tag is the string set in instantiateItem; a failed cast or a failed open is only
            // logged.
            String url = (String) view.getTag();
            Util.openPlaystorePage(mContext, url);
        } catch (Exception error) {
            Log.e("Error", "Error at onClick in " + error.getMessage());
        }
    }

}
