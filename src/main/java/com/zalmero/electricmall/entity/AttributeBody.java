package com.zalmero.electricmall.entity;

/**
 * 店铺商品属性
 */
public class AttributeBody {
}
