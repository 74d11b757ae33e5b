/*
 * Derived query that sorts by id descending and returns the top row, or null when the table is
 * empty.
 */
package com.ai.bss.log.repository;

import com.ai.bss.log.entity.CaEntity;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CaRepository extends JpaRepository<CaEntity, Long> {

    CaEntity findFirstByOrderByIdDesc();
}
