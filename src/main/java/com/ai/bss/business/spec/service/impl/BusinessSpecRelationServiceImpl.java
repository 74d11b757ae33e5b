/*
 * Implements the relation lookup by passing the id straight to the repository's derived query,
 * with no filtering or caching.
 */
package com.ai.bss.business.spec.service.impl;

import com.ai.bss.business.spec.model.BusinessSpecRelation;
import com.ai.bss.business.spec.repository.BusinessSpecRelationRepository;
import com.ai.bss.business.spec.service.BusinessSpecRelationService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BusinessSpecRelationServiceImpl implements BusinessSpecRelationService {

    @Autowired
    BusinessSpecRelationRepository businessSpecRelationRepository;

    @Override
    public List<BusinessSpecRelation> findBusinessSpecRelations(Long specId) {
        // The query has no ordering clause, so the rows come back in whatever order the database
        // returns them.
        return businessSpecRelationRepository.findBySpecId(specId);
    }
}
