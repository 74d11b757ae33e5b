/*
 * Loads message specs by id, or by topic plus product spec.
 */
package com.ai.bss.terminal.message.spec.repository;

import com.ai.bss.terminal.message.spec.model.TerminalMessageSpec;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TerminalMessageSpecRepository extends JpaRepository<TerminalMessageSpec, Long> {

    /**
     * findFirst returns a single row when several share the topic and spec, and null when none do.
     */
    TerminalMessageSpec findFirstByMessageTopicAndResourceSpecId(String messageTopic, Long resourceSpecId);
}
