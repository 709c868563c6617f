/*
 * Supplies the tag views for a FlowLayout: the string list goes to TagAdapter, and each tag
 * becomes a TextView inflated from flow_item with the tag as its text.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenritia.coffecc.R;

import java.util.List;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

public class TextTagAdapter extends TagAdapter<String> {

    public Context context;

    public TextTagAdapter(Context context, List<String> data) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String tag) {
        // Passing false leaves the view unattached so the FlowLayout can add it itself; the cast
        // requires flow_item's root to be a TextView.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.flow_item,parent,false);
        view.setText(tag);
        return view;
    }
}
