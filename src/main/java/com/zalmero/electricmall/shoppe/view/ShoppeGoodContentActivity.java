/*
 * Shows one goods item whose id arrives as extra "id". onCreate requests the details for that id
 * and, when a result parses, fills title, price, content and image. The same id is passed to
 * CommentActivity for the comment list.
 */
package com.zalmero.electricmall.shoppe.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.android.ActivityEPMMISBase;
import com.zalmero.electricmall.entity.GoodsDetails;
import com.zalmero.electricmall.shoppe.constant.ServerUrl;
import com.zalmero.electricmall.shoppe.utils.JsonData;
import com.melmera.palmgame.R;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 商品详情：标题、价格、内容、图片，可查看评论
 */
public class ShoppeGoodContentActivity extends ActivityEPMMISBase {

	private ImageView goodsImg;
	private TextView goodsTitle;
	private TextView goodsPrice;
	private TextView goodsContent;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoppe_good_content);
		id = getIntent().getStringExtra("id");
		goodsImg = (ImageView) findViewById(R.id.goodsImg);
		goodsTitle = (TextView) findViewById(R.id.goodsTitle);
		goodsPrice = (TextView) findViewById(R.id.goodsPrice);
		goodsContent = (TextView) findViewById(R.id.content);
		// The views are looked up before the request starts because the callback writes into them.
		new FinalHttp().get(ServerUrl.GOODS_DETAILS + id, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				GoodsDetails gd = JsonData.gdJson(t);
				if (gd != null) {
					goodsTitle.setText(gd.getTitle());
					// The price text is shown as returned, with the ￥ sign in front.
					goodsPrice.setText("￥" + gd.getPrice());
					goodsContent.setText(gd.getContent());
					// 第一张图为主图
					FinalBitmap.create(ShoppeGoodContentActivity.this).display(goodsImg, gd.getImg_url().get(0));
				}
			}
		});
	}

	/**
	 * 商品评论
	 */
	public void clickComment(View v) {
		Intent intent = new Intent(this, CommentActivity.class);
		intent.putExtra("id", id);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {

	}
}
