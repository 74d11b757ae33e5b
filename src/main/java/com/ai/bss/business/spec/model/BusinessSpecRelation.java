/*
 * JPA entity for one row of business_spec_relation, linking a spec id to a related spec id;
 * BusinessSpecRelationRepository reads the rows by spec id.
 */
package com.ai.bss.business.spec.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;

/**
 * 规格之间的关系
 */
@Entity
@Table(name = "business_spec_relation")
public class BusinessSpecRelation {

    /**
     * The database identity column generates the key, so leave it null on new rows; no accessor
     * exposes it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private Long specId;
    private Long relSpecId;

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public Long getRelSpecId() {
        return relSpecId;
    }

    public void setRelSpecId(Long relSpecId) {
        this.relSpecId = relSpecId;
    }
}
