/*
 * Hosts the five main tabs: a ViewPager fed by a fragment adapter, and a TabLayout that mirrors
 * it.
 */
package com.zenritia.coffecc.ui.activity;

import androidx.viewpager.widget.ViewPager;

import app.common.BaseFragment;
import app.fragment.CartFragment;
import app.fragment.HomeFragment;
import app.fragment.MeFragment;
import app.fragment.MenuFragment;
import app.fragment.ShopFragment;

import com.hjq.base.BaseFragmentAdapter;

import com.google.android.material.tabs.TabLayout;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;

/**
 * 主界面：首页、菜单、商店、购物车、我的
 */
public final class MainActivity extends MyActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        ViewPager viewPager = findViewById(R.id.vp_pager);
        TabLayout tabLayout = findViewById(R.id.tl_tab);
        BaseFragmentAdapter<BaseFragment> tabAdapter = new BaseFragmentAdapter<>(this);
        // The order of these calls fixes each fragment's page index and tab position; the string
        // passed with each becomes its tab title.
        tabAdapter.addFragment(new HomeFragment(), getString(R.string.tab_home));
        tabAdapter.addFragment(new MenuFragment(), getString(R.string.tab_menu));
        tabAdapter.addFragment(new ShopFragment(), getString(R.string.tab_shop));
        tabAdapter.addFragment(new CartFragment(), getString(R.string.tab_cart));
        tabAdapter.addFragment(new MeFragment(), getString(R.string.tab_me));
        viewPager.setAdapter(tabAdapter);
        // Called after setAdapter so the TabLayout builds its tabs from the adapter's pages and
        // keeps its selection in step with swipes.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
    }
}
