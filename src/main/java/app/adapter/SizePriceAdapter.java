package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenritia.coffecc.R;
import com.zenritia.coffecc.http.response.SizePriceBean;

import java.util.List;

public class SizePriceAdapter extends b.n.a.a.c_2<SizePriceBean> {

    public SizePriceAdapter(List<SizePriceBean> sizes) {
        super(sizes);
    }

    @Override
    public View a(b.n.a.a.a_2 parent, int position, SizePriceBean bean) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.flow_item, parent, false);
        view.setText(bean.getSize());
        return view;
    }
}
