/*
 * Holds the Context given at construction and returns it from getContext.
 */
package com.framework.base;

import android.content.Context;

/** 功能: 扩展类基类 */

public class Impl {
	private Context m_context;
	
	public Impl(Context context)
	{
		m_context = context;
	}
	
	public Context getContext()
	{
		return m_context;
	}
	
	

}
