/*
 * Runs each time a delayed task finishes and counts the attempts in the activity's pendingCount.
 */
package app.coffee.callback;

import app.common2.DelayedTask;

import com.zenritia.coffecc.ui.activity.CoffeeMakeActivity;

public class CoffeeMakeRetryCallback implements DelayedTask.TaskFinishedListener {

    public final CoffeeMakeActivity activity;

    public CoffeeMakeRetryCallback(CoffeeMakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // The count is raised before the comparison. The 15th finish sets status 3, requests the
        // goods status and cancels failTimer; finishes 1 to 14 call requestMake again with "#S2".
        if (++activity.pendingCount >= 15) {
            CoffeeMakeActivity.setStatus(activity, 3);
            CoffeeMakeActivity.requestGoodsStatus(activity);
            activity.failTimer.cancel();
        } else {
            CoffeeMakeActivity.requestMake(activity, "#S2");
        }
    }
}
