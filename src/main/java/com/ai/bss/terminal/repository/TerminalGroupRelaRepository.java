/*
 * JPQL queries that join group membership, devices and product specs to list what a group
 * contains.
 */
package com.ai.bss.terminal.repository;

import com.ai.bss.terminal.dto.TerminalDto;
import com.ai.bss.terminal.model.TerminalGroupRela;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface TerminalGroupRelaRepository extends JpaRepository<TerminalGroupRela, Long> {

    /**
     * Distinct over (specId, specName): a group with two spec-100 devices and one spec-105 device
     * yields two rows.
     */
    @Query("select distinct new com.ai.bss.terminal.dto.TerminalDto(t.specId, s.specName) from TerminalGroupRela r, Terminal t, ResourceSpec s"
            + " where r.resourceId = t.resourceId and t.specId = s.specId and r.groupId = ?1")
    List<TerminalDto> querySpec(Long groupId);

    /**
     * One row per member device of the given spec; a device without a matching ResourceSpec row
     * drops out through the inner join.
     */
    @Query("select new com.ai.bss.terminal.dto.TerminalDto(t.resourceId, t.resourceName, t.specId, s.specName) from TerminalGroupRela r, Terminal t, ResourceSpec s"
            + " where r.resourceId = t.resourceId and t.specId = s.specId and r.groupId = ?1 and t.specId = ?2")
    List<TerminalDto> queryResourceBySpec(Long groupId, Long specId);
}
