package com.calnelin.dadloan.check;

/**
 * Reply envelope {Result, Message, InnerData} under the name the check package and its importers
 * use; the fields are those of mvp.account.entity.ResponseMessage.
 */
public class ResponseMessage<T> extends com.calnelin.dadloan.mvp.account.entity.ResponseMessage<T> {
}
