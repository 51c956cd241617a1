/*
 * Shows one seller passed in the intent under "TFoldSeller": brand name as title and heading,
 * indented description and the big picture. Three actions are wired in findView: calling the
 * seller's phone, recommending the seller (BusFoldTask id 1015) and collecting it (BaseTask id
 * 10070). Recommending and collecting need app.isload; otherwise the user is sent to
 * LoginActivity. onPostExecute reports each outcome with a toast and, after a successful
 * recommendation, shows the count plus one.
 */
package com.zalmero.electricmall.businessfold.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.businessfold.task.BusFoldTask;
import com.zalmero.electricmall.entity.TFoldSeller;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.task.BaseTask;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

import net.tsz.afinal.FinalBitmap;

/**
 * 商家微圈
 */
public class BusinessFoldDetailActivity extends ActivityEPMMISBase {

	private TextView title,descTitle,descContent,txt_intro;
	private FinalBitmap fb;
	private MyApplication app;
	private TFoldSeller tFoldSeller = new TFoldSeller();
	private Intent intent;
	private LinearLayout onekeyCall;
	private ImageView shop_bmp;
	private BusFoldTask foldtask;
	private BaseTask baseTask;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_businessfold_detail);
		app = (MyApplication) getApplication();
		
		fb = FinalBitmap.create(this);
		fb.configLoadingImage(R.drawable.app_panel_pic_icon);

		// getExtras() is null when the intent has no extras, which would throw here; the list
		// adapter always sends the seller in a bundle.
		tFoldSeller = (TFoldSeller) getIntent().getExtras().get("TFoldSeller");

		// Must run before the setText calls below, since the view fields stay null until findView
		// assigns them.
		findView();
		
		title.setText(tFoldSeller.getBrandName());
		descTitle.setText(tFoldSeller.getBrandName());
		// Prefixes two full-width spaces as a first-line indent.
		descContent.setText("　　"+tFoldSeller.getbDescript());
		fb.display(shop_bmp, tFoldSeller.getbPic());
		
		
	}
	
	//控件初始化
	private void findView() {
		
		//标题栏
		title = (TextView) findViewById(R.id.sqxq_shop_title);
		
		//品牌名称
		descTitle = (TextView) findViewById(R.id.sqxq_shopname);
		
		//简介
		descContent = (TextView) findViewById(R.id.sqxq_shop_desc);
		
		//热线
		onekeyCall = (LinearLayout) findViewById(R.id.sqxq_onekey_call);
		
		//推荐
		txt_intro = (TextView) findViewById(R.id.sqxq_btn_intro);
		
		//品牌
		shop_bmp = (ImageView) findViewById(R.id.sqxq_shop_bmp);

		//推荐
		txt_intro.setOnClickListener(this);
		//热线
		onekeyCall.setOnClickListener(this);
		//收藏
		findViewById(R.id.sqxq_btn_collect).setOnClickListener(this);
	}
	
	@Override
    public void onClick(View v) {
        // The switch matches the three views that findView registered with this activity as their
        // click listener.
        switch (v.getId()) {
        case R.id.sqxq_btn_intro://推荐
        	detailShare();
            break;
        case R.id.sqxq_onekey_call://一键呼叫   拨打电话
            clickCalling();
            break;
        case R.id.sqxq_btn_collect://收藏
            collect();
            break;
        }
        
    }
	
	/**
	 * 一键呼叫
	 */
	public void clickCalling()
	{			
		String strphone = tFoldSeller.getbTel();
		// A null or empty phone number shows a toast instead; ACTION_CALL dials at once and needs
		// the CALL_PHONE permission.
		if(strphone!=null && !"".equals(strphone)){
			//指定动作和指定数据(uri)
			Intent inten = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+strphone));			
			startActivity(inten);
		}else{
			Toast.makeText(this, "没有电话或者电话不正确！", Toast.LENGTH_SHORT).show();
		}
	
	}
	
	/**
	 * 推荐商家，未登录时转到登录页面
	 */
	public void detailShare() {
		
		if(app.isload)
		{
		foldtask = new BusFoldTask(this, this);
		foldtask.setId(1015);
		progressDialogFlag = true;
		addTask(foldtask);
		// Params are user id then seller id, which the task puts into its userid and shopid query
		// fields.
		foldtask.execute(app.userId,tFoldSeller.getbId());
		}else{
			Toast.makeText(this, "亲，请先登录！", Toast.LENGTH_SHORT).show();
			intent = new Intent(
					BusinessFoldDetailActivity.this, LoginActivity.class);
			startActivity(intent);
		}
		
		
	}

	/**
	 * 收藏商家（类型 "2"），未登录时转到登录页面
	 */
	public void collect() {
		if(app.isload)
		{
		baseTask = new BaseTask(this, this);
		baseTask.setId(10070);
		progressDialogFlag = true;
		addTask(baseTask);
		// Params are user id, seller id and the seller's big picture, followed by the type.
		baseTask.execute(app.userId, tFoldSeller.getbId(), tFoldSeller.getbPic(), "2");
		}else{
			Toast.makeText(this, "亲，请先登录！", Toast.LENGTH_SHORT).show();
			intent = new Intent(
					BusinessFoldDetailActivity.this, LoginActivity.class);
			startActivity(intent);
		}
	}

	@Override
    public void onPostExecute(Task<?, ?> task, Object[] result) {   
		super.onPostExecute(task, result);
        switch (task.getId()) {
        

       case 1015:  
						
    	   // The task turns a "0" reply into null, so null means failure, "1" means success, and
    	   // any other reply is treated as already recommended.
    	   if (result != null && result[0]!=null) {
    		   //成功 
    		   if("1".equals(result[0].toString())){
    			  
    			   Toast.makeText(this, "推荐成功！", Toast.LENGTH_SHORT).show();
    			
    			   // Shows the recommend count parsed from is_tj plus one, e.g. "5" becomes "6推荐";
    			   // a non-numeric is_tj throws NumberFormatException, and tFoldSeller itself is
    			   // not updated.
    			   txt_intro.setText(String.valueOf(Integer.valueOf(tFoldSeller.getIs_tj()).intValue()+1) +"推荐");
    			   
    			   }else{
    				   Toast.makeText(this, "亲，您已经推荐过了哦！", Toast.LENGTH_SHORT).show();
    			   }
    	   }else{
    		   Toast.makeText(this, "推荐失败！", Toast.LENGTH_SHORT).show();
    	   } 		
    	break;

    case 10070:
 	   if (result != null && result[0]!=null) {
 		   // The collect result is cast to Integer; a negative status counts as failure, and zero
 		   // or above as success.
 		   int status =(Integer) result[0];   		   			
 		   if(status<0){
 			   Toast.makeText(this, "收藏失败！", Toast.LENGTH_SHORT).show();
 			   
 		   }else{
 			   Toast.makeText(this, "收藏成功！", Toast.LENGTH_SHORT).show();
 			   
 		   }
 	   }else{
 		   Toast.makeText(this, "收藏失败！", Toast.LENGTH_SHORT).show();
 	   }    	
 	   
 	break;
        
    }
}
	
	/**
	 * 返回方法
	 */
	public void back(View v) {
		finish();

	}


}
