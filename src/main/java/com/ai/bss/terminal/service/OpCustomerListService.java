/*
 * Single-method contract that gates device operations by customer id.
 */
package com.ai.bss.terminal.service;

public interface OpCustomerListService {

    //当前操作员能否操作该客户的设备
    boolean customerHasPermissions(Long customerId);
}
