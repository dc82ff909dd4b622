/*
 * Lets the user pick a room type and then a free room, and returns the choice to the caller
 * through setResult. The caller passes the room types as a serialized 'listRoomType' list plus a
 * 'position' index, and the first type's rooms, price and brief are preselected. fxList feeds a
 * single-row type grid and roomList feeds a room grid. Choosing a type swaps roomList in place and
 * updates fxPrice and fxname; choosing an unbooked room sends position, room, fxPrice and fxname
 * back with RESULT_OK.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.adapter.FxGridAdapter;
import com.belvetor.zhj.tourapp.adapter.FxRoomAdapter;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.CampRoomNoData;
import com.belvetor.zhj.tourapp.bean.CampRoomTypeData;

import java.util.ArrayList;

public class SelectFXListActivity extends BaseActivity {

    private GridView gv_fx;
    private LinearLayout ll_fx;

    private GridView gv_room;

    private FxGridAdapter fxGridAdapter;

    private FxRoomAdapter roomAdapter;

    private ArrayList<CampRoomTypeData> fxList=new ArrayList<>();//房型数据
    private ArrayList<CampRoomNoData> roomList=new ArrayList<>();//房间数据

    /**
     * Index received in the 'position' extra and returned unchanged with the result.
     */
    private int position;
    private ArrayList<CampRoomTypeData> listRoomType;//传入的房型列表数据

    private float fxPrice;//房型价格
    private String fxname;//房型简述

    @Override
    protected void onBeforeSetContentLayout() {
        position=getIntent().getIntExtra("position",0);
        // Null when the extra is missing, which leaves both lists empty.
        listRoomType=(ArrayList<CampRoomTypeData> )getIntent().getSerializableExtra("listRoomType");

        if(listRoomType!=null){
            fxList.addAll(listRoomType);
            // The first type's price and brief are taken only when it has a room list; otherwise
            // fxPrice stays 0 and fxname null until a type is tapped.
            if(fxList.size()>0&&fxList.get(0).getListRoomNo()!=null){
                roomList.addAll(fxList.get(0).getListRoomNo());
                fxPrice=fxList.get(0).getCampRoomType_Price();
                fxname=fxList.get(0).getCampRoomType_Brief();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_select_fx_list_layout;
    }

    @Override
    protected void initView(View view) {
        setMyContentView();
        tv_title.setText("房型选择");
        tv_right.setVisibility(View.GONE);
        gv_fx = (GridView) view.findViewById(R.id.gv_fx);

        // Each column is a quarter of MainApp.theApp.width.
        gv_fx.setColumnWidth(MainApp.theApp.width / 4); // 设置列表项宽

        fxGridAdapter = new FxGridAdapter(this, fxList, R.layout.grid_item_fx);
        gv_fx.setAdapter(fxGridAdapter);// 控制gridview的适配器

        // The grid is made as wide as all its columns so the types fit one row; e.g. width 1080
        // with 5 types gives columns 270 wide and a grid 1350 wide.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                (MainApp.theApp.width / 4) * fxList.size(),
                LinearLayout.LayoutParams.WRAP_CONTENT);// 重新设置GridView的布局参数
        gv_fx.setLayoutParams(lp);// 加载布局参数

        gv_fx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener's position parameter hides the field, so this is the tapped type's
                // index, not the caller's.
                fxGridAdapter.setPosition(position);
                fxPrice=fxList.get(position).getCampRoomType_Price();
                fxname=fxList.get(position).getCampRoomType_Brief();
                // roomList is cleared even when the new type has no room list, and the room grid
                // then shows nothing.
                roomList.clear();
                if(fxList.get(position).getListRoomNo()!=null){
                    roomList.addAll(fxList.get(position).getListRoomNo());
                }
                roomAdapter.notifyDataSetChanged();

            }
        });

        gv_room=(GridView)view.findViewById(R.id.gv_room);

        roomAdapter=new FxRoomAdapter(this,roomList,R.layout.grid_item_fx_room);
        gv_room.setAdapter(roomAdapter);
        gv_room.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                CampRoomNoData room=roomList.get(i);

                // isSelect() being true marks a booked room, which cannot be chosen.
                if(room.isSelect()){
                    //该房间已被预订，不可选择
                    Toast.makeText(SelectFXListActivity.this,"该房间已被预订",Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent=new Intent();
                    // Echoes the index from the 'position' extra back to the caller, along with
                    // the chosen room and its type's price and brief.
                    intent.putExtra("position",SelectFXListActivity.this.position);
                    intent.putExtra("room",roomList.get(i));
                    intent.putExtra("fxPrice",fxPrice);
                    intent.putExtra("fxname",fxname);
                    setResult(RESULT_OK,intent);
                    finish();
                }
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
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
