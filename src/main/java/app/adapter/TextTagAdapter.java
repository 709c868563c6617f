package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenritia.coffecc.R;

import java.util.List;

import b.n.a.a.a_2;
import b.n.a.a.c_2;

/**
 * Shows each string in the data list as its own TextView, inflated from flow_item.
 */
public class TextTagAdapter extends c_2<String> {

    public Context context;

    public TextTagAdapter(Context context, List<String> data) {
        super(data);
        this.context = context;
    }

    @Override
    public View a(a_2 parent, int position, String o) {
        String tag = (String) o;
        // Passing parent with false gives the view the parent's layout params without attaching
        // it.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.flow_item,parent,false);
        view.setText(tag);
        return view;
    }
}
