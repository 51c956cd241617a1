package com.zalmero.electricmall.entity;

/**
 * 商家评价实体，字段与商品评论相同
 */
public class MarketPlaceComments extends Comment {
}
