package com.ai.bss.terminal.service.impl;

import com.ai.bss.terminal.service.OpCustomerListService;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Stand-in for operator sign-in, which is not rebuilt here: the operator may command the customers
 * listed in the setting op.customer.list (comma-separated), and every customer when it is empty.
 */
@Service
public class OpCustomerListServiceImpl implements OpCustomerListService {

    /**
     * The empty default lets the app start without the setting; empty means every customer is
     * allowed.
     */
    @Value("${op.customer.list:}")
    private String opCustomerList;

    @Override
    public boolean customerHasPermissions(Long customerId) {
        // Entries are trimmed, so "1, 2" allows customer 2; a null customerId becomes the text
        // "null".
        return StringUtils.isEmpty(opCustomerList)
                || Arrays.asList(StringUtils.trimArrayElements(opCustomerList.split(","))).contains(String.valueOf(customerId));
    }
}
