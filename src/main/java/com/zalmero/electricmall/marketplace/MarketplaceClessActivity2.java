/*
 * Category screen with three filter tabs, of which only the type tab loads data. Each tap on the
 * type tab highlights its icon, shows the list and starts a BaseTask with id 1000 for the
 * categories; onPostExecute then puts a new adapter on that list. The area and sort tabs only swap
 * icons and hide the list.
 */
package com.zalmero.electricmall.marketplace;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.entity.TClassify;
import com.zalmero.electricmall.marketplace.adapter.MarketplaceClassTypeAdapter;
import com.zalmero.electricmall.task.BaseTask;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

import java.util.ArrayList;

public class MarketplaceClessActivity2 extends ActivityEPMMISBase {
    
    ImageView bfTypeImg;//商户分类
    ImageView bfAreaImg;//区域
    ImageView bfPaiImg;//排序
    TextView public_title_id;
    String str_marketplace_title;
    ImageView back_iv;
    MyApplication app;
    BaseTask basetask;
    ListView xListView;
    private ArrayList<TClassify> list = new ArrayList<TClassify>();
    MarketplaceClassTypeAdapter classTypeAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_marketplace_class);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(this);
        public_title_id = (TextView) findViewById(R.id.public_title_id);
        str_marketplace_title = getIntent().getStringExtra("MARKETPLACE_TITLE");
        public_title_id.setText(str_marketplace_title);
        
        bfTypeImg = (ImageView) findViewById(R.id.bfTypeImg);
        bfAreaImg = (ImageView) findViewById(R.id.bfAreaImg);
        bfPaiImg = (ImageView) findViewById(R.id.bfPaiImg);
        bfTypeImg.setOnClickListener(this);
        bfAreaImg.setOnClickListener(this);
        bfPaiImg.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.back_iv:
	    finish();
	    break;
	case R.id.bfTypeImg:
	    // Each tab sets all three icons, so only the tapped one shows its highlighted _1 drawable.
	    bfTypeImg.setBackgroundResource(R.drawable.filter2_1);
	    bfAreaImg.setBackgroundResource(R.drawable.filter3);
	    bfPaiImg.setBackgroundResource(R.drawable.filter4);
	    // xListView is looked up here, before the task starts, so it is already set when the 1000
	    // result arrives; that result is requested only from this branch.
	    xListView = (ListView) findViewById(R.id.xListView);
	    xListView.setVisibility(View.VISIBLE);
	    // A new task is started on every tap, and its result brings a new adapter, so repeated
	    // taps reload the categories each time.
	    basetask = new BaseTask(this, this);
	    basetask.setId(1000);// 商圈商家分类
	    addTask(basetask);
	    basetask.execute(MyApplication.appMarkId);
	    break;
	case R.id.bfAreaImg:
	    bfTypeImg.setBackgroundResource(R.drawable.filter2);
	    bfAreaImg.setBackgroundResource(R.drawable.filter3_1);
	    bfPaiImg.setBackgroundResource(R.drawable.filter4);
	    // the list is only looked up once the type tab has been opened
	    if (xListView != null) {
	        xListView.setVisibility(View.GONE);
	    }
	    break;
	case R.id.bfPaiImg:
	    bfTypeImg.setBackgroundResource(R.drawable.filter2);
	    bfAreaImg.setBackgroundResource(R.drawable.filter3);
	    bfPaiImg.setBackgroundResource(R.drawable.filter4_1);
	    if (xListView != null) {
	        xListView.setVisibility(View.GONE);
	    }
	   
	    break;
	}
    }
    @Override
    public void onPostExecute(Task<?, ?> task, Object[] result) {
    	super.onPostExecute(task, result);
    	switch (task.getId()) {
	    case 1000:
	    	// list is replaced, not merged, so the rows shown come from the response handled last.
	    	list = (ArrayList<TClassify>) result[0];
	    	classTypeAdapter = new MarketplaceClassTypeAdapter(this, list);
	    	xListView.setAdapter(classTypeAdapter);
	    	break;
    	default:
    		break;
    	}
    }
}
