/*
 * String keys for Intent extras, so sending and receiving screens use the same names. Each key's
 * text equals its constant name, except FLAG, whose text is lowercase.
 */
package com.elvirio.base.util;

/**
 * 
 * 存放 常用的 intent-extra 参数名, 及常用的状态常量
 * 
 */
public class BaseIntentFlag {
	/*
	 * ------------------------------ intent_frg_title参数-------------------------
	 */
	public static final String FLAG = "flag";
	public static final String STATE = "STATE";
	public static final String TITLE = "TITLE";
	public static final String TYPE = "TYPE";
	public static final String NUM = "NUM";
	public static final String NAME = "NAME";
	public static final String PATH = "PATH";
	public static final String OBJ_LIST = "OBJ_LIST";
	public static final String STR = "STR";
	public static final String OBJ = "OBJ";
	public static final String BOOLEAN = "BOOLEAN";
	public static final String BOOLEAN1 = "BOOLEAN1";
	public static final String POSITION = "POSITION";
	/**
	 * Differs from BaseConstants.USER_ID, which carries a prefix; the two are different strings
	 * and cannot stand in for each other.
	 */
	public static final String USER_ID = "USER_ID";
	// /***********************聊天参数***********************/
	public static final String TARGET_USER_NAME = "TARGET_USER_NAME";
	public static final String CONVERSATION_TYPE = "CONVERSATION_TYPE";

	// /***********************询单参数***********************/
	public static final String INQUIRY_SERNO = "INQUIRY_SERNO";
	public final static String PARENT_ID = "PARENT_ID";
	public final static String SALE_INQUIRY = "SALE_INQUIRY";
	/**
	 * Generic key, separate from INQUIRY_ID and USER_ID. An extra put under one key and read under
	 * another returns the getter's default instead of the value.
	 */
	public final static String ID = "ID";
	public static final String INQUIRY_ID = "INQUIRY_ID";
}
