package com.lorrovex.radiation.hpsystem.bean;

/**
 * 评分结果 /project/score (表单)
 */
public class SuccessResult extends IsSuccess {
}
