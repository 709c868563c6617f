/*
 * Language picker screen. initData fills the list with a follow-system row and five fixed language
 * rows, then marks the row that matches the saved language. Tapping a row makes it the only
 * selected one. The title bar's right button reads the selected row, either clears the saved
 * locale or applies a new Locale, then starts MainActivity in a fresh task and kills the process.
 * Rows reuse AddressBean: phone carries the language code and address carries the country code.
 */
package com.zenritia.coffecc.me.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.base.BaseAdapter;
import app.toast.ToastUtils;

import com.hjq.widget.layout.WrapRecyclerView;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;
import com.zenritia.coffecc.ui.activity.MainActivity;

import app.common2.PreferenceHelper;
import app.model.AddressBean;
import app.ui.adapter.LanguageAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 *    desc   : 语言选择页
 */
public class LanguageActivity
        extends MyActivity
        implements BaseAdapter.OnItemClickListener {

    public WrapRecyclerView recyclerView;

    public LanguageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv_status_list);
        adapter = new LanguageAdapter(this);
        adapter.checkRecyclerViewState();
        // Row taps go to onItemClick below, which leaves exactly one row selected.
        adapter.itemClickListener = this;
        recyclerView.setAdapter(adapter);

        getTitleBar().setOnTitleBarListener(new OnTitleBarListener() {

            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                // Takes the first row whose isDefault is set. If no row is selected, nothing is
                // saved and the app does not restart.
                AddressBean defaultBean = null;
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (adapter.getItem(i).isDefault) {
                        defaultBean = adapter.getItem(i);
                        break;
                    }
                }
                if (defaultBean != null) {
                    String language = defaultBean.phone;
                    String country = defaultBean.address;
                    // Only the follow-system row has both codes empty. English, for example, gives
                    // new Locale("en", "US"), and that locale is applied to both the activity and
                    // the application context.
                    if (TextUtils.isEmpty(language) && TextUtils.isEmpty(country)) {
                        // 跟随系统：清除已保存的语言设置
                        PreferenceHelper.getInstance().put("locale_language", "");
                        PreferenceHelper.getInstance().put("locale_countrye", "");
                    } else {
                        Locale locale = new Locale(language, country);
                        ToastUtils.setLocale(LanguageActivity.this, locale, true);
                        ToastUtils.setLocale(getApplication(), locale, true);
                    }
                    // 重新启动应用以使语言生效
                    Intent intent = new Intent(getApplication(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getApplication().startActivity(intent);
                    // Killing the process after the start call means the new MainActivity comes up
                    // in a fresh process rather than the current one.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    @Override
    public void initData() {
        ArrayList<AddressBean> list = new ArrayList<>();
        // Arguments are passed as label, language code, country code and selected flag; the
        // follow-system row starts selected and stays selected when no language is saved.
        list.add(new AddressBean(getString(R.string.follow_system), "", "", true));
        list.add(new AddressBean("中文简体", ZH, CN, false));
        list.add(new AddressBean("English", EN, US, false));
        list.add(new AddressBean("Dutch", "nl", NL, false));
        list.add(new AddressBean("Italian", "it", IT, false));
        list.add(new AddressBean("German", "de", DE, false));
        adapter.items = list;
        adapter.notifyDataSetChanged();

        // 读取已保存的语言，并选中对应的条目
        String language = (String) PreferenceHelper.getInstance().get("locale_language", "");
        if (!TextUtils.isEmpty(language)) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (TextUtils.equals(language, adapter.getItem(i).phone)) {
                    adapter.getItem(i).isDefault = true;
                } else {
                    adapter.getItem(i).isDefault = false;
                }
            }
        }
    }

    // 语言和地区代码
    private static final String CN = "CN";
    private static final String US = "US";
    private static final String NL = "NL";
    private static final String IT = "IT";
    private static final String DE = "DE";
    /**
     * Language codes are lower case and country codes upper case, following the usual Locale
     * convention.
     */
    private static final String EN = "en";
    private static final String ZH = "zh";

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Clears every row first so that only the tapped position stays selected;
        // notifyDataSetChanged then redraws all rows with the new flags.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.getItem(i).isDefault = false;
        }
        adapter.items.get(position).isDefault = true;
        adapter.notifyDataSetChanged();
    }
}
