/*
 * Edits a delivery address passed as the serializable extra "ArriveAddr", or creates one when that
 * extra is absent. Saving copies the four fields into the object, inserts or updates it in BaseDB
 * under the user id from MyApplication, then closes the screen.
 */
package com.zalmero.electricmall.shoppe.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.framework.android.ActivityEPMMISBase;
import com.zalmero.electricmall.dataaccess.BaseDB;
import com.zalmero.electricmall.entity.ArriveAddr;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

/**
 * 编辑收货地址（extra "ArriveAddr"），没有时新增一条
 */
public class ShoppeAddrInfoActivity extends ActivityEPMMISBase {

	private EditText nameEdt;// 收货人
	private EditText phoneEdt;// 手机号
	private EditText zipEdt;// 邮编
	private EditText addrEdt;// 详细地址
	private ArriveAddr addr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoppe_addr_info);
		nameEdt = (EditText) findViewById(R.id.addrNameEdt);
		phoneEdt = (EditText) findViewById(R.id.phoneEdt);
		zipEdt = (EditText) findViewById(R.id.addrZipEdt);
		addrEdt = (EditText) findViewById(R.id.addrEdt);
		addr = (ArriveAddr) getIntent().getSerializableExtra("ArriveAddr");
		if (addr != null) {
			nameEdt.setText(addr.getName());
			phoneEdt.setText(addr.getPhone());
			zipEdt.setText(addr.getZipCode());
			addrEdt.setText(addr.getAddress());
		}
	}

	/**
	 * 保存地址
	 */
	public void clickSave(View v) {
		MyApplication app = (MyApplication) getApplication();
		// Decided before addr is assigned below, since afterwards addr is never null and every
		// save would take the update path.
		boolean isNew = addr == null;
		if (isNew) {
			addr = new ArriveAddr();
		}
		// Field text is copied as is, so an empty field stores an empty string.
		addr.setName(nameEdt.getText().toString());
		addr.setPhone(phoneEdt.getText().toString());
		addr.setZipCode(zipEdt.getText().toString());
		addr.setAddress(addrEdt.getText().toString());
		if (isNew) {
			new BaseDB(this).insertAddr(app.userId, addr);
		} else {
			new BaseDB(this).updateAddr(app.userId, addr);
		}
		Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void onClick(View v) {

	}
}
