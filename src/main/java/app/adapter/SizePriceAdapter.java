package app.adapter;

import com.zenritia.coffecc.http.response.SizePriceBean;

/**
 * Its constructor is protected, so only subclasses or this package can create one, and it passes
 * null to super.
 */
public class SizePriceAdapter extends b.n.a.a.c_2<SizePriceBean> {

    protected SizePriceAdapter() {
        super(null);
    }
}
