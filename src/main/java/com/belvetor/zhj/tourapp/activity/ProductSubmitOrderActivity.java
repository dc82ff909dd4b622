/*
 * Confirms a mall purchase: shows the item passed in the intent, lets the user set a quantity and
 * delivery address, and submits the order. initData fetches the user's default address into
 * mHandler2, and a later pick arrives as an EventBus event of type 999; both fill the same views
 * and addressId. Buying is refused while addressId is 0. Otherwise the order post is parsed into
 * mHandler, which opens ProductPayActivity with the new order number, total and item details, then
 * closes ProductDetailActivity and this page. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.ActivityManager;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.mylibrary.utils.StrUtil;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.AddressBean;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.bean.MallOrderInfo;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.AddUserMallOrderJson;
import com.belvetor.zhj.tourapp.jsonparams.UserCommonAddressJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;
import com.belvetor.zhj.tourapp.views.uibutton.UIRippleButton;

import de.greenrobot.event.EventBus;

/**
 * 确认订单页面
 */
public class ProductSubmitOrderActivity extends BaseActivity {
	private int MallTeam_Id;
	private String MallTeam_Icon;
	private String MallTeam_Title;
	private float MallTeam_NowPrice;
	/**
	 * Upper bound for the add button. It defaults to 0 when the extra is missing, and then the add
	 * button never raises the count.
	 */
	private int MallTeam_InventoryCount;
	/**
	 * Starts at 1 and is re-read from tv_count's text on each minus or add tap, then written back
	 * to both count views.
	 */
	private int payCount = 1;
	private ImageView iv;
	private TextView tv_title;
	private TextView tv_price;
	private TextView tv_count;
	private TextView tv_price_bottom;
	private TextView tv_count_bottom;
	private ImageButton ib_minus;
	private ImageButton ib_add;
	private LinearLayout ll_address;
	private TextView tv_noaddress;
	private TextView name;
	private TextView phone;
	private TextView address;
	private UIRippleButton bt_buy;
	/**
	 * Stays 0 until an address is loaded or picked; bt_buy treats 0 as no address chosen.
	 */
	private int addressId;

	@Override
	protected void onBeforeSetContentLayout() {
		MallTeam_Id = getIntent().getIntExtra("MallTeam_Id", 0);
		MallTeam_Icon = getIntent().getStringExtra("MallTeam_Icon");
		MallTeam_Title = getIntent().getStringExtra("MallTeam_Title");
		MallTeam_NowPrice = getIntent().getFloatExtra("MallTeam_NowPrice", 0.0f);
		MallTeam_InventoryCount = getIntent().getIntExtra("MallTeam_InventoryCount", 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lets onEventMainThread receive address picks; the matching unregister in
		// onDestroy stops events from reaching views after the page is gone.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ac_product_submit_order_layout;
	}

	@Override
	protected void initView(View view) {
		setTitle("确定订单");
		tv_right.setVisibility(View.GONE);
		setMyContentView();
		bt_buy = (UIRippleButton) view.findViewById(R.id.bt_buy);
		bt_buy.setOnClickListener(this);
		ll_address = (LinearLayout) view.findViewById(R.id.ll_address);
		tv_noaddress = (TextView) view.findViewById(R.id.tv_noaddress);
		name = (TextView) view.findViewById(R.id.name);
		phone = (TextView) view.findViewById(R.id.phone);
		address = (TextView) view.findViewById(R.id.address);
		tv_count_bottom = (TextView) view.findViewById(R.id.tv_count_bottom);
		tv_price_bottom = (TextView) view.findViewById(R.id.tv_price_bottom);


		tv_count = (TextView) view.findViewById(R.id.tv_count);
		iv = (ImageView) view.findViewById(R.id.iv);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_price = (TextView) view.findViewById(R.id.tv_price);
		ib_minus = (ImageButton) view.findViewById(R.id.ib_minus);
		ib_add = (ImageButton) view.findViewById(R.id.ib_add);

		ib_minus.setOnClickListener(this);
		ib_add.setOnClickListener(this);
		ll_address.setOnClickListener(this);

		GlideImageLoader.setImageViewByUrl(this, MallTeam_Icon, iv);
		tv_title.setText(MallTeam_Title);
		tv_price.setText("单价：￥" + MallTeam_NowPrice);
		// The bottom total starts at one unit price, matching payCount's starting value of 1.
		tv_price_bottom.setText("￥" + MallTeam_NowPrice);
	}

	@Override
	protected void initData() {
		UserCommonAddressJson param = new UserCommonAddressJson();
		// Asks for the user's default address as soon as data loads; the reply is handled by
		// mHandler2.
		param.setUserid(MainApp.theApp.userId);
		getDefaultAddress(param);

	}

	@Override
	protected void onErrorPagerClick() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_buy:
				if(addressId==0){
					MainApp.theApp.mToastor.showToast("请选择收货地址");
					return;
				}
				AddUserMallOrderJson bean = new AddUserMallOrderJson();
				bean.setUserid(MainApp.theApp.userId);
				bean.setAddressId(addressId);
				bean.setBuyCount(payCount);
				bean.setMallTeamId(MallTeam_Id);
				bean.setMark("");

				AddUserMallOrder(bean);

				break;
			case R.id.ll_address:
				Intent intent = new Intent(this, AddressManageActivity.class);
				// The extra value 999 matches the event type that onEventMainThread handles. The
				// chosen address comes back through EventBus rather than an activity result.
				intent.putExtra("from",999);
				startActivity(intent);
				break;
			case R.id.ib_minus:
				// Empty count text resets to 1; otherwise the count drops by one but not below 1.
				// Example: text "3" becomes 2 and the total shows price × 2.
				if (StrUtil.isEmpty(tv_count.getText().toString())) {
					payCount = 1;
					tv_count.setText(payCount+"");
					tv_count_bottom.setText(payCount+"");
					tv_price_bottom.setText("￥" + MallTeam_NowPrice * payCount);
				} else {
					payCount = Integer.parseInt(tv_count.getText().toString().trim());
					if (payCount > 1) {
						payCount--;
					} else {
						payCount = 1;
					}
					tv_count.setText(payCount+"");
					tv_count_bottom.setText(payCount+"");
					tv_price_bottom.setText("￥" + MallTeam_NowPrice * payCount);
				}
				break;
			case R.id.ib_add:
				// The count rises only while it is below MallTeam_InventoryCount. Example: with
				// inventory 5, text "4" becomes 5 and "5" stays 5; at a unit price of 12.5 and a
				// count of 3 the total reads "￥37.5".
				if (StrUtil.isEmpty(tv_count.getText().toString())) {
					payCount = 1;
					tv_count.setText(payCount+"");
					tv_count_bottom.setText(payCount+"");
					tv_price_bottom.setText("￥" + MallTeam_NowPrice * payCount);
				} else {
					payCount = Integer.parseInt(tv_count.getText().toString().trim());
					if (payCount < MallTeam_InventoryCount) {
						payCount++;
					}
					tv_count.setText(payCount+"");
					tv_count_bottom.setText(payCount+"");
					tv_price_bottom.setText("￥" + MallTeam_NowPrice * payCount);
				}
				break;
			case R.id.iv_left:
				finish();
				break;
		}
	}

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// A null message shows the error page; a non-zero arg1 toasts the text in obj.
			if (msg == null) {
				setErrorView();
			} else {
				if (msg.arg1 == 0) {
					MallOrderInfo order = (MallOrderInfo) msg.obj;
					Intent intent = new Intent(ProductSubmitOrderActivity.this,ProductPayActivity.class);
					// With a null order the orderNo and orderPrice extras are omitted, so
					// ProductPayActivity falls back to a null number and 0.0.
					if (order != null) {
						intent.putExtra("orderNo",order.getMallOrder_OrderNo());
						intent.putExtra("orderPrice",order.getMallOrder_TotalPrice());
					}
					intent.putExtra("MallTeam_Id", MallTeam_Id);
					intent.putExtra("MallTeam_Icon", MallTeam_Icon);
					intent.putExtra("MallTeam_Title", MallTeam_Title);
					intent.putExtra("MallTeam_NowPrice", MallTeam_NowPrice);
					intent.putExtra("payCount", payCount);
					startActivity(intent);
					// Closes the product detail page as well, so leaving the payment page doesn't
					// return to it or to this page.
					ActivityManager.getActivityManager().finishActivity(ProductDetailActivity.class);
					finish();
				} else {
					MainApp.theApp.mToastor.showToast((String) msg.obj);
				}
			}
			return false;
		}
	});

	private void AddUserMallOrder(AddUserMallOrderJson bean) {
		RequestParams params = new RequestParams(this);
		String param = FastJsonTools.toJson(bean);
		params.put("param", param);
		HttpRequest.post(API.ADDUSERMALLORDER, params, new JsonHttpRequestCallback() {
			@Override
			protected void onSuccess(JSONObject jsonObject) {
				super.onSuccess(jsonObject);
				JSONDataParse.parseTeamOrder(mHandler, jsonObject);
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				super.onFailure(errorCode, msg);
				// A network failure replaces the page with the error view instead of a toast.
				setErrorView();
			}
		});
	}

	/**
	 * The last address loaded or picked; it is only used to fill the address views and addressId.
	 */
	private AddressBean addressBean;

	/**
	 * EventBus使用版
	 *
	 * @param event
	 */
	public void onEventMainThread(EventBusBean event) {
		if (event != null) {
			// Only type 999 is handled; other event types are ignored here.
			switch (event.type) {
				case 999:
					addressBean = event.address;
					if (addressBean != null) {
						tv_noaddress.setVisibility(View.GONE);
						ll_address.setVisibility(View.VISIBLE);

						addressId = addressBean.getUserAddress_Id();
						name.setText(addressBean.getUserAddress_Name());
						phone.setText(addressBean.getUserAddress_Phone());
						address.setText(addressBean.getUserAddress_Positioning() + addressBean.getUserAddress_AddDetail());
					} else {
						tv_noaddress.setVisibility(View.VISIBLE);
						ll_address.setVisibility(View.GONE);
					}

					break;
			}
		}
	}

	private Handler mHandler2 = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg == null) {
				setErrorView();
			} else {
				if (msg.arg1 == 0) {
					// arg1 == 0 with a null obj shows the no-address hint and leaves addressId as
					// it was.
					addressBean = (AddressBean) msg.obj;
					if (addressBean != null) {
						tv_noaddress.setVisibility(View.GONE);
						ll_address.setVisibility(View.VISIBLE);

						addressId = addressBean.getUserAddress_Id();
						name.setText(addressBean.getUserAddress_Name());
						phone.setText(addressBean.getUserAddress_Phone());
						address.setText(addressBean.getUserAddress_Positioning() + addressBean.getUserAddress_AddDetail());
					} else {
						tv_noaddress.setVisibility(View.VISIBLE);
						ll_address.setVisibility(View.GONE);
					}
				} else {
					MainApp.theApp.mToastor.showToast((String) msg.obj);
				}
			}
			return false;
		}
	});

	private void getDefaultAddress(UserCommonAddressJson bean){
		RequestParams params = new RequestParams(this);
		String param = FastJsonTools.toJson(bean);
		params.put("param", param);
		HttpRequest.post(API.GETUSERCOMMONADDRESS, params, new JsonHttpRequestCallback() {
			@Override
			protected void onSuccess(JSONObject jsonObject) {
				super.onSuccess(jsonObject);
				JSONDataParse.parseDefaultAddress(mHandler2, jsonObject);

			}

			@Override
			public void onFailure(int errorCode, String msg) {
				// Failure is ignored: the address views keep their state and addressId keeps its
				// value until an address is picked.
				super.onFailure(errorCode, msg);
			}
		});
	}

}
