/*
 * Handles the reply to saving a custom taste from OfficeCustomActivity. On success it either
 * builds a one-item goods list from goodsName and the activity's tasteListBean id and opens
 * OfficeCoffeeMakeActivity, or closes the custom screen with RESULT_OK so its caller can react.
 * onEnd first lets the listener given to the superclass finish, then closes the activity's wait
 * dialog, so the dialog goes away on success and failure alike.
 */
package app.coffee.callback;

import android.app.Activity;
import android.content.Intent;

import app.auth.BaseResponse;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import com.zenritia.coffecc.http.response.MakeCoffeeBean;
import com.zenritia.coffecc.ui.activity.OfficeCoffeeMakeActivity;
import com.zenritia.coffecc.ui.activity.OfficeCustomActivity;

import java.util.ArrayList;

/**
 * Depending on sendGoods, either opens OfficeCoffeeMakeActivity with a single goods entry or
 * closes this screen with RESULT_OK.
 */
public class OfficeTasteSaveCallback extends HttpCallback {

    /**
     * Read for the goods id and the incoming "type" extra, and used to start the next screen,
     * finish itself or dismiss its dialog.
     */
    public final OfficeCustomActivity activity;
    /**
     * True opens the coffee-making screen on success; false finishes the custom screen instead.
     */
    public final boolean sendGoods;
    public final String goodsName;

    public OfficeTasteSaveCallback(OfficeCustomActivity activity, OnHttpListener listener, boolean sendGoods, String goodsName) {
        super(listener);
        this.activity = activity;
        this.sendGoods = sendGoods;
        this.goodsName = goodsName;
    }

    @Override
    public void onSucceed(Object o) {
        BaseResponse data = (BaseResponse) o;
        if (sendGoods) {
            ArrayList<MakeCoffeeBean.Goods> goodsList = new ArrayList<>();
            // Goods is an inner class, so a MakeCoffeeBean instance is needed to create it.
            MakeCoffeeBean.Goods goods = new MakeCoffeeBean().new Goods();
            goods.setName(goodsName);
            // The id is read when the reply arrives, not when the callback is built, so
            // tasteListBean must be set on the activity by then.
            goods.setGoodsId(activity.tasteListBean.getGoodsId());
            goodsList.add(goods);
            Intent intent = new Intent(activity, OfficeCoffeeMakeActivity.class);
            intent.putExtra("goodsList", goodsList);
            // Passes the caller's "type" extra on unchanged, or 0 if the starting intent had none.
            intent.putExtra("type", activity.getIntent().getIntExtra("type", 0));
            // Unlike the else branch, this activity stays open.
            activity.startActivity(intent);
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onEnd(Call call) {
        // The superclass call comes first so the listener's own end handling runs before the
        // dialog is dismissed.
        super.onEnd(call);
        activity.dismissWaitDialog();
    }
}
