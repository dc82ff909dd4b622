/*
 * Lets the user pick a search keyword from a server-supplied hot list, from a locally stored
 * history, or by typing one. onResume rebuilds the history from a '#'-joined string that
 * MainApp.theApp.mLoginUtils keeps under the key type, and each typed keyword is appended to that
 * same string. getData requests the hot keywords, and JSONDataParse.parseHotList passes them to
 * mHandler, which refills popularKeys in place for the grid. The 'from' and 'flag' extras read in
 * onBeforeSetContentLayout decide whether a choice is posted on EventBus, opens CampListActivity
 * or just closes the screen.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.CampHotSearchData;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.CampHotSearchJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity {

    private EditText main_search;
    private GridView hotGridView;
    private ListView myListView;
    private TextView tv_cancel, tv_city;

    /**
     * Backing list of gridAdapter; it is only ever cleared and refilled, never reassigned, so the
     * adapter always sees the current contents.
     */
    private  List<String> popularKeys=new ArrayList<>();//热门搜索关键字
    /**
     * Backing list of listAdapter, rebuilt in onResume and emptied by the footer button; like
     * popularKeys it must stay the same object the adapter was given.
     */
    private List<String> keys=new ArrayList<>();//历史搜索关键字
    private ArrayAdapter<String> listAdapter;
    private ArrayAdapter<String> gridAdapter;

    //来源类型，同时作为历史关键字的存储分类
    private int type=0;
    /**
     * When true, a chosen keyword opens CampListActivity; when false, the screen finishes
     * instead.
     */
    private boolean flag;

    /**
     * Request body for the hot-keyword call, sent as constructed after FastJsonTools serializes it
     * into the 'param' field.
     */
    CampHotSearchJson paramBean = new CampHotSearchJson();

    @Override
    protected void onBeforeSetContentLayout() {
        // type is 0 when the 'from' extra is absent, and it also selects which stored history
        // string is read, saved and cleared.
        type=getIntent().getIntExtra("from",0);
        // A missing 'flag' extra means false.
        flag = getIntent().getBooleanExtra("flag", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The history is one string of keywords joined by '#', built by the Enter handler below,
        // which appends each new keyword after a '#'.
        String keyStr = MainApp.theApp.mLoginUtils.getKey(type);
        // The list is rebuilt only when a non-empty string is stored; otherwise keys keeps its
        // current entries.
        if(!TextUtils.isEmpty(keyStr)) {
            if(keyStr.contains("#")) {
                String[] akey = keyStr.split("#");
                if (keys != null) {
                    keys.clear();
                    //将key中的keys集合去除重复关键字
                    for(int i=0;i<akey.length;i++){
                        // Duplicates are dropped and the first occurrence is kept, so
                        // 'tent#lake#tent' shows as tent, lake.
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
        // keys was changed in place, so notifying the existing adapter is enough; a new adapter is
        // made only if none exists yet.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        } else {
            listAdapter = new ArrayAdapter<>(this, R.layout.list_item_search_history, keys);
            myListView.setAdapter(listAdapter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_search_layout;
    }

    @Override
    protected void initView(View view) {
        // Hides the inherited top view; tv_cancel below closes the screen instead.
        top.setVisibility(View.GONE);
        setMyContentView();
        tv_cancel=(TextView)findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_city = (TextView) findViewById(R.id.tv_city);

        tv_city.setVisibility(View.GONE);

        main_search=(EditText)findViewById(R.id.main_search);
        hotGridView=(GridView)findViewById(R.id.hot_search_keys);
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
                // Clears both the stored history for this type and the on-screen list, so a later
                // onResume does not bring the entries back.
                MainApp.theApp.mLoginUtils.clearKeys(type);
                keys.clear();
                listAdapter.notifyDataSetChanged();
            }
        });

        gridAdapter = new ArrayAdapter<>(this, R.layout.grid_item_search, popularKeys);
        hotGridView.setAdapter(gridAdapter);
        hotGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // For type 1 without flag, the keyword is posted on EventBus as an EventBusBean
                // built with (true, 1001). Hot keywords are never added to the history.
                if (type == 1 && flag == false) {
                    EventBusBean bean = new EventBusBean(true, 1001);
                    bean.msg = popularKeys.get(position);
                    EventBus.getDefault().post(bean);
                }
                // Here flag alone decides, for any type: open CampListActivity with the keyword,
                // or close the screen.
                if(flag){
                    Intent intent = new Intent(SearchActivity.this, CampListActivity.class);
                    intent.putExtra("keyword", popularKeys.get(position));
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });

        listAdapter = new ArrayAdapter<>(this, R.layout.list_item_search_history, keys);
        myListView.setAdapter(listAdapter);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Unlike the hot grid, a history tap acts only when type is 1; for any other type
                // it does nothing.
                if(type==1&&flag==false){
                    EventBusBean bean=new EventBusBean(true, 1001);
                    bean.msg=keys.get(position);
                    EventBus.getDefault().post(bean);
                    finish();
                }
                if(type==1&&flag==true){
                    Intent intent = new Intent(SearchActivity.this, CampListActivity.class);
                    intent.putExtra("keyword", keys.get(position));
                    startActivity(intent);
                }
            }
        });

        main_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    // 按键按下与抬起各触发一次，用tag只处理其中一次
                    if (v.getTag() == null) {
                        // The tag marks that the first of the paired key events was handled; the
                        // next event clears it, so one press runs the search once.
                        v.setTag(1);
                        String searchKey = main_search.getText().toString().trim();

                        // Blank or whitespace-only input shows a toast and saves nothing.
                        if (TextUtils.isEmpty(searchKey)) {
                            Toast.makeText(SearchActivity.this, "请输入您要搜索关键词", Toast.LENGTH_SHORT).show();

                            return false;
                        }
                        if(type==1&&flag==false){
                            EventBusBean bean=new EventBusBean(true, 1001);
                            bean.msg=searchKey;
                            EventBus.getDefault().post(bean);
                        }
                        /**通过LoginUtils保存关键字**/
                        String curKeys = MainApp.theApp.mLoginUtils.getKey(type);
                        // The keyword is appended even if it is already stored; e.g. stored 'tent'
                        // plus a search for 'lake' saves 'tent#lake'. Duplicates are removed only
                        // when onResume displays the list.
                        if(TextUtils.isEmpty(curKeys)) {
                            MainApp.theApp.mLoginUtils.saveKeyHistory(searchKey, type);
                        } else {
                            MainApp.theApp.mLoginUtils.saveKeyHistory(curKeys + "#" + searchKey, type);
                        }

                        // Opening CampListActivity needs both type 1 and flag; every other case
                        // closes the screen.
                        if(type==1&&flag==true){
                            Intent intent = new Intent(SearchActivity.this, CampListActivity.class);
                            intent.putExtra("keyword", searchKey);
                            startActivity(intent);
                        } else {
                            finish();
                        }
                    } else {
                        v.setTag(null);
                    }
                    // Both key events are consumed, so the EditText does not handle them as well.
                    return true;
                }


                return false;
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void onErrorPagerClick() {
    }

    @Override
    public void onClick(View v) {
    }

    private void getData(){
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(paramBean);
        params.put("param",param);
            // Posts the serialized request; on success the parsed list reaches mHandler, and on
            // failure only the base callback runs, so the grid stays empty.
            HttpRequest.post(API.GETCAMPHOTSEARCHLIST,params,new JsonHttpRequestCallback() {
                @Override
                protected void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    JSONDataParse.parseHotList(mHandler,jsonObject);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                }
            });
    }

    /**
     * An arg1 of 0 marks a parsed result whose obj is a List<CampHotSearchData>, and each entry's
     * title becomes one grid label. The adapter is notified for any non-null message. Returning
     * false lets Handler's own handleMessage run afterwards.
     */
    private Handler mHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg!=null){
                if(msg.arg1==0){
                    List<CampHotSearchData> tempList = (List<CampHotSearchData>) msg.obj;
                    if (tempList != null) {
                            popularKeys.clear();
                            for (CampHotSearchData data : tempList) {
                                popularKeys.add(data.getCampTeam_Title());
                            }
                    }
                }
                gridAdapter.notifyDataSetChanged();
            }
            return false;
        }
    });
}
