package com.calnelin.dadloan.mvp.account.entity;

/**
 * 到账列表实体
 */

public class ArrivalList {
}
