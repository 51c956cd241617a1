/*
 * Lets a logged-in user post a comment on a marketplace item, whose id arrives as the "str_id"
 * extra. A TextWatcher refreshes a "characters remaining" tip, counted down from 120, with the
 * number shown in red. Submit first checks login, then checks for empty or too-long text. It then
 * sends an HTTP POST from inside the click handler and waits for the reply. A body of exactly "1"
 * counts as success and closes the page; every other outcome shows a failure toast or, for a
 * non-200 status, nothing.
 */
package com.zalmero.electricmall.marketplace;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.android.ActivityEPMMISBase;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.utils.IntentUtil;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 名称：MarketplaceFeedbackActivity 
 * 功能：集市评论提交页面
 *
 */
@SuppressLint("NewApi")
public class MarketplaceFeedbackActivity extends ActivityEPMMISBase {

	private EditText etFeedback;
	private TextView feedbackRemainNum;
	private Button btnSubmit;
	private ImageView back_iv;
	String s_id;
	MyApplication app;
	/** 最大长度 */
	private static final int MAX_LENGTH = 120;
	/** 字体颜色 */
	private static final String RED_FONT_PREFIX = "<font color=#FF0000>";
	private static final String RED_FONT_SUFFIX = "</font>";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marketplace_feedback);

		app=(MyApplication) getApplication();
		// The thread policy logs disk reads, disk writes and network access on this thread. The VM
		// policy logs leaked SQLite objects and then ends the process.
		StrictMode.setThreadPolicy(new  
		StrictMode.ThreadPolicy.Builder().detectDiskReads()  
		      .detectDiskWrites().detectNetwork()  
		      .penaltyLog().build());  
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()  
		    .detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());  
		
		s_id=getIntent().getStringExtra("str_id");

		// 返回按钮
		back_iv = (ImageView) findViewById(R.id.back_iv);
		back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		feedbackRemainNum = (TextView) findViewById(R.id.feedback_remain_num);
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		// The tip starts at the full 120 remaining, before any text is typed.
		setRemainNumTip(getResources().getString(R.string.feedback, MAX_LENGTH));
		etFeedback = (EditText) findViewById(R.id.et_feedback);
		etFeedback.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Remaining is 120 minus the untrimmed length, so it can go negative; for example,
				// 125 characters shows -5. The submit check uses the trimmed text.
				setRemainNumTip(getResources().getString(R.string.feedback,
						MAX_LENGTH - s.toString().length()));
			}
		});

		/** 提交评论 */
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// A logged-out user is sent to login without a result callback, so the comment is
				// not resent automatically.
				if(app.isload==true){
					try {
						String content = etFeedback.getText().toString().trim();
						
						// The text is trimmed first, so input made only of spaces counts as empty.
						if(content.equals("")){
							Toast.makeText(getApplicationContext(), "请把信息输入完整", Toast.LENGTH_SHORT).show();
						}else if(content.length()>MAX_LENGTH){
							Toast.makeText(getApplicationContext(), "内容不能大于120", Toast.LENGTH_SHORT).show();
						}else{
							// The id, user id, user name and content are all put in the query
							// string, with name and content URL-encoded as UTF-8. Name and content
							// are sent again as a UTF-8 form body below.
							String url=Common.URL+"/weblogin/infojson/market_pinglun.aspx?id="+s_id+"&userid="+app.userId+"&username="+URLEncoder.encode(app.userName, "UTF-8")+"&content="+URLEncoder.encode(content, "UTF-8");
							
							Log.e("啊啊啊啊", url);
							HttpPost httpRequest =new HttpPost (url);      
				            List <NameValuePair> params=new ArrayList<NameValuePair>();         
				            params.add(new BasicNameValuePair("username",app.userName));      
				            params.add(new BasicNameValuePair("content",content));        
				            HttpEntity httpentity= new UrlEncodedFormEntity(params, "UTF-8");         
				            httpRequest.setEntity(httpentity);         
				            HttpClient httpclient=new DefaultHttpClient();         
				            HttpResponse httpResponse=httpclient.execute(httpRequest);         
				            // A status other than 200 shows no toast and leaves the form as it is.
				            if(httpResponse.getStatusLine().getStatusCode()==200)  {      
				   
				                 String strResult=EntityUtils.toString(httpResponse.getEntity());             
				                
				                 System.out.println("返回结果:"+strResult); 
				                 // Only a body of exactly "1" counts as success; the field is
				                 // cleared and the page closes. Any other body shows the failure
				                 // toast.
				                 if(strResult.equals("1")){
				                	 Toast.makeText(getApplicationContext(), "评论成功", Toast.LENGTH_SHORT).show();
				                			 etFeedback.setText("");
				                			 finish();
				                 }else{
				                	 Toast.makeText(getApplicationContext(), "评论失败", Toast.LENGTH_SHORT).show();
				                 }
				                
				             }   
						}
						
						
					} catch (Exception e) {
						// Any exception from encoding or from the request ends here with the same
						// failure toast, for example the NullPointerException URLEncoder.encode
						// throws for a null user name.
						Toast.makeText(getApplicationContext(), "评论失败", Toast.LENGTH_SHORT).show();
					}
				}else{
					IntentUtil.start_activity(MarketplaceFeedbackActivity.this, LoginActivity.class);
				}
			
			}
		});
		
	}

	/***
	 * 设置剩余字数提示的字体颜色
	 */
	private void setRemainNumTip(String str) {
		// The tip is split into three parts: the first 5 characters plain, the middle red, and the
		// last character plain. For a 10-character tip, characters 0 to 4 stay plain, 5 to 8 turn
		// red and 9 stays plain. The string needs at least 6 characters, or substring throws.
		int len = str.length();
		StringBuffer sb = new StringBuffer();
		sb.append(str.substring(0, 5));
		sb.append(RED_FONT_PREFIX).append(str.substring(5, len - 1)).append(RED_FONT_SUFFIX);
		sb.append(str.substring(len - 1, len));
        Spanned decorateSrc = Html.fromHtml(sb.toString());
        feedbackRemainNum.setText(decorateSrc);
	}


	@Override
	public void onClick(View v) {
		
		
	}

}
