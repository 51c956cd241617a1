/*
 * Exception carrying a numeric code; the code-only constructor derives its message from the code,
 * while the message-only constructor keeps the given text under code 999.
 */
package com.framework;

public class CodedException extends Exception{
	
	public static final int SERVER_ERROR = -1;	
	public static final int UNSORPORT_FUNCTION = 0;
	public static final int NET_ERROR = 1;
	public static final int PARSER_ERROR = 2;
	public static final int SESSION_ERROR = 3;
	public static final int FILE_SYSTEM_ERROR = 4;
	
	private static final long serialVersionUID = 1L;
	private int m_code;
	public CodedException(int code){
		// The lookup must be static because it runs before super, when no instance state exists
		// yet.
		super(getMessage(code));
		m_code = code;
	}
	public CodedException(String message)
    {
		super(message);
		m_code = 999;
    }
	public int code(){
		return m_code;
	}
		
	/**
	 * Only SERVER_ERROR and FILE_SYSTEM_ERROR give non-empty text; every other code, unknown ones
	 * included, yields an empty string.
	 */
	private static String getMessage(int code)
	{
		String strRet = "";
		switch(code)
		{
		case UNSORPORT_FUNCTION:
			strRet = "";
			break;
		case NET_ERROR:
			strRet = "";
			break;
		case PARSER_ERROR:
			strRet = "";
			break;
		case SESSION_ERROR:
			strRet = "";
			break;	
		case SERVER_ERROR:
			strRet = "服务器发生错误\ufffd?";
			break;
		case FILE_SYSTEM_ERROR:
			strRet = " ";
			break;
		default:
			strRet = "";
			break;
		}
		return strRet;
	}
}
