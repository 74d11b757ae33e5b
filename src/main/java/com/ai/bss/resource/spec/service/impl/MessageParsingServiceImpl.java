/*
 * Looks up a parsing record by primary key, taking the id from the argument object and returning
 * null when no row exists.
 */
package com.ai.bss.resource.spec.service.impl;

import com.ai.bss.resource.spec.model.MessageParsing;
import com.ai.bss.resource.spec.repository.MessageParsingRepository;
import com.ai.bss.resource.spec.service.MessageParsingService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MessageParsingServiceImpl implements MessageParsingService {

    @Autowired
    MessageParsingRepository messageParsingRepository;

    @Override
    public MessageParsing findMessageParsing(MessageParsing messageParsing) {
        // Only messageSpecId is read from the argument. A null argument throws
        // NullPointerException, and a null id reaches findById, which Spring Data rejects with
        // IllegalArgumentException.
        return messageParsingRepository.findById(messageParsing.getMessageSpecId()).orElse(null);
    }
}
