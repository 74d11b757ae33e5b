/*
 * Resolves a main device's member devices to full Terminal entities.
 */
package com.ai.bss.terminal.repository;

import com.ai.bss.terminal.model.Terminal;
import com.ai.bss.terminal.model.TerminalRelation;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface TerminalRelationRepository extends JpaRepository<TerminalRelation, Long> {

    /**
     * Theta join in which each relation row whose resourceId matches yields its member Terminal;
     * an unknown id gives an empty list.
     */
    @Query("select t from TerminalRelation r, Terminal t where r.relResourceId = t.resourceId and r.resourceId = ?1")
    List<Terminal> findRelTerminals(String resourceId);
}
