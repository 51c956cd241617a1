/*
 * Shows the reviews for one seller, whose id arrives in the "str_id" extra. The comments request
 * (task id 6002) is sent from onResume, so the list reloads each time the screen returns to the
 * front. That includes coming back from MarketplaceFeedbackActivity, which the button opens with
 * the same id.
 */
package com.zalmero.electricmall.marketplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.entity.MarketPlaceComments;
import com.zalmero.electricmall.marketplace.adapter.MarketplaceCommentsAdapter;
import com.zalmero.electricmall.marketplace.task.MarketplaceTask;
import com.melmera.palmgame.R;

import java.util.ArrayList;

/**
 * @Description:商家所有评价信息
 *
 */
public class MarketplaceCommentsActivity extends ActivityEPMMISBase{
	// 返回
    ImageView back_iv;
    ListView comm_LV;
    //厂家ID
    String s_id;
    //请求
    MarketplaceTask foldtask;
    //我要评价
    Button btn_public;
    MarketplaceCommentsAdapter marketplaceCommentsAdapter;
    private ArrayList<MarketPlaceComments> list = new ArrayList<MarketPlaceComments>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	super.setContentView(R.layout.activity_marketplace_comments);
    	btn_public = (Button) findViewById(R.id.btn_public);
    	btn_public.setOnClickListener(this);
    	back_iv = (ImageView) findViewById(R.id.back_iv);
    	back_iv.setOnClickListener(this);
    	comm_LV = (ListView) findViewById(R.id.comm_LV);
    	marketplaceCommentsAdapter = new MarketplaceCommentsAdapter(this, list);
    	comm_LV.setAdapter(marketplaceCommentsAdapter);
    	// s_id is read at the end of onCreate; onResume runs after onCreate, so the first request
    	// already has it.
    	s_id = getIntent().getStringExtra("str_id");
    }
    @Override
    protected void onResume() {
    	super.onResume();
    	initCommentsData();
    }
    
    private void initCommentsData() {
    	foldtask = new MarketplaceTask(this, this);
    	foldtask.setId(6002);
    	progressDialogFlag = true;
		addTask(foldtask);
    	foldtask.execute(s_id);
    }
	
    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.back_iv:
	    finish();
	    break;
	case R.id.btn_public:
	    Intent intent = new Intent(this, MarketplaceFeedbackActivity.class);
	    // The id is passed on under the same "str_id" key that this screen reads.
	    intent.putExtra("str_id", s_id);
	    startActivity(intent);
	    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);// 启动动画
	    break;

	}
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onPostExecute(Task<?, ?> task, Object[] result) {
    	super.onPostExecute(task, result);
    	switch (task.getId()) {
    	case 6002:
		    if (result != null) {
				if (result[0] != null) {
				    // Clearing before addAll replaces the rows instead of appending, so reloading
				    // on every resume does not duplicate comments.
				    list.clear();
				    list.addAll((ArrayList<MarketPlaceComments>) result[0]);
				}
		    }
		    // Runs even when the result is null, which leaves the previous rows in place.
		    marketplaceCommentsAdapter.notifyDataSetChanged();
		    break;
    	default:
    		break;
    	}
    	
    }

}
