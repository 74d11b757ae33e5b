/*
 * Derived query that returns one row whose specId and value both match, or null when none does.
 * When several rows match, which one comes back is not ordered.
 */
package com.ai.bss.characteristic.spec.repository;

import com.ai.bss.characteristic.spec.model.CharacteristicSpecValue;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CharacteristicSpecValueRepository extends JpaRepository<CharacteristicSpecValue, Long> {

    CharacteristicSpecValue findFirstBySpecIdAndValue(Long specId, String value);
}
