/*
 * Shows the fragment_shop layout with no views bound and no data loaded.
 */
package app.fragment;

import app.common.BaseFragment;

import com.zenritia.coffecc.R;

public class ShopFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {

    }
}
