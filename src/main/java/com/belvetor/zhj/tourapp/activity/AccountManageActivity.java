/*
 * Profile settings screen that shows the stored user's name and avatar and lets the user change
 * both. Tapping the photo row opens a camera-or-gallery dialog backed by GalleryFinal, and the
 * picked image is scaled, JPEG-compressed, Base64-encoded and posted as the new avatar. Tapping
 * the name row opens ModifyInfoActivity for a result, and the returned name is shown and posted.
 * Both uploads show the shared progress dialog and hand the server reply to
 * JSONDataParse.parsePersonInfo with mHandler. mHandler closes the dialog and either saves the
 * returned UserBean into the login info or toasts the message.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.PauseOnScrollListener;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.utils.Base64Coder;
import com.belvetor.zhj.mylibrary.utils.BitmapUtils;
import com.belvetor.zhj.mylibrary.utils.StrUtil;
import com.belvetor.zhj.mylibrary.views.RoundImageView;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.UserBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.AppConfig;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.UserAvatarJson;
import com.belvetor.zhj.tourapp.jsonparams.UserNickNameJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.photo.GlideImageLoader;
import com.belvetor.zhj.tourapp.photo.GlidePauseOnScrollListener;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能:个人资料
 */
public class AccountManageActivity extends BaseActivity {
    private RoundImageView photo;
    private RelativeLayout rl_photo, rl_name;
    private MaterialDialog progressBar;
    private TextView tv_address, tv_name;
    /**
     * Request codes handed to GalleryFinal; the result callback ignores the code, so camera and
     * gallery results are handled identically.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Passed to setSelected as the preselected photos; nothing in this class adds to it, so the
     * picker opens with no preselection.
     */
    private List<PhotoInfo> imgList = new ArrayList<>();
    private MaterialDialog camDialog;
    /**
     * Order matters: index 0 is the camera and index 1 the gallery, matching the switch in the
     * dialog callback.
     */
    String[] items = {"相机", "相册"};
    /**
     * Both stay null until initConfig runs, which happens on every dialog selection before
     * GalleryFinal is opened.
     */
    FunctionConfig functionConfig = null;
    FunctionConfig.Builder functionConfigBuilder = null;

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_account_manage_layout;
    }

    @Override
    protected void initView(View mRootView) {
        setTitle("个人资料设置");
        tv_right.setVisibility(View.GONE);
        setMyContentView();
        initDialog();
        // Indeterminate dialog shared by the avatar and nickname uploads; it is dismissed in
        // mHandler or in the request failure callbacks.
        progressBar = new MaterialDialog.Builder(this)
                .title("")
                .content("正在加载中...")
                .progress(true, 0)
                .build();

        tv_address = (TextView) mRootView.findViewById(R.id.tv_address);
        tv_address.setOnClickListener(this);
        rl_photo = (RelativeLayout) mRootView.findViewById(R.id.rl_photo);
        rl_name = (RelativeLayout) mRootView.findViewById(R.id.rl_name);
        photo = (RoundImageView) mRootView.findViewById(R.id.photo);
        tv_name = (TextView) mRootView.findViewById(R.id.tv_name);
        rl_photo.setOnClickListener(this);
        rl_name.setOnClickListener(this);
    }

    private void initDialog() {
        camDialog = new MaterialDialog.Builder(this)
                .title("请选择获取图片方式")
                .adapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items), new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Rebuilds functionConfig and re-initialises GalleryFinal on each
                        // selection, so the config passed to openCamera/openGallerySingle is never
                        // null.
                        initConfig();
                        switch (which) {
                            case 0:
                                GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, mOnHanlderResultCallback);
                                camDialog.dismiss();
                                break;
                            case 1:
                                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                                camDialog.dismiss();
                                break;
                        }
                    }
                })
                .build();
    }

    private void initConfig() {
        ThemeConfig themeConfig = ThemeConfig.DEFAULT;
        functionConfigBuilder = new FunctionConfig.Builder();
        //配置功能
        ImageLoader imageLoader = new GlideImageLoader();
        PauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

        // One photo at most, with crop enabled and the cropped image replacing the source, so the
        // returned path points at the edited picture.
        functionConfigBuilder.setMutiSelectMaxSize(1);
        functionConfigBuilder.setEnableCamera(true);
        functionConfigBuilder.setEnablePreview(true);
        functionConfigBuilder.setCropReplaceSource(true);
        functionConfigBuilder.setEnableCrop(true);
        functionConfigBuilder.setSelected(imgList);

        functionConfig = functionConfigBuilder.build();

        //配置imageloader
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, themeConfig)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .setNoAnimcation(false)
                .setDebug(true)
                .build();
        GalleryFinal.init(coreConfig);
    }

    @Override
    protected void initData() {
        // Reads the locally stored user info rather than fetching; the avatar is loaded only when
        // its URL is non-empty, otherwise the layout's image stays, and R.mipmap.default_photo is
        // the fallback for the loader.
        tv_name.setText(MainApp.theApp.mLoginUtils.getUserInfo().getUser_Name());
        if (!StrUtil.isEmpty(MainApp.theApp.mLoginUtils.getUserInfo().getUser_Avatar())) {
            PicassoImageLoader.setImageViewByUrl_df(this, MainApp.theApp.mLoginUtils.getUserInfo().getUser_Avatar(), photo, R.mipmap.default_photo);
        }
    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_photo://更改头像
                camDialog.show();
                break;
            case R.id.rl_name://更改昵称
                Intent intent = new Intent(this, ModifyInfoActivity.class);
                intent.putExtra("name", MainApp.theApp.mLoginUtils.getUserInfo().getUser_Name());
                startActivityForResult(intent, AppConfig.CHANGE_INFO);
                break;
            case R.id.tv_address://修改地址
                Intent i = new Intent(this, AddressManageActivity.class);
                startActivity(i);
                break;
            // Back arrow from the base layout; onClick is registered for it outside this class.
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Serialises the bean to JSON and sends it as the single "param" form field; a server reply
     * goes to mHandler, a network failure closes the dialog here and shows a toast.
     */
    private void AddPhoto(UserAvatarJson bean) {
        progressBar.show();
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.SETUSERAVATAR, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parsePersonInfo(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                progressBar.dismiss();
                MainApp.theApp.mToastor.showToast("网络不稳定!");
            }
        });
    }

    /**
     * Same request shape as AddPhoto, only the endpoint and bean differ, and the reply is parsed
     * by the same parsePersonInfo into the same handler.
     */
    private void changeName(UserNickNameJson bean) {
        progressBar.show();
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.SETUSERNICKNAME, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parsePersonInfo(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                progressBar.dismiss();
                MainApp.theApp.mToastor.showToast("网络不稳定!");
            }
        });
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only the first photo is used; an empty or null result list does nothing.
            if (resultList != null && resultList.size() > 0) {
                try {
                    Bitmap btm = BitmapUtils.revitionImageSize(resultList.get(0).getPhotoPath());
                    if (btm != null) {
                        // The preview is updated before the upload starts, so it shows the new
                        // picture even if the upload later fails.
                        photo.setImageBitmap(btm);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // JPEG at quality 60 keeps the Base64 payload small; the bitmap has
                        // already been scaled down by revitionImageSize.
                        btm.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                        byte[] b = stream.toByteArray();
                        String file = Base64Coder.encodeLines(b);
                        // Fills the reusable UserAvatarJson field, overwriting the id and avatar
                        // from any earlier upload.
                        param.setUserId(MainApp.theApp.userId);
                        param.setAvatar(file);
                        AddPhoto(param);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(AccountManageActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Declared after the callback that uses it, which works because the callback only reads it
     * later, after construction has finished.
     */
    private UserAvatarJson param = new UserAvatarJson();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful return from ModifyInfoActivity with data; the new name is
        // displayed before the server confirms it.
        if (requestCode == AppConfig.CHANGE_INFO && resultCode == RESULT_OK) {
            if (data != null) {
                String name = data.getStringExtra("name");
                tv_name.setText(name);
                // Local variable shadowing the avatar param field; a fresh bean is built for each
                // rename.
                UserNickNameJson param = new UserNickNameJson();
                param.setUserId(MainApp.theApp.userId);
                param.setNickName(name);
                changeName(param);
            }
        }
    }


    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Dismissed first so the dialog closes on every reply, success or error.
            progressBar.dismiss();
            if (msg != null) {
                // arg1 0 means success with a UserBean in obj, which replaces the stored user
                // info; any other arg1 carries a String message in obj.
                if (msg.arg1 == 0) {
                    UserBean bean = (UserBean) msg.obj;
                    if (bean != null) {
                        MainApp.theApp.mLoginUtils.saveUserInfo(bean);
                    }
                } else {
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            return false;
        }
    });
}
