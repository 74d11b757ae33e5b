/*
 * Resolves a display value by fetching the first row that matches both spec id and value, then
 * unwrapping its displayValue.
 */
package com.ai.bss.characteristic.spec.service.impl;

import com.ai.bss.characteristic.spec.model.CharacteristicSpecValue;
import com.ai.bss.characteristic.spec.repository.CharacteristicSpecValueRepository;
import com.ai.bss.characteristic.spec.service.CharacteristicSpecValueService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CharacteristicSpecValueServiceImpl implements CharacteristicSpecValueService {

    @Autowired
    CharacteristicSpecValueRepository characteristicSpecValueRepository;

    @Override
    public String findBusinessSpecValueDisplayValue(Long specId, String value) {
        CharacteristicSpecValue characteristicSpecValue = characteristicSpecValueRepository.findFirstBySpecIdAndValue(specId, value);
        // The null check is needed because the repository returns null when nothing matches. A
        // found row whose displayValue is null also yields null, so callers can't tell the two
        // cases apart.
        return characteristicSpecValue == null ? null : characteristicSpecValue.getDisplayValue();
    }
}
