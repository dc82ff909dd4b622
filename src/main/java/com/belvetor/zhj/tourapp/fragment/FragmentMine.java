/*
 * Shows the profile tab: a header with avatar and name, plus entries for orders, travels,
 * collections, downloads, comments and discussions. onResume refreshes the header from the login
 * state each time the tab comes back into view. onClick sends a logged-out user to the login
 * screen whatever was tapped; otherwise it opens the screen that matches the tapped view.
 */
package com.belvetor.zhj.tourapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetor.zhj.mylibrary.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.views.RoundImageView;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.AccountManageActivity;
import com.belvetor.zhj.tourapp.activity.LoginActivity;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.activity.MyCollectionTabActivity;
import com.belvetor.zhj.tourapp.activity.MyCommentsTabActivity;
import com.belvetor.zhj.tourapp.activity.MyDiscussTabActivity;
import com.belvetor.zhj.tourapp.activity.MyDownTabActivity;
import com.belvetor.zhj.tourapp.activity.MyOrdersTabActivity;
import com.belvetor.zhj.tourapp.activity.MyTravelsListActivity;
import com.belvetor.zhj.tourapp.activity.SettingActivity;
import com.belvetor.zhj.tourapp.base.BaseFragment;

/**
 * Login state is read from MainApp.theApp.userId on each resume and each click and is never cached
 * in this class.
 */
public class FragmentMine extends BaseFragment {

    private ImageView iv_set;

    private RoundImageView iv_photo;
    /**
     * The avatar and every one of these text views use this fragment as their click listener, so
     * each tap passes the login check in onClick.
     */
    private TextView tv_name,tv_my_order,tv_my_travel,tv_my_collection,tv_my_down,
            tv_my_comments,tv_my_answer;

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_layout;
    }

    /**
     * iv_set, iv_photo, tv_name and the six entry rows all route to onClick; only views registered
     * here are handled by its cases.
     */
    @Override
    protected void initView(View view) {
        top.setVisibility(View.GONE);
        setMyContentView ();
        iv_set = (ImageView) view.findViewById (R.id.iv_set);
        iv_set.setOnClickListener (this);

        iv_photo = (RoundImageView) view.findViewById (R.id.iv_photo);
        tv_name = (TextView) view.findViewById (R.id.tv_name);
        iv_photo.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        tv_my_order = (TextView) view.findViewById(R.id.tv_my_order);
        tv_my_order.setOnClickListener(this);
        tv_my_travel = (TextView) view.findViewById(R.id.tv_my_travel);
        tv_my_travel.setOnClickListener(this);
        tv_my_collection = (TextView) view.findViewById(R.id.tv_my_collection);
        tv_my_collection.setOnClickListener(this);
        tv_my_down = (TextView)  view.findViewById(R.id.tv_my_down);
        tv_my_down.setOnClickListener(this);
        tv_my_comments = (TextView)view.findViewById(R.id.tv_my_comments);
        tv_my_comments.setOnClickListener(this);
        tv_my_answer = (TextView)view.findViewById(R.id.tv_my_answer);
        tv_my_answer.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A positive userId counts as logged in, and the name and avatar come from the stored user
        // info; otherwise the header shows the sign-in label and the default avatar.
        if (MainApp.theApp.userId > 0){
            tv_name.setText(MainApp.theApp.mLoginUtils.getUserInfo().getUser_Name());
            PicassoImageLoader.setImageViewByUrl_df(getActivity(),MainApp.theApp.mLoginUtils.getUserInfo().getUser_Avatar(),iv_photo, R.mipmap.default_photo);
        }else {
            tv_name.setText("登录/注册");
            iv_photo.setImageResource(R.mipmap.default_photo);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {
        // Checked before the switch, so while userId is 0 every registered view, settings
        // included, opens LoginActivity instead of its own screen.
        if (MainApp.theApp.userId == 0 ){
            Intent intent = new Intent(getActivity(),LoginActivity.class);
            startActivity(intent);
        }else {
            switch (v.getId ()) {
                // When logged in, tapping either the name or the avatar opens account management.
                case R.id.tv_name:
                    if (MainApp.theApp.userId == 0){
                        Intent intent = new Intent(getActivity(),LoginActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(),AccountManageActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.iv_photo:
                    if (MainApp.theApp.userId == 0){
                        Intent intent = new Intent(getActivity(),LoginActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(),AccountManageActivity.class);
                        startActivity(intent);
                    }
                    break;

                case R.id.iv_set:
                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                    startActivity(intent);
                    break;

                case R.id.tv_my_order:
                    Intent intent1 = new Intent(getActivity(),MyOrdersTabActivity.class);
                    startActivity(intent1);
                    break;

                case R.id.tv_my_collection:
                    Intent intent2 = new Intent(getActivity(),MyCollectionTabActivity.class);
                    startActivity(intent2);
                    break;

                case R.id.tv_my_down:
                    Intent intent3 = new Intent(getActivity(),MyDownTabActivity.class);
                    startActivity(intent3);
                    break;

                case R.id.tv_my_comments:
                    Intent intent4 = new Intent(getActivity(),MyCommentsTabActivity.class);
                    startActivity(intent4);
                    break;

                case R.id.tv_my_travel:
                    Intent intent5 = new Intent(getActivity(),MyTravelsListActivity.class);
                    startActivity(intent5);
                    break;

                case R.id.tv_my_answer:
                    Intent intent6 = new Intent(getActivity(),MyDiscussTabActivity.class);
                    startActivity(intent6);
                    break;

                // Any other id does nothing.
                default:
                    break;
            }
        }
    }
}
