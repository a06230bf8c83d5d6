package com.lorrovex.radiation.hpsystem.bean;

/**
 * 不带数据的返回结果
 */
public class NullResult extends IsSuccess {
}
