/*
 * Inflates the menu layout; its view and data setup hooks are left empty.
 */
package app.fragment;

import app.common.BaseFragment;

import com.zenritia.coffecc.R;

public class MenuFragment extends BaseFragment {

    public MenuFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_menu;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

}
