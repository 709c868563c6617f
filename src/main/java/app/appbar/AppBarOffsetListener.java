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
    OffsetTarget offsetTarget = target;
    boolean atTop = verticalOffset >= 0;
    // atBottom holds once the offset reaches minus the scroll range, e.g. range 200 and offset
    // -200.
    boolean atBottom = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
    // Any OffsetTarget that is not an a_2 throws ClassCastException here.
    CoordinatorLayoutListener content = (CoordinatorLayoutListener) offsetTarget;
    content.onCoordinatorUpdate(atTop, atBottom);
  }
}
