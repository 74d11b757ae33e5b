/*
 * Persists TerminalResourceOperation records and pages through them by operation time.
 */
package com.ai.bss.terminal.command.repository;

import com.ai.bss.terminal.command.model.TerminalResourceOperation;

import java.sql.Timestamp;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface TerminalResourceOperationRepository extends JpaRepository<TerminalResourceOperation, Long> {

    /**
     * Between includes both ends; the Pageable sets page index, size and sort.
     */
    Page<TerminalResourceOperation> findByOperationTimeBetween(Timestamp startTime, Timestamp endTime, Pageable pageable);

    /**
     * Delegates to the inherited save and returns the instance that save hands back.
     */
    default TerminalResourceOperation saveTerminalResourceOperation(TerminalResourceOperation terminalResourceOperation) {
        return save(terminalResourceOperation);
    }
}
