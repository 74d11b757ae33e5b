/*
 * JPA entity mapping characteristic_spec_value rows: a stored value under a spec id, plus the text
 * shown for it, which CharacteristicSpecValueServiceImpl reads.
 */
package com.ai.bss.characteristic.spec.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 特征规格值及其显示名
 */
@Entity
@Table(name = "characteristic_spec_value")
public class CharacteristicSpecValue {

    /**
     * The id is not generated, so callers must assign it before saving; no accessor exposes it.
     */
    @Id
    private Long id;
    private Long specId;
    private String value;
    private String displayValue;

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }
}
