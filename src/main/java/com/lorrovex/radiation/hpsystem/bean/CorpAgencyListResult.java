package com.lorrovex.radiation.hpsystem.bean;

/**
 * 环评机构列表 /corp/agencylist
 */
public class CorpAgencyListResult extends IsSuccess {
}
