package com.ai.bss.resource.spec.repository;

import com.ai.bss.resource.spec.model.MessageParsing;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Spring Data repository for MessageParsing, keyed by message spec id, using only the inherited
 * CRUD methods.
 */
public interface MessageParsingRepository extends JpaRepository<MessageParsing, Long> {
}
