/*
 * Lists goods being prepared, each with a name and a status label. The label text and the row
 * background both depend on the status code.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BaseListAdapter;

import com.zenritia.coffecc.R;
import com.zenritia.coffecc.http.response.MakeCoffeeBean;

public class MakeCoffeeAdapter extends BaseListAdapter<MakeCoffeeBean.Goods> {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MakeCoffeeViewHolder();
    }

    public final class MakeCoffeeViewHolder extends ViewHolder {

        public MakeCoffeeViewHolder() {
            super(R.layout.item_make_coffee);
        }

        /**
         * Initialised right after the super constructor call with the item_make_coffee layout.
         */
        public LinearLayout      containerLayout = findViewById(R.id.ll_view);
        public AppCompatTextView nameText        = findViewById(R.id.tv_good_name);
        public AppCompatTextView statusText      = findViewById(R.id.tv_status);

        @Override
        public void onBindView(int position) {
            MakeCoffeeBean.Goods goodsInfo = MakeCoffeeAdapter.this.items.get(position);
            nameText.setText(goodsInfo.getName());
            // Status 0 shows the to-be-made text on white, and status 1 shows the finished text on
            // main_color. Any other status sets neither, so a recycled row keeps the text and
            // background of its previous item.
            if (goodsInfo.getStatus() == 0) {
                statusText.setText(getString(R.string.to_be_made));
                containerLayout.setBackgroundResource(R.color.white);
            } else if (goodsInfo.getStatus() == 1) {
                statusText.setText(getString(R.string.make_finish));
                containerLayout.setBackgroundResource(R.color.main_color);
            }
        }
    }


    public MakeCoffeeAdapter(Context context) {
        super(context);
    }

}
