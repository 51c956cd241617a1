/*
 * Shows a news item's detail page. The header is filled from intent extras: id, time, pic, title,
 * comname, is_tj and content. The body is a WebView that loads the URL passed as "ContAdd". The
 * recommend action runs a BusFoldTask with id 1015 for a logged-in user, and onPostExecute reports
 * its outcome. Sharing goes through the Umeng controller using the item id and the "pic" extra,
 * and every activity result is forwarded to its SSO handler.
 */
package com.zalmero.electricmall.marketplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.businessfold.task.BusFoldTask;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.task.BaseTask;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.media.UMImage;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

import net.tsz.afinal.FinalBitmap;

/**
 *类名称 MarketplaceNewsActivity  资讯详细页
 */
public class MarketplaceNewsActivity extends ActivityEPMMISBase {
	/**头布局控件*/
	TextView detailtitle;// 标题
	TextView detailshare;// 推荐数
	TextView time;// 发布时间
	TextView people;// 发布者
	/***资讯详情*/
	TextView descTitle;//资讯详细页标题
	TextView detailsTV;// 资讯详细
	RelativeLayout layoutImg;

	TextView zixunTV;//资讯标题
	
	/** 接收从上个页面传过来的变量值 */
	private Intent intent;
	String str_id;
	String str_time;
	String str_title;
	String str_pic;
	String str_comname;
	String str_is_tj;
	String str_content;
	private FinalBitmap fb;
	private MyApplication app;
	private BusFoldTask foldtask;
	private WebView webView;
	
	private BaseTask basetask;
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_marketplace_news);
		app=(MyApplication) getApplication();
		fb = FinalBitmap.create(this);// FinalBitmap对象  
		fb.configLoadingImage(R.drawable.app_panel_pic_icon);
		detailtitle=(TextView) findViewById(R.id.detailtitle);
		detailshare=(TextView) findViewById(R.id.detailshare);
		
		time=(TextView) findViewById(R.id.time);
		people=(TextView) findViewById(R.id.people);
		descTitle=(TextView) findViewById(R.id.descTitle);
		detailsTV=(TextView) findViewById(R.id.detailsTV);
		layoutImg=(RelativeLayout) findViewById(R.id.layoutImg);
		zixunTV=(TextView)findViewById(R.id.zixunTV);
		
		str_id = getIntent().getStringExtra("id");
		str_time = getIntent().getStringExtra("time");
		time.setText("时间："+str_time);
		str_pic = getIntent().getStringExtra("pic");
		str_title = getIntent().getStringExtra("title");
		detailtitle.setText(str_title);
		str_comname = getIntent().getStringExtra("comname");
		people.setText("发起："+str_comname);
		str_is_tj = getIntent().getStringExtra("is_tj");
		// The is_tj extra is shown as given, followed by the recommend label.
		detailshare.setText(str_is_tj + "推荐");
		
		str_content = getIntent().getStringExtra("content");
		detailsTV.setText(str_content);
		
		/**赋值给内容标题*/
		descTitle.setText("资讯详细页");
		zixunTV.setText("资讯详细页");
		
		// When the "pic" extra equals "推送", the header shows 信息详情; any other value keeps 资讯详细页.
		// The same extra is also used as the share image in clickshare.
		if(str_pic.equals("推送")){
			zixunTV.setText("信息详情");
		}else{
			zixunTV.setText("资讯详细页");
		}
		
		/** 加载远程url数据 */
		webView = (WebView) findViewById(R.id.webView);
		String url=getIntent().getStringExtra("ContAdd");
		System.out.println(url);
		loadUrl(url);
	}

	public void loadUrl(String url) {
		// Returns without loading if the layout has no WebView with this id.
		if (webView == null) {
			return;
		}
		webView.loadUrl(url);
		progressDialogFlag = true;
		webView.reload();
	}

	@Override
	public void onClick(View arg0) {
		
	}
	/** 返回键 */
	public void onClickBack(View v) {
		finish();
	}
	/** 推荐 */
	public void detailShare(View v) {
		// Recommending requires app.isload; otherwise the user gets a toast and is sent to login,
		// and the recommendation is not retried.
		if(app.isload==true){
			foldtask = new BusFoldTask(this, this);
			foldtask.setId(1015);
			progressDialogFlag = true;
			addTask(foldtask);
			// Sends the user id and the item id; id 1015 routes the reply to the matching branch
			// in onPostExecute.
			foldtask.execute(app.userId,str_id);
		}else{
			Toast.makeText(MarketplaceNewsActivity.this,  "亲，请先登录！", Toast.LENGTH_SHORT).show();
			intent = new Intent(MarketplaceNewsActivity.this,
					LoginActivity.class);
			startActivity(intent); 
		}
		
			
	}
	
	/**
	 * 点击分享
	 */
	public void clickshare(View v){
	
		// The share text is Common.APP_share followed by this item's id, with the "pic" extra as
		// the image.
		mController.setShareContent(Common.APP_share + str_id);
		mController.setShareMedia(new UMImage(MarketplaceNewsActivity.this, str_pic));
		mController.getConfig().supportQQPlatform(this, "www.share-site.example");
		mController.openShare(MarketplaceNewsActivity.this, false);
	
	}


	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);
		switch (task.getId()) {
		case 1015:
			if (result != null && result[0] != null) {
				// A first element whose text is "1" means success, and any other non-null value is
				// taken as already recommended. A null result or null first element shows the
				// failure toast.
				if("1".equals(result[0].toString())){
					Toast.makeText(MarketplaceNewsActivity.this, "推荐成功！", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(MarketplaceNewsActivity.this, "亲，您已经推荐过了哦！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(MarketplaceNewsActivity.this, "推荐失败！", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/**使用SSO授权必须添加如下代码 */
			UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);  
			if (ssoHandler != null) {
		        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		    }
	}
	
	
}
