/*
 * Spring Data repository for ResTerminalCommand rows keyed by a Long id, with Specification-based
 * queries and a lookup by command id.
 */
package com.ai.bss.terminal.command.repository;

import com.ai.bss.terminal.command.model.ResTerminalCommand;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ResTerminalCommandRepository extends JpaRepository<ResTerminalCommand, Long>, JpaSpecificationExecutor<ResTerminalCommand> {

    /**
     * Derived query on the terminalCommandId property; returns null when no row matches.
     */
    ResTerminalCommand findByTerminalCommandId(Long terminalCommandId);
}
