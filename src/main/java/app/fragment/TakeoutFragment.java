/*
 * Simulates looking for a delivery rider. A progress bar shows first, and two seconds after
 * loadData it is hidden and a smiley icon with a no-rider message appears.
 */
package app.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.common.BaseFragment;

import com.zenritia.coffecc.R;

public class TakeoutFragment extends BaseFragment {

    public AppCompatImageView imageView;
    public AppCompatTextView textView;
    public ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_takeout;
    }

    @Override
    public void loadData() {
        /**
         * 模拟找骑手过程
         */
        postDelayed(() -> {
            // Relies on the views found in initView being set before this task runs, 2000 ms after
            // loadData.
            progressBar.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.smiley_ic);
            textView.setText(R.string.not_find_any_deliverman_around_you);
        },2000);
    }

    @Override
    public void initView() {
        imageView = findViewById(R.id.iv_tip_logo);
        textView = findViewById(R.id.tv_tip);
        progressBar = findViewById(R.id.progressbar);
    }
}
