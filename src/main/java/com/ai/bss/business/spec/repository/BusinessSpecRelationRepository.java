/*
 * Spring Data repository for relation rows. findBySpecId is a derived query on the specId column
 * and returns an empty list when nothing matches.
 */
package com.ai.bss.business.spec.repository;

import com.ai.bss.business.spec.model.BusinessSpecRelation;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface BusinessSpecRelationRepository extends JpaRepository<BusinessSpecRelation, Long> {

    List<BusinessSpecRelation> findBySpecId(Long specId);
}
