/*
 * Adds nothing to BusFoldTypeAdapter. The constructor passes the context and list straight
 * through, so rows look and behave exactly as in the business category list.
 */
package com.zalmero.electricmall.marketplace.adapter;

import android.content.Context;

import com.zalmero.electricmall.businessfold.adapter.BusFoldTypeAdapter;
import com.zalmero.electricmall.entity.TClassify;

import java.util.ArrayList;

/**
 * 市场分类列表，每行显示分类名称，与商户分类列表相同
 */
public class MarketplaceClassTypeAdapter extends BusFoldTypeAdapter {

	public MarketplaceClassTypeAdapter(Context context, ArrayList<TClassify> list) {
		super(context, list);
	}
}
