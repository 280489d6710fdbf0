package com.elvirio.base.dao;

/**
 * 
 * Dao 基类
 * 
 */
public class BaseDao {

}
