package com.framework.entity;

/**
 * 功能: 实体类基类
 */

public abstract class Entity {
	
	
}
