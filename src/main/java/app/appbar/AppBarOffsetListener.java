/*
 * Turns AppBarLayout offset changes into two flags for a refresh layout's
 * CoordinatorLayoutListener: at top when the offset is zero or more, at bottom when the offset
 * uses up the whole scroll range, e.g. range 200 and offset -200 gives 0.
 */
package app.appbar;

import app.refresh.listener.OffsetTarget;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

  public final OffsetTarget target;

  public AppBarOffsetListener(OffsetTarget target){
    this.target = target;
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    boolean atTop = verticalOffset >= 0;
    boolean atBottom = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
    // Any OffsetTarget that is not a CoordinatorLayoutListener throws ClassCastException here.
    CoordinatorLayoutListener content = (CoordinatorLayoutListener) target;
    content.onCoordinatorUpdate(atTop, atBottom);
  }
}
