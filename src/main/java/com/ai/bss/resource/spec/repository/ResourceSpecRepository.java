package com.ai.bss.resource.spec.repository;

import com.ai.bss.resource.spec.model.ResourceSpec;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Spring Data repository for ResourceSpec, keyed by spec id, adding no queries beyond the
 * inherited ones.
 */
public interface ResourceSpecRepository extends JpaRepository<ResourceSpec, Long> {
}
