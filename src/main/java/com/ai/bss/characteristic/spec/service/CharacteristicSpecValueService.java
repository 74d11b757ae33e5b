/*
 * Contract for turning a characteristic's stored value into its display text.
 */
package com.ai.bss.characteristic.spec.service;

public interface CharacteristicSpecValueService {

    //特征值的显示名，无此值时为 null
    String findBusinessSpecValueDisplayValue(Long specId, String value);
}
