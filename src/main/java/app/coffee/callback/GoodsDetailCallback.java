/*
 * Fills the goods detail screen from the product options response: it stores the data on the
 * activity, loads the picture, sets the name, builds a size adapter for the flow layout,
 * preselects the first size and shows its price. The steps share activity fields, so optionHolder
 * must be assigned before the reads that follow and sizeAdapter before its items are read.
 */
package app.coffee.callback;

import app.adapter.SizePriceAdapter;
import app.auth.BaseResponse;
import app.model.ParamsBean;
import app.toast.ToastUtils;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.GoodsDetailActivity;

import java.util.Objects;

public class GoodsDetailCallback extends HttpCallback<BaseResponse<ParamsBean>> {
    public final GoodsDetailActivity activity;

    public GoodsDetailCallback(GoodsDetailActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse<ParamsBean> result) {
        Objects.requireNonNull(result);
        activity.optionHolder = result.getData();
        ToastUtils.getRequestManager(activity).load(activity.optionHolder.getPicture()).into(activity.ivGoodsPhoto);
        activity.tvGoodsName.setText(activity.optionHolder.getGoodsName());
        activity.sizeAdapter = new SizePriceAdapter(activity.optionHolder.sizes);
        activity.flowSize.setAdapter(activity.sizeAdapter);
        // Requires at least one size, since item 0 is both selected and read for its price.
        activity.sizeAdapter.setSelectedList(new int[]{0});
        activity.customPrice = activity.sizeAdapter.getItem(0).getPrice();
        activity.tvGoodsPrice.setText(String.valueOf(activity.customPrice));
        // refreshPrice runs after customPrice holds the first size's price, so the shown price
        // starts from that size.
        activity.refreshPrice();
        GoodsDetailActivity.updateInfoText(activity);
    }

    @Override
    public void onEnd(Call call) {
        if (this.mListener != null) {
            this.mListener.onEnd(call);
        }
    }
}
