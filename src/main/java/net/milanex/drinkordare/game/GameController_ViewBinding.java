/*
 * Connects GameController's view fields and tap handler to a layout, and disconnects them again.
 * The constructor looks up each required view under source by id, casting the TextViews, and
 * installs a debouncing click listener on the container that calls target.onClick. unbind nulls
 * every field and removes that listener. unbind may run only once, because it clears target and
 * throws on a second call.
 */
package net.milanex.drinkordare.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.milanex.drinkordare.R;

public class GameController_ViewBinding implements Unbinder {
  private GameController target;

  /**
   * Kept so unbind can remove the click listener from the same container view.
   */
  private View view2131755144;

  @UiThread
  public GameController_ViewBinding(final GameController target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent under
    // source, so a missing view shows up at binding time rather than as a later null.
    target.llTexts = Utils.findRequiredView(source, R.id.llTexts, "field 'llTexts'");
    target.llWhoContainer = Utils.findRequiredView(source, R.id.llWhoContainer, "field 'llWhoContainer'");
    target.llDrinkContainer = Utils.findRequiredView(source, R.id.llDrinkContainer, "field 'llDrinkContainer'");
    target.llDareContainer = Utils.findRequiredView(source, R.id.llDareContainer, "field 'llDareContainer'");
    target.frOrContainer = Utils.findRequiredView(source, R.id.frOrContainer, "field 'frOrContainer'");
    target.tvOr = Utils.findRequiredView(source, R.id.tvOr, "field 'tvOr'");
    target.tvWho = Utils.findRequiredViewAsType(source, R.id.tvWho, "field 'tvWho'", TextView.class);
    target.tvDrink = Utils.findRequiredViewAsType(source, R.id.tvDrink, "field 'tvDrink'", TextView.class);
    target.tvDare = Utils.findRequiredViewAsType(source, R.id.tvDare, "field 'tvDare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
    view2131755144 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTexts = null;
    target.llWhoContainer = null;
    target.llDrinkContainer = null;
    target.llDareContainer = null;
    target.frOrContainer = null;
    target.tvOr = null;
    target.tvWho = null;
    target.tvDrink = null;
    target.tvDare = null;

    view2131755144.setOnClickListener(null);
    view2131755144 = null;
  }
}
