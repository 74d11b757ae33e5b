/*
 * Contract for listing the relations whose specId equals the given id.
 */
package com.ai.bss.business.spec.service;

import com.ai.bss.business.spec.model.BusinessSpecRelation;

import java.util.List;

public interface BusinessSpecRelationService {

    List<BusinessSpecRelation> findBusinessSpecRelations(Long specId);
}
