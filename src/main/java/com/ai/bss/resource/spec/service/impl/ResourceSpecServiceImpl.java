/*
 * Loads a resource spec by primary key, returning null when the row is missing.
 */
package com.ai.bss.resource.spec.service.impl;

import com.ai.bss.resource.spec.model.ResourceSpec;
import com.ai.bss.resource.spec.repository.ResourceSpecRepository;
import com.ai.bss.resource.spec.service.ResourceSpecService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResourceSpecServiceImpl implements ResourceSpecService {

    @Autowired
    ResourceSpecRepository resourceSpecRepository;

    @Override
    public ResourceSpec findResourceSpecSimpleBySpecId(Long specId) {
        // Checks for null before calling findById, which Spring Data would reject with
        // IllegalArgumentException. A null id and an unknown id both give null.
        return specId == null ? null : resourceSpecRepository.findById(specId).orElse(null);
    }
}
