/*
 * Contract for loading a parsing record using the id carried inside a MessageParsing probe object.
 */
package com.ai.bss.resource.spec.service;

import com.ai.bss.resource.spec.model.MessageParsing;

public interface MessageParsingService {

    //按 messageSpecId 查找
    MessageParsing findMessageParsing(MessageParsing messageParsing);
}
