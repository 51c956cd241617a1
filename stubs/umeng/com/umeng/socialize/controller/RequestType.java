package com.umeng.socialize.controller;

/**
 * Stands in for the Umeng share SDK's RequestType: the kind of service asked for.
 */
public enum RequestType {
	SOCIAL
}
