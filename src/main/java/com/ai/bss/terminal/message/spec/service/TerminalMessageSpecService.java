/*
 * Read-only lookups of message specs by key, or by topic and product spec.
 */
package com.ai.bss.terminal.message.spec.service;

import com.ai.bss.terminal.message.spec.model.TerminalMessageSpec;

public interface TerminalMessageSpecService {

    TerminalMessageSpec findBySpecId(Long specId);

    TerminalMessageSpec findByMessageTopicAndResoureSpecId(String messageTopic, Long resourceSpecId);
}
