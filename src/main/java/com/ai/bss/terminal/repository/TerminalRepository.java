/*
 * Device lookups keyed by the string resourceId.
 */
package com.ai.bss.terminal.repository;

import com.ai.bss.terminal.model.Terminal;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TerminalRepository extends JpaRepository<Terminal, String> {

    /**
     * Returns null when no device has this IMEI.
     */
    Terminal findFirstByImei(String imei);

    Terminal findByResourceIdAndSpecId(String resourceId, Long specId);
}
