/*
 * Lists the comments for the id passed in the launching intent and lets a logged-in user go on to
 * the feedback screen to add one. The comment list is fetched again in every onResume, so coming
 * back from the feedback or login screen reloads it. The publish button checks the login flag in
 * MyApplication. Without a login it opens LoginActivity for a result, and onActivityResult
 * continues to the feedback screen only when that returns RESULT_OK.
 */
package com.zalmero.electricmall.shoppe.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.android.ActivityEPMMISBase;
import com.zalmero.electricmall.entity.Comment;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.marketplace.MarketplaceFeedbackActivity;
import com.zalmero.electricmall.shoppe.adapter.CommentListAdapter;
import com.zalmero.electricmall.shoppe.constant.ServerUrl;
import com.zalmero.electricmall.shoppe.utils.JsonData;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class CommentActivity extends ActivityEPMMISBase implements View.OnClickListener{

	private FinalHttp fh;
	private String url;
	private ListView lvComment;
	private List<Comment> list = new ArrayList<Comment>();
	private CommentListAdapter adapter;
	private String id;
	private TextView btnPublishComment; //评论按钮
	private String userId;
	/**
	 * Ties the login request made in onClick to its result in onActivityResult.
	 */
	private static final int COMMENT_REQUEST_CODE = 96;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_list);
		fh = new FinalHttp();
		
		id = getIntent().getStringExtra("id");
		url = ServerUrl.COMMENT_LIST+id;
		lvComment = (ListView)findViewById(R.id.lv_comment);
		btnPublishComment = (TextView)findViewById(R.id.btn_publish_comment);
		
		btnPublishComment.setOnClickListener(this);
	}

	protected void onResume() {
		super.onResume();
		// Runs on each resume, including the first one right after onCreate.
		fh.get(url, new AjaxCallBack<String>() {
			
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}
			
			public void onStart() {
				super.onStart();
			}
			
			public void onSuccess(String t) {
				super.onSuccess(t);
				if (list==null) {
					list = new ArrayList<Comment>();
				}else {
					// The old list is emptied and the adapter told before the new parse, so the
					// view drops stale rows even if the new response holds none.
					list.clear();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
				// If this yields null, the next success takes the list == null branch and builds
				// an empty list before parsing again.
				list = JsonData.comJson(t);
				// With no comments the adapter is not replaced, so it shows the emptied earlier list.
				if(list!=null&&list.size()>0){
					adapter = new CommentListAdapter(CommentActivity.this, list);
					lvComment.setAdapter(adapter);
				}				
			}
			
			public void onFailure(java.lang.Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}			
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_publish_comment:
			MyApplication wsq = (MyApplication) getApplicationContext();
			// Logged-in users go straight to the feedback screen; others are sent to log in first.
			if (wsq.isload) {
				userId = wsq.userId;
				gotoComment();
			}else {
				Toast.makeText(CommentActivity.this, "您尚未登录，请先登录！", Toast.LENGTH_SHORT)
				.show();
				Intent intent = new Intent(CommentActivity.this,
						LoginActivity.class);
				// Started for a result so a successful login can resume the publish step in
				// onActivityResult.
				startActivityForResult(intent, COMMENT_REQUEST_CODE);
			}
			break;

		default:
			break;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful login continues to the feedback screen.
		if (requestCode == COMMENT_REQUEST_CODE  && resultCode == RESULT_OK) {
			// The user id is read after the login screen returns, since it was not available when
			// the button was pressed.
			MyApplication wsq = (MyApplication) getApplicationContext();
			userId = wsq.userId;
			gotoComment();
		}
	}
	
	private void gotoComment(){
		Intent intent = new Intent(CommentActivity.this, MarketplaceFeedbackActivity.class);
		// The feedback screen receives the same comment list id under the key str_id.
		intent.putExtra("str_id", id);
		startActivity(intent);
		// Must follow startActivity so the zoom animations apply to this transition.
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);		
	}

}
