/*
 * Shows one seller, passed in the launching Intent under the "TFoldSeller" extra, and loads that
 * seller's products in the background into a horizontal Gallery. onCreate reads the seller and
 * starts a BusFoldTask with id 1014, passing the seller's bId. onPostExecute takes the finished
 * task's result and either fills the gallery or hides the product area. The list field is replaced
 * by the loaded products, and onItemClick reads it to open a product's detail screen. Two buttons
 * call the seller's number or open a chat, and the chat button goes to login instead when the app
 * is not logged in.
 */
package com.zalmero.electricmall.businessfold.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.businessfold.adapter.BusFoldDialogAdapter;
import com.zalmero.electricmall.businessfold.task.BusFoldTask;
import com.zalmero.electricmall.entity.ProductEntity;
import com.zalmero.electricmall.entity.TFoldSeller;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeGoodContentActivity;
import com.melmera.activity.ChatActivity;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

import java.util.ArrayList;

public class BusinessFoldDialogActivity extends ActivityEPMMISBase implements AdapterView.OnItemClickListener {

	private BusFoldDialogAdapter adapter;
	private Gallery gallery;
	private LinearLayout layoutlin;
	
	private TextView text;
	private ArrayList<ProductEntity> list = new ArrayList<ProductEntity>();
	/**
	 * Replaced in onCreate by the seller from the Intent; the phone and chat handlers read this
	 * instance.
	 */
	TFoldSeller tFoldSeller=new TFoldSeller();
	MyApplication app;
	String id;
	BusFoldTask foldtask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_busfold_dialog);
		app = (MyApplication) getApplication();
		tFoldSeller = (TFoldSeller) getIntent().getExtras().get("TFoldSeller");
		id=tFoldSeller.getbId();
		
		gallery = (Gallery) findViewById(R.id.gallery);
		layoutlin = (LinearLayout) findViewById(R.id.layoutlin);
		text = (TextView) findViewById(R.id.text);
		foldtask = new BusFoldTask(BusinessFoldDialogActivity.this, this);
		// The id must match the case label in onPostExecute, because that switch is how the result
		// is routed back to this screen.
		foldtask.setId(1014);
		progressDialogFlag = true;
		addTask(foldtask);
		foldtask.execute(id);
	}

	@Override
	public void onClick(View v) {

	}

	/*
	 * 打电话
	 */
	public void clickCalling(View v) {
		String strphone = tFoldSeller.getbTel();

		// A null or empty number shows a short toast and starts no call; any other string is sent
		// as a tel: URI with ACTION_CALL.
		if (strphone != null && !"".equals(strphone)) {
			Intent inten = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ strphone));
			startActivity(inten);
		} else {
			Toast.makeText(this, "没有电话或者电话不正确！", Toast.LENGTH_SHORT).show();
		}

	}

	/*
	 * 私信
	 */
	public void clickSendMsg(View v) {
		// When app.isload is true, chat opens with FRIENDID built as the seller's user_name, then
		// "@", then the XMPP_DOMAIN constant; otherwise only LoginActivity is started.
		if(app.isload){
			Intent intent = new Intent(this,ChatActivity.class);
			intent.putExtra("FRIENDID", tFoldSeller.getUser_name()+"@"+com.zalmero.electricmall.base.Common.XMPP_DOMAIN);
			startActivity(intent);
		}else{
			Intent intent = new Intent(this,LoginActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this,ShoppeGoodContentActivity.class);
		// position indexes the same list that was handed to the adapter, so gallery positions and
		// list entries line up.
		intent.putExtra("id", list.get(position).getId());
		startActivity(intent);
	}
	

	@SuppressWarnings("unchecked")
	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);
		switch (task.getId()) {
			case 1014:
			// A null result or a null first element hides both layoutlin and text, and the gallery
			// is left without an adapter; otherwise result[0] is cast unchecked to the product
			// list.
			if (result != null && result[0]!=null) {
				list = (ArrayList<ProductEntity>) result[0];
				adapter = new BusFoldDialogAdapter(BusinessFoldDialogActivity.this, list);
				gallery.setAdapter(adapter);
				gallery.setOnItemClickListener(this);
			}else{
				layoutlin.setVisibility(View.GONE);
				text.setVisibility(View.GONE);
				
			}
			break;

		}
	}
}
