/*
 * Feeds size options into a flow layout, one tag per SizePriceBean, each labelled with its size.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenritia.coffecc.R;
import com.zenritia.coffecc.http.response.SizePriceBean;

import java.util.List;

public class SizePriceAdapter extends com.zhy.view.flowlayout.TagAdapter<SizePriceBean> {

    public SizePriceAdapter(List<SizePriceBean> sizes) {
        super(sizes);
    }

    @Override
    public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, SizePriceBean bean) {
        // The inflated flow_item root must be a TextView or this cast fails. attachToRoot is
        // false, so the flow layout adds the view itself.
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.flow_item, parent, false);
        view.setText(bean.getSize());
        return view;
    }
}
