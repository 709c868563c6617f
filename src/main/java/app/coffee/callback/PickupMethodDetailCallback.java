package app.coffee.callback;

import android.util.TypedValue;
import android.widget.TextView;

import app.auth.BaseResponse;
import app.common.BaseListAdapter;
import app.glide.GlideRequest;
import app.glide.GlideRequestBuilder;

import b.h.c.h.a_2;
import b.h.c.h.b_2;
import app.toast.i;

import c.e_2;

import com.zenritia.coffecc.ui.activity.PickupMethodDetailActivity;

import java.util.List;

public class PickupMethodDetailCallback extends a_2 {

    public final PickupMethodDetailActivity activity;

    public PickupMethodDetailCallback(PickupMethodDetailActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        BaseResponse data = (BaseResponse) o;
        PickupMethodDetailActivity activity = this.activity;
        // A null response throws before any image, name or list is changed.
        if (data == null) {
            throw null;
        }
        activity.storeDetail = null;
        GlideRequestBuilder requests = i.a(activity);
        if (this.activity.storeDetail == null) {
            throw null;
        }
        ((GlideRequest) requests.load((String) null)
                .a(new b.c.a.m.k.c.w((int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 12.0F, this.activity.getResources().getDisplayMetrics())), true))
                .a(this.activity.storeImage);
        // Each view update is guarded by its own storeDetail check, read from the activity field
        // rather than the local copy.
        PickupMethodDetailActivity nameOwner = this.activity;
        TextView storeName = nameOwner.storeName;
        if (nameOwner.storeDetail == null) {
            throw null;
        }
        storeName.setText(null);
        PickupMethodDetailActivity adapterOwner = this.activity;
        BaseListAdapter statusAdapter = adapterOwner.statusAdapter;
        if (adapterOwner.storeDetail == null) {
            throw null;
        }
        statusAdapter.setItems((List) null);
    }

    @Override
    public void b(e_2 call) {
        super.b(call);
        // The wait dialog closes after the parent handles the call.
        activity.dismissWaitDialog();
    }
}
