/*
 * Keyword entry screen with a local history and no server list. It uses the same history format as
 * SearchActivity: a '#'-joined string per type, held by MainApp.theApp.mLoginUtils, de-duplicated
 * in onResume, appended to on each typed search and wiped by the footer button. A chosen or typed
 * keyword is posted on EventBus only when type is 2 or 3, and every selection then closes the
 * screen.
 */
package com.belvetor.zhj.tourapp.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.EventBusBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**搜索关键词界面**/
public class SearchKeyActivity extends BaseActivity {

    private EditText main_search;
    private ListView myListView;
    private TextView tv_cancel;

    /**
     * Backing list of listAdapter; it is changed only in place, so the adapter keeps pointing at
     * it.
     */
    private List<String> keys=new ArrayList<>();//历史搜索关键字
    private ArrayAdapter<String> listAdapter;

    private int type=0;

    @Override
    protected void onBeforeSetContentLayout() {
        // type comes from the 'from' extra, 0 when absent, and it also selects the stored history
        // string.
        type=getIntent().getIntExtra("from",0);
    }

    @Override
    public void onResume() {
        super.onResume();
        String keyStr = MainApp.theApp.mLoginUtils.getKey(type);
        // Rebuilt only when a non-empty history is stored; e.g. 'a#b#a' becomes a, b, and an empty
        // store leaves keys unchanged.
        if(!TextUtils.isEmpty(keyStr)) {
            if(keyStr.contains("#")){
                String[] akey = keyStr.split("#");
                if (keys != null) {
                    keys.clear();
                    //将key中的keys集合去除重复关键字
                    for(int i=0;i<akey.length;i++){
                        if(!keys.contains(akey[i])){
                            keys.add(akey[i]);
                        }
                    }
                }
            } else {
                if (keys != null) {
                    keys.clear();
                    keys.add(keyStr);
                }
            }
        }
        // keys was changed in place, so the existing adapter only needs notifying; an adapter is
        // created here only if none exists yet.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        } else {
            listAdapter = new ArrayAdapter<>(this, R.layout.list_item_search_history, keys);
            myListView.setAdapter(listAdapter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_search_key_layout;
    }

    @Override
    protected void initView(View view) {
        top.setVisibility(View.GONE);
        setMyContentView();
        tv_cancel=(TextView)findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        main_search=(EditText)findViewById(R.id.main_search);
        myListView=(ListView)findViewById(R.id.my_search_keys);
        Button clearBt = new Button(this);
        clearBt.setBackgroundColor(getResources().getColor(R.color.white));
        clearBt.setTextColor(getResources().getColor(R.color.gray_txt));
        clearBt.setTextSize(16);
        clearBt.setText("清空浏览记录");
        // The footer is added before setAdapter, which ListView requires on older Android
        // releases.
        myListView.addFooterView(clearBt);
        clearBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wipes the stored string for this type as well as the visible list, so the
                // entries do not return on the next onResume.
                MainApp.theApp.mLoginUtils.clearKeys(type);
                keys.clear();
                listAdapter.notifyDataSetChanged();
            }
        });

        listAdapter = new ArrayAdapter<>(this, R.layout.list_item_search_history, keys);
        myListView.setAdapter(listAdapter);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Types 2 and 3 receive the tapped keyword through an EventBusBean built with
                // (true, 1001); for any other type the screen closes without passing it on.
                if(type==2||type==3){
                    EventBusBean bean=new EventBusBean(true, 1001);
                    bean.msg=keys.get(position);
                    EventBus.getDefault().post(bean);
                }
                finish();
            }
        });

        main_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    // 按键按下与抬起各触发一次，用tag只处理其中一次
                    if (v.getTag() == null) {
                        // The tag marks the first of the paired key events as handled; the
                        // following event clears it, so each press is processed once.
                        v.setTag(1);
                        String searchKey = main_search.getText().toString().trim();

                        // Empty input after trimming shows a toast and returns before anything is
                        // posted or saved.
                        if (TextUtils.isEmpty(searchKey)) {
                            Toast.makeText(SearchKeyActivity.this, "请输入您要搜索关键词", Toast.LENGTH_SHORT).show();

                            return false;
                        }

                        if(type==2||type==3){
                            EventBusBean bean=new EventBusBean(true, 1001);
                            bean.msg=searchKey;
                            EventBus.getDefault().post(bean);
                        }
                        // finish() only schedules the close, so the history below is still saved
                        // within this call.
                        finish();
                        /**通过LoginUtils保存关键字**/
                        String curKeys = MainApp.theApp.mLoginUtils.getKey(type);
                        if(TextUtils.isEmpty(curKeys)) {
                            MainApp.theApp.mLoginUtils.saveKeyHistory(searchKey, type);
                        } else {
                            // The keyword is appended even if it is already stored; e.g. 'tent'
                            // plus 'lake' becomes 'tent#lake'.
                            MainApp.theApp.mLoginUtils.saveKeyHistory(curKeys + "#" + searchKey, type);
                        }
                    } else {
                        v.setTag(null);
                    }
                    // Both key events are consumed, so the EditText does not also handle them.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {

    }
}
