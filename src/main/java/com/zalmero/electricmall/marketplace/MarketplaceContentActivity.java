/*
 * Shows one marketplace item's detail page. onCreate reads the item id ("sId") and seller name
 * ("sName") from the launching intent and starts a MarketplaceTask with id 6003. onPostExecute
 * then fills the views from the returned MarketplaceClass and wires up the phone and chat buttons.
 * The collect button runs a BaseTask with id 1007 at once if a user id is set. Otherwise it opens
 * login for a result and reruns the same task from onActivityResult. marketplaceClass and s_pic
 * only hold loaded data after the 6003 result arrives, so collect, detail and share all send
 * whatever those fields hold at the moment they are tapped.
 */
package com.zalmero.electricmall.marketplace;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.entity.MarketplaceClass;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.marketplace.task.MarketplaceTask;
import com.zalmero.electricmall.shoppe.view.ShoppeGoodsDetailWebActivity;
import com.zalmero.electricmall.task.BaseTask;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.media.UMImage;
import com.melmera.activity.ChatActivity;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

import net.tsz.afinal.FinalBitmap;

/**
 * 
 * 类名称：MarketplaceContentActivity
 * 类描述：集市商品详细页
 */
public class MarketplaceContentActivity extends ActivityEPMMISBase {
	
	/**
	 * Request code for the login screen opened by the collect button; onActivityResult matches it
	 * to rerun the collect task once login returns RESULT_OK.
	 */
	private static final int COLLECT_REQUEST_CODE = 100;
	/**
	 * onActivityResult matches this code to hand the result to the Umeng SSO handler.
	 */
	private static final int SHARE_REQUEST_CODE = 101;

	
	TextView public_title_id;
	TextView market_title;
	ImageView  market_pic;
	TextView  market_content;
	TextView  market_price;
	TextView  market_online;
	TextView  goodsDetailTV;
	TextView market_info;
	ImageView btn_phone;
	ImageView btn_chat;
	ImageView back_iv;
	

	RelativeLayout lin6;// 评论入口
	private BaseTask baseTask;
	ImageView imageView2;// 收藏
	
	
	
	private FinalBitmap fb;
	MyApplication app;
	MarketplaceTask foldtask;
	/**
	 * Starts as an empty instance so the detail and share handlers can call its getters before the
	 * load finishes; the 6003 result replaces it.
	 */
	private MarketplaceClass marketplaceClass= new MarketplaceClass();
	String str_phone;

	String str_content;
	String str_pic;
	String str_online;
	String str_title;
	String str_info;
	String str_id;
	String str_price;
	/**
	 * Stays empty until the 6003 result stores the image URL here; the collect task and the share
	 * image both read it.
	 */
	String s_pic="";
	
	String s_name="";
	
	/**
	 * Umeng share controller; onClickShared fills and opens it, and onActivityResult passes SSO
	 * results to it.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.setContentView(R.layout.activity_marketplace_content);

	app=(MyApplication) getApplication();
		fb = FinalBitmap.create(this);
		fb.configLoadingImage(R.drawable.app_panel_pic_icon);
		lin6 = (RelativeLayout) findViewById(R.id.lin6);
		lin6.setOnClickListener(this);
		public_title_id=(TextView) findViewById(R.id.public_title_id);
		market_title=(TextView) findViewById(R.id.market_title);
		market_content=(TextView) findViewById(R.id.market_content);
		market_pic=(ImageView)findViewById(R.id.market_pic);
		market_price=(TextView) findViewById(R.id.market_price);
		market_online=(TextView) findViewById(R.id.market_online);
		market_info=(TextView)findViewById(R.id.market_info);
		btn_phone=(ImageView)findViewById(R.id.btn_phone);
		btn_chat=(ImageView)findViewById(R.id.btn_chat);
		goodsDetailTV=(TextView) findViewById(R.id.goodsDetailTV);
		goodsDetailTV.setOnClickListener(this);
		back_iv=(ImageView)findViewById(R.id.back_iv);
		back_iv.setOnClickListener(this);
		
		s_name=getIntent().getStringExtra("sName");
		str_id = getIntent().getStringExtra("sId");
		// Id 6003 is how onPostExecute recognises this task's result; the item id from "sId" is
		// its only argument.
		foldtask = new MarketplaceTask(this, this);
		foldtask.setId(6003);
		progressDialogFlag = true;
		addTask(foldtask);
		foldtask.execute(str_id);
		imageView2=(ImageView)findViewById(R.id.imageView2);
		imageView2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.imageView2://收藏
			
			// A null or empty userId counts as logged out, so login opens for a result and the
			// collect is retried in onActivityResult.
			if(app.userId == null || app.userId.equals("")){
				Intent intent = new Intent(MarketplaceContentActivity.this,LoginActivity.class);
				startActivityForResult(intent,COLLECT_REQUEST_CODE);
			}else{
				baseTask = new BaseTask(this, this);	
				baseTask.setId(1007);
				progressDialogFlag = true;
				addTask(baseTask);
				// Sends the user id, item id, current image URL and the fixed value "6"; id 1007
				// routes the reply to the collect branch of onPostExecute.
				baseTask.execute(app.userId, str_id, s_pic, "6");
			}

			break;
		case R.id.goodsDetailTV:
			// The detail page opens only when the loaded item has a non-empty ContAdd; otherwise
			// the tap does nothing.
			if(marketplaceClass.getContAdd()!=null&&!marketplaceClass.getContAdd().equals("")){
				Intent intent = new Intent(MarketplaceContentActivity.this,ShoppeGoodsDetailWebActivity.class);
				intent.putExtra("descriptName", "商品详情");
				intent.putExtra("descript", marketplaceClass.getContAdd());
				startActivity(intent);
			}
			
			
			break;
			
		case R.id.lin6:
			// The item id goes under the key "str_id", which is the key
			// MarketplaceFeedbackActivity reads its id from.
			Intent intent = new Intent(MarketplaceContentActivity.this, MarketplaceCommentsActivity.class);
			intent.putExtra("str_id", str_id);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			
		default:
			break;
		}

	}

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);
		switch (task.getId()) {
		case 1007:
			// A null result array or a null first element shows no toast at all.
			if(result != null){
				if(result[0] != null){
					// The first element is an Integer code. Any negative value means failure and
					// 99999 means already collected; every other non-negative value, such as 0,
					// counts as success.
					if(( (Integer) result[0]) >= 0){
						if( ((Integer) result[0]) == 99999){
							Toast.makeText(MarketplaceContentActivity.this, "已经收藏过了！", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(MarketplaceContentActivity.this, "收藏成功！", Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(MarketplaceContentActivity.this, "收藏失败！", Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;
		case 6003:
			if (result != null) {
				if (result[0] != null) {
			
					marketplaceClass=(MarketplaceClass)result[0];
					String s_title=((MarketplaceClass) result[0]).getTitle();
					market_title.setText(s_title);
					// A Landlogin value of "0" shows offline; any other value shows VIP online.
					if(((MarketplaceClass) result[0]).getLandlogin().equals("0")){
						market_online.setText("离线");
					}else{
						market_online.setText("VIP在线");
					}
					
					String s_content=((MarketplaceClass) result[0]).getContent();
					// Only the short summary is cut to 13 characters plus "...". For example, a
					// 20-character text shows its first 13 characters, while market_info below
					// gets the full text.
					if(s_content.length()>13){
						s_content=s_content.substring(0, 13)+"...";
					}
					
					public_title_id.setText(s_title);
					market_content.setText(s_content);
					String s_contentinfo7=((MarketplaceClass) result[0]).getContent();
					market_info.setText(s_contentinfo7);
					str_phone=((MarketplaceClass) result[0]).getMobile();
					// Both button listeners are only attached here, so the phone and chat buttons
					// do nothing until the item has loaded. ACTION_CALL dials the seller's mobile
					// number directly instead of opening the dialer.
					btn_phone.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent inten = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+str_phone));
							startActivity(inten);
						}
					});
						
					btn_chat.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Chat is gated by app.isload, not by userId as collect is. The
								// friend id is the seller name from the intent joined to the XMPP
								// domain with "@".
								if(app.isload){
								Intent intent = new Intent(MarketplaceContentActivity.this,ChatActivity.class);
								intent.putExtra("FRIENDID",s_name+"@"+Common.XMPP_DOMAIN);
								startActivity(intent);
								}else{
									Intent intent = new Intent(MarketplaceContentActivity.this,LoginActivity.class);
									startActivity(intent);
								}
							}
						});
				
					// Stored in the field as well as displayed, because collect and share read the
					// image URL later.
					s_pic=((MarketplaceClass) result[0]).getImg_url();
					fb.display(market_pic, s_pic);
				
					
					String s_price=((MarketplaceClass) result[0]).getSell_price();
					market_price.setText("￥"+s_price);
				}
			}
			break;
	
		default:
			break;
		}
	}

	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After login returns RESULT_OK, the collect reruns with the same arguments as in onClick,
		// now using the user id set by login.
		if(requestCode ==COLLECT_REQUEST_CODE && resultCode ==RESULT_OK){
			baseTask = new BaseTask(this, this);	
			baseTask.setId(1007);
			progressDialogFlag = true;
			addTask(baseTask);
			baseTask.execute(app.userId, str_id, s_pic,"6");
		}
		/**使用SSO授权必须添加如下代码 */
		if(requestCode == SHARE_REQUEST_CODE && resultCode == RESULT_OK){
			UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);  
			if (ssoHandler != null) {
		        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		    }
		}
		
	}
	
	public void onClickShared(View v){
		// Shares Common.APP_share followed by the loaded item's id, with s_pic as the image, so
		// both are only meaningful after the 6003 result has arrived.
		mController.setShareContent(Common.APP_share + marketplaceClass.getId());
		mController.setShareMedia(new UMImage(MarketplaceContentActivity.this, s_pic));
		mController.getConfig().supportQQPlatform(this, "www.share-site.example");
		mController.openShare(MarketplaceContentActivity.this, false);
	}
	
}
