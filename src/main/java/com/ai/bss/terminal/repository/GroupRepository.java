/*
 * Standard CRUD access to device groups; GroupServiceImpl lists them all.
 */
package com.ai.bss.terminal.repository;

import com.ai.bss.terminal.model.Group;

import org.springframework.data.jpa.repository.JpaRepository;

public interface GroupRepository extends JpaRepository<Group, Long> {
}
