/*
 * Plain JUnit checks, with no Android runtime, of how the two exception classes turn codes and
 * texts into messages.
 */
package com.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The messages BusinessException and CodedException give by code. */
public class ExceptionsTest {
	@Test
	public void businessExceptionKeepsTextOnlyForItsCodes() {
		assertEquals("断网", new BusinessException(BusinessException.NET_ERROR, "断网").getMessage());
		assertEquals("", new BusinessException(BusinessException.NET_ERROR).getMessage());
		assertEquals("格式", new BusinessException(BusinessException.PARSER_ERROR, "格式").getMessage());
		assertEquals("忙", new BusinessException(BusinessException.SERVER_ERROR, "忙").getMessage());
		// Without text, SERVER_ERROR and FILE_SYSTEM_ERROR supply a default message, while
		// NET_ERROR gives an empty one.
		assertTrue(new BusinessException(BusinessException.SERVER_ERROR).getMessage().startsWith("服务器发生错误"));
		assertEquals("满", new BusinessException(BusinessException.FILE_SYSTEM_ERROR, "满").getMessage());
		assertFalse(new BusinessException(BusinessException.FILE_SYSTEM_ERROR).getMessage().isEmpty());
		// For SESSION_ERROR and UNSORPORT_FUNCTION the supplied text is dropped and the message is
		// empty, though the code is kept, as the last assertion shows.
		assertEquals("", new BusinessException(BusinessException.SESSION_ERROR, "过期").getMessage());
		assertEquals("", new BusinessException(BusinessException.UNSORPORT_FUNCTION, "不支持").getMessage());
		assertEquals("自定义", new BusinessException("自定义").getMessage());
		assertEquals(BusinessException.SESSION_ERROR, new BusinessException(BusinessException.SESSION_ERROR, "过期").code());
	}

	@Test
	public void codedExceptionMessageComesFromCode() {
		assertTrue(new CodedException(CodedException.SERVER_ERROR).getMessage().startsWith("服务器发生错误"));
		// FILE_SYSTEM_ERROR maps to a single space; NET_ERROR and an unknown code such as 42 map
		// to an empty string.
		assertEquals(" ", new CodedException(CodedException.FILE_SYSTEM_ERROR).getMessage());
		assertEquals("", new CodedException(CodedException.NET_ERROR).getMessage());
		assertEquals("", new CodedException(42).getMessage());
		CodedException free = new CodedException("自定义");
		assertEquals("自定义", free.getMessage());
		// A text-only CodedException carries code 999.
		assertEquals(999, free.code());
	}
}
