package com.framework;

public class BusinessException extends Exception{
	
	public static final int SERVER_ERROR = -1;	
	public static final int UNSORPORT_FUNCTION = 0;
	public static final int NET_ERROR = 1;
	public static final int PARSER_ERROR = 2;   //解析异常
	public static final int SESSION_ERROR = 3;
	public static final int FILE_SYSTEM_ERROR = 4;
	
	private static final long serialVersionUID = 1L;
	private int m_code;
	private String m_message ;
	public BusinessException(int code){
		m_code = code;
	}
	/**
	 * A null message is allowed and replaced by a per-code default when read.
	 */
	public BusinessException(int code , String message){
		m_code = code ;
		m_message = message ;
	}
	/**
	 * Message-only errors get code 999, which falls to the default branch of getMessage and so
	 * yield the given message there.
	 */
	public BusinessException(String message)
    {
		super(message);
		m_code = 999;
    }
	public int code(){
		return m_code;
	}
	
	/**
	 * Only network, parser, server and file-system codes can surface the stored message; a
	 * message-only error reports its own text, and every other code an empty string.
	 */
	@Override
	public String getMessage() 
	{
		String strRet = "";
		switch(m_code)
		{
		case UNSORPORT_FUNCTION:
			strRet = "";
			break;
		case NET_ERROR:
			strRet = (m_message == null?"" : m_message) ;
			break;
		case PARSER_ERROR:
			strRet = (m_message == null?"" : m_message) ;
			break;
		case SESSION_ERROR:
			strRet = "";
			break;	
		case SERVER_ERROR:
			strRet = m_message == null ? "服务器发生错误\ufffd?" : m_message;
			break;
		case FILE_SYSTEM_ERROR:
			strRet = m_message == null ? "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" : m_message;
			break;
		default:
			strRet = super.getMessage() == null ? "" : super.getMessage();
			break;
		}
		return strRet;
	}
}
