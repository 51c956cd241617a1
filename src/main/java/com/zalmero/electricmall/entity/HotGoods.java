package com.zalmero.electricmall.entity;

/**
 * 热卖商品，字段与推荐商品相同
 */
public class HotGoods extends IntroduceGoods {
}
