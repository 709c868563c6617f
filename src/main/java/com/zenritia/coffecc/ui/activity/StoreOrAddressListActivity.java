/*
 * Shows three fragment pages in a ViewPager, namely pickup store, takeout and self-collection,
 * with tabs from a TabLayout. The screen opens on the page given by the position extra.
 */
package com.zenritia.coffecc.ui.activity;

import androidx.viewpager.widget.ViewPager;

import com.hjq.base.BaseFragmentAdapter;
import app.common.BaseFragment;
import app.fragment.PickupStoreFragment;
import app.fragment.SelfCollectionFragment;
import app.fragment.TakeoutFragment;

import com.google.android.material.tabs.TabLayout;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;

/**
 * 类功能说明：门店或者地址列表类
 * <p>
 */
public class StoreOrAddressListActivity extends MyActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public BaseFragmentAdapter<BaseFragment> pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_or_address_list;
    }

    @Override
    public void initView() {
        // Positions 0, 1 and 2 select the pages in the order they are added below. A missing extra
        // opens the first page.
        int position = getIntent().getIntExtra("position", 0);
        tabLayout = findViewById(R.id.tl_tab);
        viewPager = findViewById(R.id.vp_pager);

        pagerAdapter = new BaseFragmentAdapter<>(this);
        pagerAdapter.addFragment(new PickupStoreFragment(), getString(R.string.take_away));
        pagerAdapter.addFragment(new TakeoutFragment(), getString(R.string.delivery));
        pagerAdapter.addFragment(new SelfCollectionFragment(), getString(R.string.vending));
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages, so tab order matches the
        // order in which the pages were added.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(position);

    }

    /**
     * Nothing to load here; all setup happens in initView.
     */
    @Override
    public void initData() {

    }
}
