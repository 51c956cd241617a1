/*
 * Only renames CommentListAdapter for shop reviews. Since MarketPlaceComments extends Comment, the
 * list goes to the parent constructor as it is.
 */
package com.zalmero.electricmall.marketplace.adapter;

import android.content.Context;

import com.zalmero.electricmall.entity.MarketPlaceComments;
import com.zalmero.electricmall.shoppe.adapter.CommentListAdapter;

import java.util.ArrayList;

/**
 * 商家评价列表：评价人、时间、内容，与商品评论列表相同
 */
public class MarketplaceCommentsAdapter extends CommentListAdapter {

	public MarketplaceCommentsAdapter(Context context, ArrayList<MarketPlaceComments> list) {
		super(context, list);
	}
}
