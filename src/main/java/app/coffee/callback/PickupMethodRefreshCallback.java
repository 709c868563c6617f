/*
 * Loads store details into PickupMethodDetailActivity from a PlainBean response, in the same steps
 * as PickupMethodDetailCallback. The data becomes storeDetail, its image is drawn with rounded
 * corners into storeImage, its title goes to storeName, and its goods replace statusAdapter's
 * items.
 */
package app.coffee.callback;

import android.util.TypedValue;
import android.widget.TextView;

import app.auth.BaseResponse;
import app.common.BaseListAdapter;
import com.zenritia.coffecc.http.glide.GlideRequest;
import com.zenritia.coffecc.http.glide.GlideRequests;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.toast.ToastUtils;
import app.model.PlainBean;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.PickupMethodDetailActivity;

import java.util.List;

public class PickupMethodRefreshCallback extends HttpCallback<BaseResponse<PlainBean>> {

    public final PickupMethodDetailActivity activity;

    public PickupMethodRefreshCallback(PickupMethodDetailActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse<PlainBean> data) {
        PickupMethodDetailActivity activity = this.activity;
        if (data == null) {
            throw null;
        }
        // storeDetail is set on the activity before any view is touched, so the new data stays
        // stored even if a later step fails.
        activity.storeDetail = data.getData();
        GlideRequests requests = ToastUtils.getRequestManager(activity);
        // Null data throws NullPointerException here. The radius below is 12 dp in pixels,
        // truncated; for example, at density 3.0 it is 36 px.
        if (this.activity.storeDetail == null) {
            throw null;
        }
        ((GlideRequest) requests.load(this.activity.storeDetail.image)
                .transform(new RoundedCorners((int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 12.0F, this.activity.getResources().getDisplayMetrics()))))
                .into(this.activity.storeImage);
        PickupMethodDetailActivity nameOwner = this.activity;
        TextView storeName = nameOwner.storeName;
        if (nameOwner.storeDetail == null) {
            throw null;
        }
        storeName.setText(nameOwner.storeDetail.getTitle());
        PickupMethodDetailActivity adapterOwner = this.activity;
        BaseListAdapter statusAdapter = adapterOwner.statusAdapter;
        if (adapterOwner.storeDetail == null) {
            throw null;
        }
        // The goods list is passed to setItems without a null or empty check.
        statusAdapter.setItems(adapterOwner.storeDetail.goods);
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
        // Dismissing the wait dialog after super.onEnd lets the parent finish handling the call first.
        activity.dismissWaitDialog();
    }
}
