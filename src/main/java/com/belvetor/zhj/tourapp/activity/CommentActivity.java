/*
 * Lets the user write a team comment, with a star score, text and up to MAXNUM photos, and submits
 * it to API.ADDTEAMCOMMENTS. GalleryFinal returns photos through mOnHanlderResultCallback into
 * imgList. ImgGridAdapter draws imgList as thumbnails plus a trailing add tile, and initConfig
 * passes imgList back to the gallery as the current selection. On submit, onClick copies the
 * intent values, score and text into the shared param bean, turns each photo into base64 JPEG text
 * in slots img1 to img6, and AddTeamComments posts it as JSON. The reply reaches mHandler, which
 * on success notifies the calling list row over EventBus and closes the screen.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
import com.belvetor.zhj.mylibrary.utils.Base64Coder;
import com.belvetor.zhj.mylibrary.utils.BitmapUtils;
import com.belvetor.zhj.mylibrary.utils.DensityUtils;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.ChangeOrder;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.AddTeamCommentsJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.photo.GlideImageLoader;
import com.belvetor.zhj.tourapp.photo.GlidePauseOnScrollListener;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity {

    /**
     * Read from the intent, default 0; mHandler maps 1 and 2 to different ChangeOrder values and
     * posts a null order for any other value.
     */
    private int commentsClass;
    /**
     * Caps the gallery's multi-select size and the grid's tile count.
     */
    public static int MAXNUM = 6;
    private GridView gv_pic;
    private ImgGridAdapter adapter;
    /**
     * Shared by the gallery callback, the grid adapter, initConfig (as the preselected set) and
     * the submit loop, so all of them see the same photo order.
     */
    private List<PhotoInfo> imgList = new ArrayList<>();
    /**
     * The two request codes let mOnHanlderResultCallback tell a camera shot from a gallery pick.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    private MaterialDialog progressBar;
    private RatingBar rb_score;
    private EditText et_content;
    private int teamId;
    private String orderNo;
    /**
     * Only set by the rating listener, so it stays 0 if the user never touches the bar.
     */
    private float score;
    private String content;
    private MaterialDialog camDialog;
    String[] items = {"相机", "相册"};
    /**
     * Row index in the screen that opened this one; -1 when none was passed, which makes mHandler
     * skip the EventBus update.
     */
    private int position;

    @Override
    protected void onBeforeSetContentLayout() {
        teamId = getIntent().getIntExtra("teamId", 0);
        commentsClass = getIntent().getIntExtra("commentsClass", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        position = getIntent().getIntExtra("position", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_comment_layout;
    }

    @Override
    protected void initView(View view) {
        setTitle("写评论");
        tv_right.setText("提交");
        setMyContentView();
        progressBar = new MaterialDialog.Builder(this)
                .title("")
                .content("正在加载中...")
                .progress(true, 0)
                .build();

        rb_score = (RatingBar) view.findViewById(R.id.rb_score);
        et_content = (EditText) view.findViewById(R.id.et_content);
        rb_score.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Keeps the latest rating so onClick can read it without querying the bar.
                score = rating;
            }
        });

        gv_pic = (GridView) view.findViewById(R.id.gv_pic);
        adapter = new ImgGridAdapter(this);
        gv_pic.setAdapter(adapter);
        gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add tile always sits at index imgList.size(), e.g. with 2 photos the grid
                // has 3 cells and only a tap on cell 2 opens the picker; taps on photos do
                // nothing.
                if (position == imgList.size()) {
                    camDialog.show();
                }
            }
        });
        // camDialog is built here, after the grid listener that uses it, which is fine because it
        // is only read on a later tap.
        initDialog();
    }

    private void initDialog() {
        camDialog = new MaterialDialog.Builder(this)
                .title("请选择获取图片方式")
                .adapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items), new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Rebuilding the config on every choice makes the gallery start from the
                        // current imgList as its selected set.
                        initConfig();
                        switch (which) {
                            case 0:
                                GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, mOnHanlderResultCallback);
                                camDialog.dismiss();
                                break;
                            case 1:
                                // Opens multi-select; its result replaces the whole list in
                                // mOnHanlderResultCallback.
                                GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                                camDialog.dismiss();
                                break;
                        }
                    }
                })
                .build();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // param is the single bean declared below and reused on each submit; its values
                // are overwritten field by field here.
                param.setUserId(MainApp.theApp.userId);
                param.setScore(score);
                param.setCommentsClass(commentsClass);
                param.setTeamId(teamId);
                param.setOrderNo(orderNo);
                content = et_content.getText().toString();
                // Empty text stops the submit before any photo is encoded or any request is sent.
                if (TextUtils.isEmpty(content)) {
                    MainApp.theApp.mToastor.showToast("请输入评论内容");
                    break;
                }
                param.setContent(content);
                // Photo i goes into slot img(i+1); an index past 5 matches no case and is not
                // sent.
                for (int i = 0; i < imgList.size(); i++) {
                    Bitmap btm = null;
                    String file = "";
                    try {
                        btm = BitmapUtils.revitionImageSize(imgList.get(i).getPhotoPath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (btm != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // JPEG at quality 60 keeps the payload small, since the bytes travel as
                        // text inside the JSON.
                        btm.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                        byte[] b = stream.toByteArray();
                        file = Base64Coder.encodeLines(b);

                    }

                    switch (i) {
                        case 0:
                            param.setImg1(file);
                            break;
                        case 1:
                            param.setImg2(file);
                            break;
                        case 2:
                            param.setImg3(file);
                            break;
                        case 3:
                            param.setImg4(file);
                            break;
                        case 4:
                            param.setImg5(file);
                            break;
                        case 5:
                            param.setImg6(file);
                            break;
                    }
                }
                AddTeamComments(param);
                break;
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * gallery config
     */
    FunctionConfig functionConfig = null;
    FunctionConfig.Builder functionConfigBuilder = null;

    private void initConfig() {
        ThemeConfig themeConfig = ThemeConfig.DEFAULT;
        //配置功能
        functionConfigBuilder = new FunctionConfig.Builder();
        ImageLoader imageLoader = new GlideImageLoader();
        // Built fresh on each call together with the image loader and handed to GalleryFinal
        // through CoreConfig.
        PauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        //设置最大选择数
        functionConfigBuilder.setMutiSelectMaxSize(MAXNUM);
        functionConfigBuilder.setEnableCamera(true);
        functionConfigBuilder.setEnablePreview(true);
        functionConfigBuilder.setCropReplaceSource(true);
        functionConfigBuilder.setEnableCrop(true);
        functionConfigBuilder.setSelected(imgList);//添加过滤集合
        functionConfig = functionConfigBuilder.build();

        CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, themeConfig)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .setNoAnimcation(false)
                .setDebug(true).build();

        // Re-initialises GalleryFinal each time, so the latest imgList and limits apply to the
        // camera or gallery opened next.
        GalleryFinal.init(coreConfig);
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null result list leaves imgList and the grid unchanged.
            if (resultList != null) {
                // A camera shot adds to what is there, while a gallery result already contains the
                // earlier selection (seeded by setSelected), so the list is cleared first to avoid
                // duplicates.
                if (reqeustCode == REQUEST_CODE_CAMERA) {

                } else if (reqeustCode == REQUEST_CODE_GALLERY) {
                    imgList.clear();
                }
                imgList.addAll(resultList);
                // The adapter reads imgList directly, so this refresh is what redraws the
                // thumbnails and moves the add tile.
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the gallery's error text; imgList is left as it was.
            Toast.makeText(CommentActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Reads the outer imgList directly instead of keeping its own copy.
     */
    public class ImgGridAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public ImgGridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // One extra cell for the add tile until the limit is reached: 0 photos give 1 cell, 3
            // give 4, 6 give 6 with no add tile.
            return imgList.size() == MAXNUM ? MAXNUM : imgList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // No item objects are given out; the click listener works from the position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            // Recycled cells reuse the ImageView kept in the tag instead of searching the layout
            // again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.grid_item_published_pic, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grid_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Square tile a quarter of the screen width minus 6dp, e.g. width 1080 and 6dp as 18px
            // gives 252px per side.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MainApp.theApp.width / 4 - DensityUtils.dip2px(CommentActivity.this, 6), MainApp.theApp.width / 4 - DensityUtils.dip2px(CommentActivity.this, 6));
            holder.image.setLayoutParams(lp);

            if (position == imgList.size()) {
                com.belvetor.zhj.mylibrary.imageload.GlideImageLoader.setImageViewById(CommentActivity.this, R.mipmap.icon_add_picture, holder.image);
                if (position == MAXNUM) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                com.belvetor.zhj.mylibrary.imageload.GlideImageLoader.setImageViewByUrl(CommentActivity.this, "file:///" + imgList.get(position).getPhotoPath(), holder.image);
            }
            return convertView;
        }


        public class ViewHolder {
            public ImageView image;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Filled in onClick and serialised by AddTeamComments.
     */
    private AddTeamCommentsJson param = new AddTeamCommentsJson();

    private void AddTeamComments(AddTeamCommentsJson bean) {
        // Stays visible until mHandler handles the reply or onFailure dismisses it.
        progressBar.show();
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        // The whole bean is sent as one JSON string in the form field "param".
        params.put("param", param);
        HttpRequest.post(API.ADDTEAMCOMMENTS, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // JSONDataParse hands the parsed outcome to mHandler as a Message.
                JSONDataParse.parseSuccess(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A transport failure dismisses the dialog and keeps the screen open so the user
                // can submit again.
                progressBar.dismiss();
                MainApp.theApp.mToastor.showToast("网络不稳定!");
            }
        });
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Dismissed first so it closes on every reply, success or not.
            progressBar.dismiss();
            if (msg != null) {
                // arg1 of 0 marks success; any other value only shows the message text.
                if (msg.arg1 == 0) {
                    ChangeOrder co = null;
                    if (position != -1) {
                        if (commentsClass == 1) {
                            // The second argument differs by comment class (4 for class 1, 5 for
                            // class 2); "Y" is sent with either.
                            co = new ChangeOrder(position, 4, "Y");
                        } else if (commentsClass == 2) {
                            co = new ChangeOrder(position, 5, "Y");
                        }
                        EventBusBean event = new EventBusBean(false, 1);
                        event.order = co;
                        // Posted before finish so the screen that passed position can update that
                        // row.
                        EventBus.getDefault().post(event);
                    }

                    finish();
                }
                // Runs on success and failure alike, so msg.obj must be a String in both cases.
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            // Returning false also lets the Handler's own handleMessage run.
            return false;
        }
    });
}
