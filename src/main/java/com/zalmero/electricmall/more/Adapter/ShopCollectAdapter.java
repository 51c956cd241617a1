/*
 * Lists collected shops by reusing MarketCollectAdapter unchanged; the constructor only passes the
 * context and list on.
 */
package com.zalmero.electricmall.more.Adapter;

import android.content.Context;

import com.zalmero.electricmall.entity.CollectGoods;

import java.util.ArrayList;

/**
 * 收藏的店铺，每项显示店铺图片，与收藏的市场商品相同
 */
public class ShopCollectAdapter extends MarketCollectAdapter {

	public ShopCollectAdapter(Context context, ArrayList<CollectGoods> list) {
		super(context, list);
	}
}
