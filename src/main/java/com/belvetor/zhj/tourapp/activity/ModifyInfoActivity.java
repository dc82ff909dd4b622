/*
 * Nickname editor that is started for a result. It shows the name passed in the "name" extra, and
 * on save returns the edited text in the same extra with RESULT_OK. The extra is read in
 * onBeforeSetContentLayout so it is ready by the time initView fills the field.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belvetor.zhj.mylibrary.utils.StrUtil;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;

public class ModifyInfoActivity extends BaseActivity {

    private String name;
    private EditText et_name;
    @Override
    protected void onBeforeSetContentLayout() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_modify_info_layout;
    }

    @Override
    protected void initView(View view) {
        setTitle("修改昵称");
        tv_right.setText("保存");
        setMyContentView();
        et_name = (EditText) view.findViewById(R.id.et_name);
        et_name.setText(name);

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
            case R.id.tv_right:
                // This local variable shadows the field, so the field keeps the original name. An
                // empty entry shows a toast and keeps the screen open.
                String name = et_name.getText().toString();
                if (StrUtil.isEmpty(name)){
                    MainApp.theApp.mToastor.showToast("请输入昵称");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name",name);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.iv_left:
                // Going back sets no result, so the caller receives RESULT_CANCELED and no name.
                finish();
                break;
        }
    }
}
